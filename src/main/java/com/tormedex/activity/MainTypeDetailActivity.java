package com.tormedex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;

/**
 * A category's page (cid, under its title), or the VIP library (launchVip, templetId).
 */
public class MainTypeDetailActivity extends AbsSkinActivity {
    public static final String KEY_TITLE = "title";
    public static final String KEY_CID = "cid";
    public static final String KEY_CATEGORY_ID = "categoryId";
    public static final String KEY_TEMPLET_ID = "templetId";

    public DianZhongCommonTitle titleView;

    public static void launch(Context context, String title, String cid, String categoryId) {
        Intent intent = new Intent(context, MainTypeDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_CID, cid);
        intent.putExtra(KEY_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    public static void launchVip(Context context, String title, String templetId) {
        Intent intent = new Intent(context, MainTypeDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TEMPLET_ID, templetId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_page);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
    }

    @Override
    public void initData() {
        titleView.setTitle(getIntent().getStringExtra(KEY_TITLE));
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
