/*
 * A full-width vertical header that inflates its layout and shows a module's title; bind needs a
 * non-null TempletInfo, since its title is read directly.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.Store.TempletInfo;
import com.melroro.R;

public class Pw1View extends LinearLayout {
    public TextView titleView;

    public Pw1View(Context context) {
        this(context, null);
    }

    public Pw1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initStyle();
        initExtra();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.view_pw1, this);
        // The lookup runs on this view because inflation attached the layout's views as its
        // children.
        titleView = (TextView) findViewById(R.id.textview);
    }

    public final void initStyle() {
    }

    public final void initExtra() {
    }

    public void bind(TempletInfo data) {
        titleView.setText(data.title);
    }
}
