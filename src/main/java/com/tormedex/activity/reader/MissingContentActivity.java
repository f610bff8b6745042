package com.tormedex.activity.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.database.bean.CatelogInfo;
import com.melroro.R;

/**
 * Opened instead of the reader when a chapter's content was taken down: says so, with the
 * chapter's title, and goes back.
 */
public class MissingContentActivity extends IssActivity {
    public TextView titleView;
    public View backView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_content);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.textView_title);
        backView = findViewById(R.id.textView_back);
    }

    @Override
    public void initData() {
        CatelogInfo catelogInfo = (CatelogInfo) getIntent().getSerializableExtra("catelogInfo");
        if (catelogInfo != null) {
            titleView.setText(catelogInfo.catelogname);
        }
    }

    @Override
    public void setListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
