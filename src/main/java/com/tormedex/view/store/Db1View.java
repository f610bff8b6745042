/*
 * Shows one store item from a templet's first sub-item: cover, title, intro, struck-through
 * del_line text, an optional limited-quantity progress row and an action button. bind fills the
 * views and stores templet, position, index and subInfo, which onClick, the payment callback and
 * reportShow read later. reportShow runs each time the view is attached to a window. Tapping the
 * action button pays when the action type is "5" and opens the book when it is "4"; tapping
 * elsewhere opens the item. Taps less than 500 ms after the previous tap are ignored.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;
import app.util.TextFontUtils;

import com.bumptech.glide.Glide;
import com.torsario.netbean.PackBookOrder;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletActionInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.pay.LoadBookListener;
import com.melroro.R;

import app.util2.StringUtils2;

import app.presenter.TempletPresenter3;

import app.toast.ToastUtil;

public class Db1View extends LinearLayout implements View.OnClickListener {

    public TextView delLineText;

    public StoreProgressBar progressBar;

    public ImageView cover;
    public TextView titleText;
    public TextView introText;
    public TextView actionButton;
    public TextView maxNumText;
    public TextView warnText;

    public RelativeLayout maxLayout;
    public long lastClickTime = 0;

    public TempletPresenter3 presenter;
    public TempletInfo templet;
    public int position;
    public SubTempletInfo subInfo;
    public int index;

    /**
     * This constructor leaves presenter null, so reportShow returns early. The two-argument form
     * sets presenter after the views are built.
     */
    public Db1View(Context context) {
        super(context);

        initView();
        initExtra();
        initListeners();

    }

    public Db1View(Context context, TempletPresenter3 presenter) {
        this(context);
        this.presenter = presenter;
    }


    public final void initView() {
        setBackgroundResource(R.drawable.com_common_item_selector);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_db1, this);
        delLineText = (TextView) findViewById(R.id.textview_delline);
        progressBar = (StoreProgressBar) findViewById(R.id.progress_sale);
        // Draws the del_line text struck through.
        delLineText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        cover = (ImageView) findViewById(R.id.imageview);
        titleText = (TextView) findViewById(R.id.textview_title);
        introText = (TextView) findViewById(R.id.textview_intro);
        actionButton = (TextView) findViewById(R.id.textview_action);
        TextFontUtils.applyChineseFont(actionButton);
        maxNumText = (TextView) findViewById(R.id.textview_maxnum);
        warnText = (TextView) findViewById(R.id.textview_ware);
        maxLayout = (RelativeLayout) findViewById(R.id.relative_max);
    }

    public final void initExtra() {

    }

    public final void initListeners() {
        actionButton.setOnClickListener(this);
        setOnClickListener(this);

    }

    /**
     * Reports only when a presenter and a bound item exist, and when the presenter is not in its
     * NSC log module.
     */
    public final void reportShow() {
        if (presenter == null) {
            return;
        }
        if (subInfo == null) {
            return;
        }
        if (presenter.isNscLogModule()) {
            return;
        }
        subInfo.setCommonType("3");
        presenter.reportShow(templet, position, subInfo, index);
    }


    public void bind(final TempletInfo itemTemplet, int bindIndex, int templetIndex) {
        if (itemTemplet != null) {
            this.templet = itemTemplet;
            this.position = bindIndex;
            this.index = templetIndex;
            // Requires items to be non-null and non-empty.
            SubTempletInfo itemInfo = itemTemplet.items.get(0);
            if (itemInfo != null) {
                subInfo = itemInfo;
                titleText.setText(itemInfo.title);
                introText.setText(StringUtils2.formatText(itemInfo.desc));

                if (itemInfo.img_url != null && itemInfo.img_url.size() > 0) {
                    String img = itemInfo.img_url.get(0);
                    if (!TextUtils.isEmpty(img)) {
                        GlideImageLoader.getInstance().loadImageUrlSized(getContext(), cover, img, R.drawable.aa_default_icon);
                    }
                }
                warnText.setText(itemInfo.warn);
                delLineText.setText(itemInfo.del_line);

                // A limit of 0 or less hides the quantity row and lets the intro use two lines.
                if (itemInfo.limit <= 0) {
                    maxLayout.setVisibility(View.GONE);
                    introText.setMaxLines(2);
                } else {
                    maxNumText.setText(String.format(getContext().getString(R.string.str_limitfree_num), itemInfo.limit));
                    // Integer percentage: has_got 3 and limit 8 give 300/8 = 37.
                    int baifen = itemInfo.has_got * 100 / itemInfo.limit;
                    progressBar.setProgress(baifen);
                    progressBar.setProgressStr(getContext().getString(R.string.str_store_xm_progress, baifen + "%"));
                    introText.setMaxLines(1);
                    maxLayout.setVisibility(View.VISIBLE);
                }

                if (itemInfo.action != null) {
                    // Action type "0" disables the button, but its title is still shown.
                    if ("0".equals(itemInfo.action.type)) {
                        actionButton.setEnabled(false);
                    } else {
                        actionButton.setEnabled(true);
                    }
                    actionButton.setText(itemInfo.action.title);
                }

            }


        }
    }

    /**
     * Starts payment for the bound item. A failure with infoId "4" is silent; any other failure
     * shows the message as a toast.
     */
    private void loadListener5() {

        presenter.payForBook(subInfo.action, subInfo.id, new LoadBookListener() {
            @Override
            public void fail(String infoId, String message) {
                switch (infoId) {
                    case "4":
                        break;
                    default:
                        ToastUtil.show(message);
                        break;
                }
            }

            @Override
            public void success(String type, String bookId, PackBookOrder packBook) {

                // Shows the progress as if one more was taken: has_got 3 and limit 8 give 400/8 =
                // 50. has_got itself is not changed here.
                if (subInfo.limit > 0) {
                    int progress = (subInfo.has_got + 1) * 100 / subInfo.limit;
                    progressBar.setProgress(progress);
                    progressBar.setProgressStr(getContext().getString(R.string.str_store_xm_progress, progress + "%"));
                }

                // Switching the type to "4" makes the next button tap open the book instead of
                // paying again.
                subInfo.action.type = "4";
                actionButton.setText("去阅读");
                presenter.refreshSubTemplet(subInfo);
            }
        });


    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        reportShow();
    }

    /**
     * Loads the first cover url again; nothing happens without one.
     */
    public void reloadCover() {
        if (cover != null && subInfo != null) {
            String url = "";

            if (subInfo.img_url != null && subInfo.img_url.size() > 0) {
                url = subInfo.img_url.get(0);
            }
            if (!TextUtils.isEmpty(url)) {
                GlideImageLoader.getInstance().loadImageUrlSized(getContext(), cover, url, R.drawable.aa_default_icon);
            }
        }
    }

    /**
     * Cancels any pending Glide request on the cover, then loads a null url with no placeholder.
     */
    public void clearCover() {
        if (cover != null) {
            Glide.with(getContext()).clear(cover);
            GlideImageLoader.getInstance().loadImageUrlSized(getContext(), cover, null, 0);
        }
    }

    @Override
    public void onClick(View view) {

        long now = System.currentTimeMillis();
        // lastClickTime is updated on every tap, including dropped ones. With taps at 1000, 1400
        // and 1800 ms, only the first is handled, because each tap resets the window.
        if (now - lastClickTime > 500) {

            if (view.getId() == R.id.textview_action) {
                TempletActionInfo actionInfo = subInfo.action;
                if (actionInfo != null) {
                    // type must not be null. Types other than "5" and "4" do nothing.
                    if (actionInfo.type.equals("5")) {
                        loadListener5();
                        presenter.reportBookEvent(10, 1005, subInfo.id);
                        presenter.reportClick(templet, position, subInfo, index, subInfo.action.getCommenActionType());
                    } else if (subInfo.action.type.equals("4")) {
                        presenter.openSubTempletBook(subInfo);
                        presenter.reportBookEvent(10, 1007, subInfo.id);
                        presenter.reportClick(templet, position, subInfo, index, subInfo.action.getCommenActionType());
                    }
                }
            } else {
                // A tap on the item body needs a non-empty id.
                if (!TextUtils.isEmpty(subInfo.id)) {
                    presenter.openSubTemplet(subInfo);
                    presenter.reportBookEvent(10, 1006, subInfo.id);
                    presenter.reportClick(templet, position, subInfo, index, subInfo.action != null ? subInfo.action.getCommenActionType() : "");
                }
            }

        }
        lastClickTime = now;
    }


}
