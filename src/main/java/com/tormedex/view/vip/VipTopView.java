package com.tormedex.view.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.R;

import app.util.AppPreferences;

/**
 * The top of the VIP page: who is signed in and whether the VIP is open.
 */
public class VipTopView extends LinearLayout {
    public TextView nameView;
    public TextView stateView;

    public VipTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_vip_top, this);
        nameView = findViewById(R.id.tv_vip_top_name);
        stateView = findViewById(R.id.tv_vip_top_state);
        // Fills both texts at once, so the view never shows the layout's placeholders.
        refresh();
    }

    /**
     * Shows the account as it stands now, after a purchase or a restore.
     */
    public void refresh() {
        // Preferences are read again on each call, so refresh must run after the stored login or
        // VIP flag changes.
        AppPreferences preferences = AppPreferences.initWithContext(getContext());
        nameView.setText(preferences.getLoginNickname());
        stateView.setText(preferences.isVip() ? R.string.str_vip_top_open : R.string.str_vip_top_closed);
    }
}
