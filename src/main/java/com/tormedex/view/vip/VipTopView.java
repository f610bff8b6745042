package com.tormedex.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melroro.R;

import app.util.AppPreferences;

/**
 * Top of the VIP page: tells whether the user is a VIP (super VIP or comic VIP, as the personal
 * page counts it). refresh() reads the stored state again, after a purchase or restore.
 */
public class VipTopView extends TextView {

    public VipTopView(Context context) {
        this(context, null);
    }

    public VipTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void refresh() {
        AppPreferences preferences = AppPreferences.initWithContext(getContext());
        boolean isVip = preferences.isVip() || preferences.getIntDefaultZero("dz.is.super.vip") == 1;
        setText(isVip ? R.string.str_opened_vip_tips_detail : R.string.str_open_vip_tips_detail);
    }
}
