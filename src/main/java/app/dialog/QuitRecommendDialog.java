/*
 * Shows a book recommendation in a dialog and reports which of its controls was tapped. bindBook
 * fills the dialog and then displays it. initView looks up the views and setListener routes the
 * cover and both buttons to onClick, so both must have run before bindBook or any click, because
 * those use the looked-up fields. onClick closes the dialog and passes the tap to the
 * RecommendActionListener given to setActionListener, which must be set before any of those views
 * is tapped.
 */
package app.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.GlideImageLoader;

import app.tracking.StatisticsManager;

import com.tormedex.bean.BookSimpleBean;
import com.melroro.R;

import java.util.HashMap;
import java.util.List;

import ui.BaseDialog;

public class QuitRecommendDialog extends BaseDialog implements View.OnClickListener {

    public Button cancelButton;
    public Button sureButton;
    public ImageView cover;
    public TextView bookName, authorView;
    public TextView brief;
    public TextView mark1, mark2;
    public TextView hot;
    public RecommendActionListener actionListener;
    /**
     * Time in milliseconds of the last click that was acted on; the starting zero lets the first
     * click through, because its difference from the current time is large.
     */
    public long lastClickTime = 0;
    public Activity activity;


    /**
     * Gets one callback for each accepted tap, always after the dialog has been dismissed.
     */
    public interface RecommendActionListener {
        void clickCancel();

        void clickConfirm();

        void imageClick();
    }

    public QuitRecommendDialog(Activity activity) {
        super(activity, R.style.dialog_normal);
        this.activity = activity;
        setContentView(R.layout.dialog_quit_recommend);
        setProperty(1, 1);
    }


    public void setActionListener(RecommendActionListener listener) {
        actionListener = listener;
    }

    @Override
    public void initData() {


        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void initView() {


        brief = (TextView) findViewById(R.id.tv_recommend_brief);
        cover = (ImageView) findViewById(R.id.img_book_cover);
        bookName = (TextView) findViewById(R.id.tv_bookName);
        authorView = (TextView) findViewById(R.id.textView_author);
        mark1 = (TextView) findViewById(R.id.tv_mark_1);
        mark2 = (TextView) findViewById(R.id.tv_mark_2);
        hot = (TextView) findViewById(R.id.tv_hot);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        sureButton = (Button) findViewById(R.id.button_sure);
        // Under the second ad style the confirm button takes the alternate selector background;
        // otherwise the layout's own background stays.
        if (AdStyleUtils.isStyle2()) {
            sureButton.setBackground(mContext.getResources().getDrawable(R.drawable.selector_now_chongzhi_unvip_style2));
        }


    }

    @Override
    public void onClick(View v) {

        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastClickTime;
        // Taps within 500 ms of the last accepted one are dropped without moving lastClickTime, so
        // after an accepted tap at time t a tap at t+300 is ignored but one at t+600 still passes.
        if (diff <= 500) {
            return;
        }
        // Dismisses before notifying, so the listener always runs with the dialog already closed.
        dismiss();
        if (v != null) {
            int id = v.getId();
            if (id == R.id.button_cancel) {
                actionListener.clickCancel();
            } else if (id == R.id.button_sure) {
                actionListener.clickConfirm();
            } else if (id == R.id.img_book_cover) {
                actionListener.imageClick();
            }

        }
        // Recorded only for accepted taps, so the 500 ms window always counts from the last tap
        // that did something.
        lastClickTime = currentTime;
    }

    public void bindBook(BookSimpleBean bookBean) {

        if (bookBean != null) {
            // Loads the cover through the owning activity rather than the dialog context.
            GlideImageLoader.getInstance().loadImageActivity(activity, cover, bookBean.coverWap);
            bookName.setText(bookBean.bookName);
            authorView.setText(bookBean.author + "");
            // A hot value of zero hides the count and any other value is shown, turned into text
            // first because a bare int would pick the setText overload that reads a string
            // resource id.
            if (bookBean.hot != 0) {
                hot.setText(bookBean.hot + "");
            } else {
                hot.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bookBean.introduction)) {
                brief.setText(bookBean.introduction);
            } else {
                brief.setVisibility(View.GONE);
            }


            List<String> tags = bookBean.tags;
            // At most the first two tags are shown: two or more fill both marks, exactly one fills
            // only the first, and a null or empty list hides both.
            if (tags != null && tags.size() > 0) {
                if (tags.size() > 1) {
                    mark1.setText(tags.get(0));
                    mark1.setVisibility(View.VISIBLE);

                    mark2.setText(tags.get(1));
                    mark2.setVisibility(View.VISIBLE);
                } else {
                    mark1.setText(tags.get(0));
                    mark1.setVisibility(View.VISIBLE);

                    mark2.setVisibility(View.GONE);
                }
            } else {
                mark1.setVisibility(View.GONE);
                mark2.setVisibility(View.GONE);
            }

        }
        // The event is logged and the dialog shown even when the bean is null, in which case the
        // views keep their layout content.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "0");
        StatisticsManager.getInstance().logEvent("",
                map, "");
        show();
    }

    @Override
    public void setListener() {

        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        cover.setOnClickListener(this);
    }

}
