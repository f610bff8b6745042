package com.tormedex.pay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.view.DianZhongCommonTitle;

/**
 * The reward of a shelf notice: its title ("tips") and text ("desc"), and a button that opens the
 * reward's page ("url").
 */
public class CmRewardActivity extends AbsSkinActivity {
    private static final String TAG = "CmRewardActivity";
    private DianZhongCommonTitle mTitleBar;
    private TextView mDesc;
    private View mReward;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cm_reward);
    }

    @Override
    public void initView() {
        // These lookups must run before initData and setListener, which use the views.
        mTitleBar = (DianZhongCommonTitle) findViewById(R.id.commontitle);
        mDesc = (TextView) findViewById(R.id.tv_cm_desc);
        mReward = findViewById(R.id.btn_cm_reward);
    }

    @Override
    public void initData() {
        // A missing extra comes through as null.
        mTitleBar.setTitle(getIntent().getStringExtra("tips"));
        mDesc.setText(getIntent().getStringExtra("desc"));
    }

    @Override
    public void setListener() {
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is read from the intent at click time; a missing or empty url makes the
                // button do nothing.
                String url = getIntent().getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    CenterDetailActivity.show(CmRewardActivity.this, url);
                }
            }
        });
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
