/*
 * One tab in a horizontal header strip: a title plus a selection marker. The selected tab shows
 * the marker and the Chinese font; the others hide the marker and use the default typeface. bind
 * stores the SubTempletInfo for later lookup through getSubTempletInfo, and updateSelected
 * re-applies only the selection styling.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextFontUtils;

import com.tormedex.bean.Store.SubTempletInfo;

public class Xm0HTItemView extends RelativeLayout {
    private TextView titleView;
    private ImageView selectedView;
    private Context context;

    private SubTempletInfo subTempletInfo;

    public SubTempletInfo getSubTempletInfo() {
        return subTempletInfo;
    }

    public Xm0HTItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void updateSelected(SubTempletInfo info) {
        if(info.isXm0Selected) {
            selectedView.setVisibility(View.VISIBLE);
            TextFontUtils.applyChineseFont(titleView);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space, so the layout keeps room for it
            // whether or not the tab is selected.
            selectedView.setVisibility(View.INVISIBLE);
            titleView.setTypeface(Typeface.DEFAULT);
        }
    }

    private void initView() {
        View v = LayoutInflater.from(context).inflate(com.melroro.R.layout.view_xm0_itemview, this);
        this.titleView = v.findViewById(com.melroro.R.id.textview_title);
        this.selectedView = v.findViewById(com.melroro.R.id.view_selected);
    }

    /**
     * The title text is set here but not in updateSelected, so a rebind is needed to change it.
     */
    public void bind(SubTempletInfo subTempletInfo) {
        this.subTempletInfo = subTempletInfo;
        titleView.setText(subTempletInfo.title);
        if (subTempletInfo.isXm0Selected) {
            selectedView.setVisibility(View.VISIBLE);
            TextFontUtils.applyChineseFont(titleView);
        } else {
            selectedView.setVisibility(View.INVISIBLE);
            titleView.setTypeface(Typeface.DEFAULT);
        }
    }
}
