package com.tormedex.activity.person;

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
 * The account page: the user id and the balance of coins.
 */
public class PersonAccountActivity extends AbsSkinActivity {
    public DianZhongCommonTitle titleView;
    public TextView contentView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonAccountActivity.class));
    }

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
        titleView.setTitle(getString(R.string.dz_account));
        AppPreferences preferences = AppPreferences.initWithContext(this);
        contentView.setText(getString(R.string.dz_account_info, preferences.getUserId()));
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
