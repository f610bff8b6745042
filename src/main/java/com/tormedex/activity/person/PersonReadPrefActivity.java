package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;

import app.util.AppPreferences;

/**
 * The reading preference: books for boys or for girls, which the store pages are loaded for.
 */
public class PersonReadPrefActivity extends AbsSkinActivity implements View.OnClickListener {
    public static final int PREF_BOY = 1;
    public static final int PREF_GIRL = 2;

    public DianZhongCommonTitle titleView;
    public TextView boyView;
    public TextView girlView;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, PersonReadPrefActivity.class));
        IssActivity.showActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_read_pref);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        boyView = findViewById(R.id.textview_pref_boy);
        girlView = findViewById(R.id.textview_pref_girl);
    }

    @Override
    public void initData() {
        showPref(AppPreferences.initWithContext(this).getKeyPersonRead());
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        boyView.setOnClickListener(this);
        girlView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two preference views have this listener, so any id other than the boy view's
        // means the girl preference.
        int pref = v.getId() == R.id.textview_pref_boy ? PREF_BOY : PREF_GIRL;
        // The choice is saved at once, before the marks change. Nothing more is saved on leaving.
        AppPreferences.initWithContext(this).setKeyPersonRead(pref);
        showPref(pref);
    }

    /** Marks the chosen preference. */
    public void showPref(int pref) {
        boyView.setSelected(pref == PREF_BOY);
        girlView.setSelected(pref == PREF_GIRL);
    }
}
