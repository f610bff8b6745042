/*
 * Inflates a fixed vertical layout with no data binding, sized to full width and content height
 * through RelativeLayout parameters; initStyle and initExtra do nothing.
 */
package com.tormedex.view.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melroro.R;

public class Pl0View extends LinearLayout {

    public Pl0View(Context context) {
        this(context, null);
    }

    public Pl0View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initStyle();
        initExtra();
    }

    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.view_pl0, this);
    }

    public final void initStyle() {
    }

    public final void initExtra() {
    }

}
