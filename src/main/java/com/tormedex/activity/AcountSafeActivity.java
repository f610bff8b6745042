package com.tormedex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;

import app.util.AppPreferences;

/**
 * The account and safety page: the user id, and whether an account (Google, Facebook, Line) is bound.
 */
public class AcountSafeActivity extends AbsSkinActivity {
    public DianZhongCommonTitle titleView;
    public TextView contentView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        contentView = findViewById(R.id.textview_content);
    }

    @Override
    public void initData() {
        titleView.setTitle(getString(R.string.dz_account_safe));
        // initWithContext gives the preferences instance that is read here.
        AppPreferences preferences = AppPreferences.initWithContext(this);
        // The string is chosen by whether an account is bound, and the user id fills its format
        // argument.
        contentView.setText(getString(preferences.isBindAccountLogin() ? R.string.dz_account_bound : R.string.dz_account_unbound, preferences.getUserId()));
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's back arrow closes the page.
                finish();
            }
        });
    }
}
