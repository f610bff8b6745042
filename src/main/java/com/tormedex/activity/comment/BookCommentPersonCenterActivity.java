package com.tormedex.activity.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;

/**
 * The user's own comments.
 */
public class BookCommentPersonCenterActivity extends AbsSkinActivity {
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
        titleView.setTitle(getString(R.string.dz_my_comments));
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
