/*
 * A frame tile that shows one image from a sub-template and keeps its height proportional to its
 * width. When the data has no title, it shows one of two built-in images chosen by style. bind
 * decides both the content and whether the tile is clickable. The click handler, debounced to one
 * per second, dispatches the action, logs a "zt1" event and reports through TempletPresenter3.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;
import app.util.GlideImageLoader;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

public class Zt11View extends FrameLayout {

    public Context context;
    public TempletPresenter3 listener;
    public long lastClickTime = 0;

    public ImageView imageView;


    //其他
    public TempletInfo templet;
    public int style;
    public int position;
    public SubTempletInfo subTemplet;

    public Zt11View(Context context, TempletPresenter3 listener) {
        super(context);
        this.context = context;
        initView();
        initData();
        initClick();
        this.listener = listener;
    }

    public final void initView() {
        setBackgroundResource(R.drawable.com_common_item_selector);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_zt11, this);

        imageView = (ImageView) view.findViewById(R.id.imageview);
    }

    /**
     * A valid sub-template makes the tile clickable and loads its first image, with a default icon
     * as placeholder, and then returns early. Otherwise the tile is made non-clickable, and style
     * 1 picks ic_store_vipzt1 while any other style picks ic_store_vipzt2.
     */
    public void bind(TempletInfo templet, SubTempletInfo subTemplet, int style, int position) {

        this.style = style;
        this.position = position;
        this.subTemplet = subTemplet;
        this.templet = templet;

        if (subTemplet != null && isValid(subTemplet)) {
            // 正常数据
            this.setClickable(true);

            String normalImagePath = "";

            if (subTemplet.img_url!=null) {
                if(subTemplet.img_url.size()>0){
                    // 取出第一张
                    normalImagePath = subTemplet.img_url.get(0);
                }
            }
            // A missing or empty URL skips the load, so the image stays as it was.
            if (!TextUtils.isEmpty(normalImagePath)) {
                GlideImageLoader.getInstance().loadImageUrlSized(context, imageView, normalImagePath, R.drawable.aa_default_icon);
            }
            return;
        }

        // setOnClickListener in initClick made the view clickable. This turns that off for
        // built-in content, and the valid branch turns it back on at each bind.
        this.setClickable(false);

        if (style == 1) {
            imageView.setImageResource(R.drawable.ic_store_vipzt1);
        } else {
            imageView.setImageResource(R.drawable.ic_store_vipzt2);
        }

    }

    public final void initData() {

    }

    public boolean isValid(SubTempletInfo subTempletInfo) {
        if (subTempletInfo != null && !TextUtils.isEmpty(subTempletInfo.title)) {
            return true;
        }
        return false;
    }

    public final void initClick() {

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {

                    if (subTemplet != null) {
                        listener.dispatchAction(subTemplet.action, subTemplet.type, subTemplet.title);
                        listener.reportSimpleEvent("zt1", subTemplet.id);
                        if (templet != null) {
                            // Passes position as the second argument and style as the fourth.
                            listener.updateAndReport(templet, position, subTemplet, style, "专题运营位", templet.type);
                        }
                    }
                    lastClickTime = currentTime;
                }
            }
        });
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width of 0, which an unspecified spec can give, is replaced by 164 dp.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if(widthSize<=0){
            widthSize = DensityUtil.dp2px(context,164);
        }
        // Example: a width of 1000 px gives 1000 × 0.4512195 = 451.2195, which is truncated to 451
        // px and forced as an EXACTLY height, while the width spec passes through unchanged.
        int height = (int)(widthSize * 0.4512195f);
        int heightMeasure = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,heightMeasure);
    }
}
