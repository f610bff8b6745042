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

/**
 * The consumption records of one kind (type) on one day (createDate).
 */
public class ConsumeThirdActivity extends AbsSkinActivity {
    public DianZhongCommonTitle titleView;
    public TextView contentView;

    public static void launch(Activity activity, String type, String createDate) {
        Intent intent = new Intent(activity, ConsumeThirdActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("createDate", createDate);
        activity.startActivity(intent);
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
        titleView.setTitle(getString(R.string.dz_consume_record));
        contentView.setText(getIntent().getStringExtra("createDate"));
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
