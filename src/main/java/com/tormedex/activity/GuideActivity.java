package com.tormedex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.person.PersonReadPrefActivity;

import java.io.Serializable;

import app.util.AppPreferences;

/**
 * The first page after the logo on a first start: the reader picks books for boys or for girls,
 * then the main page opens (with the push that started the app, if any).
 */
public class GuideActivity extends AbsSkinActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.textview_pref_boy).setOnClickListener(this);
        findViewById(R.id.textview_pref_girl).setOnClickListener(this);
        findViewById(R.id.textview_skip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textview_pref_boy) {
            AppPreferences.initWithContext(this).setKeyPersonRead(PersonReadPrefActivity.PREF_BOY);
        } else if (id == R.id.textview_pref_girl) {
            AppPreferences.initWithContext(this).setKeyPersonRead(PersonReadPrefActivity.PREF_GIRL);
        }
        Intent intent = new Intent(this, Main2Activity.class);
        intent.putExtra("from", GuideActivity.class.getName());
        Serializable notifyData = getIntent().getSerializableExtra("notifyData");
        if (notifyData != null) {
            intent.putExtra("notifyData", notifyData);
        }
        startActivity(intent);
        finish();
    }
}
