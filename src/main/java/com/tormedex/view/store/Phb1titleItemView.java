/*
 * A single tab in the ranking header strip. bind sets its title, switches the font and a selection
 * mark to match the selected state, and shows or hides a divider line.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.TextFontUtils;

import com.tormedex.bean.Store.SubTempletInfo;
import com.melroro.R;

public class Phb1titleItemView extends ConstraintLayout {
    public Context context;
    public TextView titleView;
    public ImageView markView;
    public ImageView lineView;


    public Phb1titleItemView(Context context) {
        super(context);
        this.context = context;
        initView();
        initStyle();
        initExtra();
    }

    public final void initView() {
        setLayoutParams(new ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        View view = LayoutInflater.from(context).inflate(R.layout.view_phb1_title, this);
        markView = (ImageView) view.findViewById(R.id.imageview_mark);
        titleView = (TextView) view.findViewById(R.id.textview_title);
        lineView = (ImageView) view.findViewById(R.id.imageview_line);
    }

    public final void initStyle() {
    }

    /**
     * isShowLine goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE; a
     * null item leaves the previous state unchanged.
     */
    public void bind(SubTempletInfo data, boolean isSelected, int isShowLine) {
        if (data == null) {
            return;
        }
        titleView.setText(data.title);

        // Both branches set the font and the mark explicitly, so a reused tab never keeps the
        // styling of its previous state.
        if (isSelected) {
            TextFontUtils.applyChineseFont(titleView);
            markView.setVisibility(VISIBLE);
        } else {
            TextFontUtils.resetFont(titleView);
            markView.setVisibility(GONE);
        }

        lineView.setVisibility(isShowLine);
    }


    public final void initExtra() {

    }
}
