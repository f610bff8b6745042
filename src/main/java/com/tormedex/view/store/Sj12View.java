/*
 * Store cell built in code. Its presenter is passed to the constructor, so reporting works without
 * a separate setter. bindData ignores calls where either the template or the sub-item is null.
 * Otherwise it stores them with two adapter positions and fills the title, author, cover and
 * short-play badge. Attaching reports an exposure. An accepted click sends entry and click
 * reports, then opens the sub-item.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

import app.presenter.TempletPresenter3;

public class Sj12View extends LinearLayout {

    private long lastClickTime = 0;
    private int position;
    private int index;

    private ImageView coverView;
    private TextView titleView;
    private TextView authorView;

    private TextView playLetTag;
    private ImageView playLetIcon;

    private TempletInfo templet;
    private SubTempletInfo subTemplet;

    /**
     * The constructor's context, used both for inflation and for image loading.
     */
    private Context context;
    private TempletPresenter3 presenter;

    /**
     * Sj12View
     *
     * @param context  context
     * @param presenter presenter
     */
    public Sj12View(Context context, TempletPresenter3 presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        initView();
        initExtra();
        initClick();
    }


    private void initView() {
        // inflate with this as parent returns this view, so the lookups search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_store_sj12, this);
        coverView = view.findViewById(R.id.imageview);
        titleView = view.findViewById(R.id.textview_title);
        authorView = view.findViewById(R.id.textview_author);

        playLetTag = view.findViewById(R.id.tvPlayLetTag);
        playLetIcon = view.findViewById(R.id.iconPlayLet);
    }

    /**
     * bindData
     *
     * @param templetInfo   TempletInfo
     * @param inSubTemplet  SubTempletInfo
     * @param adapterTag    adapterTag
     * @param adapterTagPos adapterTagPos
     */
    public void bindData(TempletInfo templetInfo, SubTempletInfo inSubTemplet, int adapterTag, int adapterTagPos) {
        // A null argument leaves the previously bound data and views unchanged.
        if (templetInfo == null || inSubTemplet == null) {
            return;
        }
        this.templet = templetInfo;
        this.subTemplet = inSubTemplet;
        // adapterTag becomes index and adapterTagPos becomes position. reportShow and reportClick
        // receive position as the row and index as the last argument.
        this.index = adapterTag;
        this.position = adapterTagPos;
        titleView.setText(inSubTemplet.title);
        authorView.setText(inSubTemplet.author);
        String coverUrl = "";
        if (inSubTemplet.img_url != null && inSubTemplet.img_url.size() > 0) {
            coverUrl = inSubTemplet.img_url.get(0);
        }
        // Reads the field that was just assigned from inSubTemplet. The author line is hidden for
        // short-play items.
        if (subTemplet.isPlayLet()) {
            playLetIcon.setVisibility(VISIBLE);
            playLetTag.setVisibility(VISIBLE);
            authorView.setVisibility(GONE);
        } else {
            playLetIcon.setVisibility(GONE);
            playLetTag.setVisibility(GONE);
            authorView.setVisibility(VISIBLE);
        }
        // Called even when coverUrl is empty, with no placeholder argument.
        GlideImageLoader.getInstance().loadImageUrl(context, coverView, coverUrl);


    }

    private void initExtra() {

    }


    private void reportExposure() {
        if (presenter == null) {
            return;
        }

        if (subTemplet == null) {
            return;
        }
        if (presenter.isNscLogModule()) {
            return;
        }
        // The item is tagged with common type "3" before reportShow, unless isNscLogModule
        // returned true above.
        subTemplet.setCommonType("3");
        presenter.reportShow(templet, position, subTemplet, index);
    }

    private void initClick() {
        Sj12View.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // A click is accepted only when more than 500 ms have passed and a sub-item is
                // bound. For example, taps at 2000 and 2400 ms give one action.
                if (currentTime - lastClickTime > 500 && subTemplet != null) {
                    lastClickTime = currentTime;
                    if (templet != null && subTemplet != null) {
                        // The entry report uses the constant 25 as its first argument, not the
                        // stored position.
                        presenter.reportEntryClick(25, 1006, templet, subTemplet.id);
                        presenter.reportClick(templet, position, subTemplet, index, "");
                        presenter.openSubTemplet(subTemplet);
                    }

                }
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reports an exposure on each attach once data is bound, since the presenter is set at
        // construction.
        reportExposure();
    }
}
