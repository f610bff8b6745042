package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iss.app.IssActivity;
import com.melroro.R;
import com.tormedex.AbsSkinActivity;

import app.fragment.MainTypeFragment;

/**
 * The categories page on its own (MainTypeFragment, with its back button).
 */
public class MainTypeActivity extends AbsSkinActivity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MainTypeActivity.class);
        context.startActivity(intent);
        // Called after startActivity, for the page just started.
        IssActivity.showActivity(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_page);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Only an empty container gets the fragment. After recreation the restored one is kept
        // instead of adding a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, new MainTypeFragment()).commit();
        }
    }

    @Override
    public void setListener() {
    }
}
