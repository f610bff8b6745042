package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iss.app.IssActivity;
import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.AcountSafeActivity;
import com.tormedex.view.DianZhongCommonTitle;

/**
 * The settings page: reading settings, reading preference, plugins, and account and safety.
 */
public class PersonSetActivity extends AbsSkinActivity implements View.OnClickListener {
    public DianZhongCommonTitle titleView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonSetActivity.class));
        IssActivity.showActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_set);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
    }

    /**
     * There is nothing to load, since the page is only a list of links.
     */
    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.textview_set_read).setOnClickListener(this);
        findViewById(R.id.textview_set_pref).setOnClickListener(this);
        findViewById(R.id.textview_set_plugin).setOnClickListener(this);
        findViewById(R.id.textview_set_account).setOnClickListener(this);
    }

    /**
     * Each row opens its own page. This activity stores nothing itself.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textview_set_read) {
            PersonReadSetActivity.launch(this);
        } else if (id == R.id.textview_set_pref) {
            PersonReadPrefActivity.launch(this);
        } else if (id == R.id.textview_set_plugin) {
            PersonPluginActivity.launch(this, "");
        } else if (id == R.id.textview_set_account) {
            // Account and safety is started directly, without a launch helper or
            // IssActivity.showActivity as the other three use.
            startActivity(new Intent(this, AcountSafeActivity.class));
        }
    }
}
