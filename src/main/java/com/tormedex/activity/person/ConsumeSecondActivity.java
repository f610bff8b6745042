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
 * The coins spent on one book (bookId, order orderId) of the consumption records.
 */
public class ConsumeSecondActivity extends AbsSkinActivity {
    public DianZhongCommonTitle titleView;
    public TextView contentView;

    public static void launch(Activity activity, String bookId, String orderId) {
        Intent intent = new Intent(activity, ConsumeSecondActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("orderId", orderId);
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
