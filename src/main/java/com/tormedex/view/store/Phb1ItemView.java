/*
 * Renders one entry of a ranking list. bind shows the 1-based rank, the title prefixed by that
 * rank, the click count and the first cover image. On attach it logs an exposure through the
 * presenter, after tagging the item with common type "3". A throttled tap sends an
 * update-and-report call with the module's title and id, then opens the item. The presenter is
 * fixed at construction, while bind supplies the data that both paths read.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.GlideImageLoader;
import app.util.TextFontUtils;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.AdapterImageView;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class Phb1ItemView extends ConstraintLayout {
    public Context context;
    public AdapterImageView imageView;
    public TextView titleView;
    public TextView numView;
    public TextView sortView;
    public TempletPresenter3 presenter;
    public long lastClickTime;
    public SubTempletInfo subTempletInfo;
    public int position;
    public int index;
    public TempletInfo templetInfo;

    public Phb1ItemView(Context context, TempletPresenter3 presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initStyle();
        initClickListener();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_phb_item, this);
        imageView = view.findViewById(R.id.imageview);
        titleView = view.findViewById(R.id.textview_title);
        TextFontUtils.applyChineseFont(titleView);
        numView = (TextView) view.findViewById(R.id.textview_num);
        sortView = (TextView) view.findViewById(R.id.textview_sort);
    }

    public final void initStyle() {
    }


    /**
     * A null item is ignored entirely, so the previously bound fields and text stay in place.
     */
    public void bind(TempletInfo templetInfo, SubTempletInfo data, int position, int index) {
        if (data == null) {
            return;
        }
        this.index = index;
        this.position = position;
        this.subTempletInfo = data;
        this.templetInfo = templetInfo;
        sortView.setText((position + 1) + "");
        titleView.setText((position + 1) + " " + data.title);
        // Ranks 1 to 3 get the selected state: position 2 shows "3" and is selected, position 3
        // shows "4" and is not.
        sortView.setSelected(position + 1 <= 3);
        numView.setText(data.clickNum);

        String cover_url = "";
        if (data.img_url != null && data.img_url.size() > 0) {
            cover_url = data.img_url.get(0);
        }
        // The loader is called even when img_url is null or empty, in which case it receives the
        // initial cover_url value.
        GlideImageLoader.getInstance().loadImageUrl(context, imageView, cover_url);

    }

    public final void reportShow() {

        if (presenter == null) {
            return;
        }

        if (subTempletInfo == null) {
            return;
        }

        if (presenter.isNscLogModule()) {
            return;
        }

        // The common type is written onto the shared item object just before reporting, so any
        // later reader of that item also sees "3".
        subTempletInfo.setCommonType("3");

        presenter.reportShow(templetInfo, position, subTempletInfo, index);
    }

    public final void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // lastClickTime moves only on an accepted tap: taps at 1000, 1300 and 1600 ms fire
                // at 1000 and 1600, since 1600 - 1000 > 500.
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime;
                    if (subTempletInfo != null) {
                        if (templetInfo != null) {
                            // Without module info the update-and-report call is skipped, but the
                            // item is still opened afterwards.
                            presenter.updateAndReport(templetInfo, position, subTempletInfo, index, templetInfo.title, templetInfo.id);
                        }
                        presenter.openSubTemplet(subTempletInfo);
                    }
                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShow();
    }
}
