/*
 * Shows a bulk chapter purchase screen that offers 10 chapters, 20 chapters or a maximum count,
 * and acts as the LotOrderView for a LotOrderPresenter. initData creates the presenter and starts
 * it. The presenter sends the book name, price, maximum count and block visibility back through
 * the view setters. Clicks are passed on as select, path-chosen or cancel calls. The presenter
 * field stays null until initData runs, so onResume, onBackPressed and every click handler rely on
 * initData having run first.
 */
package com.tormedex.pay.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.presenter.ViewCallback2;
import app.presenter.LotOrderPresenter;
import app.presenter.view.LotOrderView;
import app.util.EventReporter;
import app.util.StyledTextBuilder;

import com.tormedex.AbsSkinActivity;
import com.melroro.R;
import com.iss.app.IssActivity;

public class CmLotOrderActivity extends AbsSkinActivity implements View.OnClickListener, LotOrderView {

    public static final String TAG = "CmLotOrderActivity";

    private ImageView img_close;
    private TextView textview_pay_bookname;
    private TextView textview_pay_from_chapter;
    private TextView textview_pay_book_price;
    private LinearLayout linearLayout_lot_download;
    private LinearLayout linearLayout_lot_100_download;


    private TextView textview_lot_download_tips;
    private TextView textview_show_downloadnum;

    private RadioButton radiobutton_10_sw;
    private RadioButton radiobutton_20_sw;
    private RadioButton radiobutton_100_sw;

    private RelativeLayout relativeL_10_Chapter;
    private RelativeLayout relativeL_20_Chapter;
    private RelativeLayout relativeL_100_Chapter;

    private TextView textview_corner_10_rate;
    private TextView textview_corner_20_rate;
    private TextView textview_corner_100_rate;

    private ViewCallback2 cmLotOrderPresenter;
    private Button button_order;

    /**
     * Lets the anonymous root-layout listener reach the presenter through the activity it is
     * given.
     */
    public static ViewCallback2 getCmLotOrderPresenter(CmLotOrderActivity cmLotOrderActivity) {
        return cmLotOrderActivity.cmLotOrderPresenter;
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void initData() {
        // Created first because the three start calls below go through it. The 10-chapter row is
        // then selected by default, so the order button always finds a checked choice.
        cmLotOrderPresenter = new LotOrderPresenter(this);
        // 禁止侧滑返回
        setSwipeBackEnable(false);

        relativeL_10_Chapter.setSelected(true);
        radiobutton_10_sw.setChecked(true);

        cmLotOrderPresenter.onConfirm();
        cmLotOrderPresenter.onPick();
        cmLotOrderPresenter.onRetry();
    }

    @Override
    public void initView() {
        // Every view field must be bound here before initData or setListener use it, or those
        // calls hit null.
        img_close = (ImageView) findViewById(R.id.imageview_close);
        textview_pay_bookname = (TextView) findViewById(R.id.textview_pay_bookname);
        textview_pay_from_chapter = (TextView) findViewById(R.id.textview_pay_from_chapter);
        textview_pay_book_price = (TextView) findViewById(R.id.textview_pay_book_price);
        linearLayout_lot_download = (LinearLayout) findViewById(R.id.linearLayout_lot_download);
        linearLayout_lot_100_download = (LinearLayout) findViewById(R.id.linearLayout_lot_100_download);
        textview_lot_download_tips = (TextView) findViewById(R.id.textview_lot_download_tips);
        textview_show_downloadnum = (TextView) findViewById(R.id.textview_show_downloadnum);
        radiobutton_10_sw = (RadioButton) findViewById(R.id.radiobutton_10_sw);
        radiobutton_20_sw = (RadioButton) findViewById(R.id.radiobutton_20_sw);
        radiobutton_100_sw = (RadioButton) findViewById(R.id.radiobutton_100_sw);

        relativeL_10_Chapter = (RelativeLayout) findViewById(R.id.relativeL_10_Chapter);
        relativeL_20_Chapter = (RelativeLayout) findViewById(R.id.relativeL_20_Chapter);
        relativeL_100_Chapter = (RelativeLayout) findViewById(R.id.relativeL_100_Chapter);

        textview_corner_10_rate = (TextView) findViewById(R.id.textview_corner_10_rate);
        textview_corner_20_rate = (TextView) findViewById(R.id.textview_corner_20_rate);
        textview_corner_100_rate = (TextView) findViewById(R.id.textview_corner_100_rate);
        button_order = (Button) findViewById(R.id.button_order);

    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The cancel call runs after the default back handling, so the presenter hears of the
        // cancel even though the activity has already begun to close.
        super.onBackPressed();
        cmLotOrderPresenter.onCancel();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The three rows act as one exclusive choice kept in sync by hand. Each branch selects its
        // own row and radio button and clears the other two, so exactly one of 10, 20 or the
        // maximum stays checked for the order button to read.
        if (id == R.id.relativeL_10_Chapter) {
            relativeL_20_Chapter.setSelected(false);
            radiobutton_20_sw.setChecked(false);
            relativeL_10_Chapter.setSelected(true);
            radiobutton_10_sw.setChecked(true);
            relativeL_100_Chapter.setSelected(false);
            radiobutton_100_sw.setChecked(false);

        } else if (id == R.id.relativeL_20_Chapter) {
            relativeL_20_Chapter.setSelected(true);
            radiobutton_20_sw.setChecked(true);
            relativeL_10_Chapter.setSelected(false);
            radiobutton_10_sw.setChecked(false);
            relativeL_100_Chapter.setSelected(false);
            radiobutton_100_sw.setChecked(false);

        } else if (id == R.id.relativeL_100_Chapter) {
            relativeL_20_Chapter.setSelected(false);
            radiobutton_20_sw.setChecked(false);
            relativeL_10_Chapter.setSelected(false);
            radiobutton_10_sw.setChecked(false);
            relativeL_100_Chapter.setSelected(true);
            radiobutton_100_sw.setChecked(true);

        } else if (id == R.id.imageview_close) {
            EventReporter.reportUserAction(this, "cm_lot_order_page_cancle");
            cmLotOrderPresenter.onCancel();

        } else if (id == R.id.button_order) {
            // When the button text equals "继续阅读" (continue reading), as it may after
            // setNoLotOrderChapter replaced it, the press cancels instead of ordering.
            if (TextUtils.equals(button_order.getText().toString(), "继续阅读")) {
                EventReporter.reportUserAction(this, "cm_lot_order_page_cancle");
                cmLotOrderPresenter.onCancel();
            } else {
                // The chosen count goes to onSelect as a number and to onPathChosen as a string,
                // and then the screen finishes. The event is reported after finish() returns.
                if (radiobutton_10_sw.isChecked()) {
                    //买10章.
                    cmLotOrderPresenter.onSelect(10);
                    cmLotOrderPresenter.onPathChosen("10");
                    finish();
                    EventReporter.reportUserAction(this, "cm_lot_order_page_last_10");

                } else if (radiobutton_20_sw.isChecked()) {
                    //买20章.
                    cmLotOrderPresenter.onSelect(20);
                    cmLotOrderPresenter.onPathChosen("20");
                    finish();
                    EventReporter.reportUserAction(this, "cm_lot_order_page_last_20");

                } else if (radiobutton_100_sw.isChecked()) {
                    //按最大章节数购买.
                    String downloadNum = (String) textview_show_downloadnum.getTag();
                    cmLotOrderPresenter.onPathChosen(downloadNum);
                    cmLotOrderPresenter.onSelect(Integer.parseInt(downloadNum));
                    finish();
                    EventReporter.reportUserAction(this, "cm_lot_order_page_last_100");
                }
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; the views inside it are looked up in initView.
        setContentView(R.layout.dialog_cm_lotsize_download);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cancel event is reported on every destroy, whichever path closed the screen.
        EventReporter.reportUserAction(this, "cm_lot_order_page_cancle");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, a view event is reported and the presenter's onDismiss is
        // called.
        EventReporter.reportUserAction(this, "cm_lot_order_sum");
        cmLotOrderPresenter.onDismiss();
    }

    @Override
    public void setFreeShowStatus(StyledTextBuilder bookPrice) {
        textview_pay_book_price.setText(bookPrice);
        // In the free state, all three discount corner labels are hidden and only the price text
        // is updated.
        textview_corner_10_rate.setVisibility(View.GONE);
        textview_corner_20_rate.setVisibility(View.GONE);
        textview_corner_100_rate.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        relativeL_10_Chapter.setOnClickListener(this);
        relativeL_20_Chapter.setOnClickListener(this);
        relativeL_100_Chapter.setOnClickListener(this);
        img_close.setOnClickListener(this);
        button_order.setOnClickListener(this);
        // Taps on the root layout that no child listener handles cancel the order.
        findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击其他区域关闭
                CmLotOrderActivity.getCmLotOrderPresenter(CmLotOrderActivity.this).onCancel();
            }
        });


    }

    @Override
    public void setLotOrder10And20ChapterStatus(int visibility) {
        // Only the 10/20 block is switched; the block for the maximum count is left as it is.
        linearLayout_lot_download.setVisibility(visibility);
    }

    @Override
    public void setLotOrder100ChapterStatus(int visibility) {
    }

    @Override
    public void setMaxOrderChapterNum(String maxBookNum, int maxBookNum2) {
        // The text is for display, while the tag keeps the count as a string for onClick to parse.
        // For example, maxBookNum2 = 57 stores the tag "57".
        textview_show_downloadnum.setText(maxBookNum);
        textview_show_downloadnum.setTag("" + maxBookNum2);
    }

    @Override
    public void setNoLotOrderChapter(String tips, String name) {
        // Used when nothing can be bought. The button text is replaced, and the chapter line, the
        // price and both purchase blocks are hidden, leaving only the book name and the button.
        button_order.setText(tips);
        textview_pay_bookname.setText(name);
        textview_pay_from_chapter.setVisibility(View.GONE);
        textview_pay_book_price.setVisibility(View.GONE);
        linearLayout_lot_100_download.setVisibility(View.GONE);
        linearLayout_lot_download.setVisibility(View.GONE);
    }

    @Override
    public void setOrderInfo(StyledTextBuilder bookname, StyledTextBuilder textFromPage, StyledTextBuilder bookPrice) {
        textview_pay_bookname.setText(bookname);
        textview_pay_from_chapter.setText(textFromPage);
        textview_pay_book_price.setText(bookPrice);
    }
}
