package com.tormedex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iss.app.IssActivity;
import com.melroro.R;
import com.tormedex.AbsSkinActivity;

import app.main.tab.RankTopFragment;

/**
 * The ranks page: the rank tabs and their lists (RankTopFragment).
 */
public class RankTopActivity extends AbsSkinActivity {
    /**
     * Extras read by RankTopFragment; the one-argument lauch passes "" for both.
     */
    public static final String KEY_RANK_ID = "rankId";
    public static final String KEY_SECOND_ID = "secondId";

    /** Whether the rank lists' update-time tip was shown on this page already. */
    public boolean tipsShown;

    /**
     * Opens the ranks page with no rank or second-level id chosen.
     */
    public static void lauch(Activity activity) {
        lauch(activity, "", "");
    }

    public static void lauch(Activity activity, String rankId, String secondId) {
        Intent intent = new Intent(activity, RankTopActivity.class);
        intent.putExtra(KEY_RANK_ID, rankId);
        intent.putExtra(KEY_SECOND_ID, secondId);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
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
        // After a recreation the fragment manager has already restored the fragment; adding
        // another would stack two lists in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, new RankTopFragment()).commit();
        }
    }

    @Override
    public void setListener() {
    }

    public boolean getTipsStatus() {
        return tipsShown;
    }

    public void setTipsStatus() {
        tipsShown = true;
    }
}
