package com.tormedex.activity.store;

import android.app.Activity;
import android.content.Intent;

import com.iss.app.IssActivity;

/**
 * The limited-time-free page of a channel: its store page, under its title.
 */
public class LimitFreeTwoLevelActivity extends CommonStorePageActivity {

    /**
     * Only type, id and title are set; the source channel extras of CommonTwoLevelActivity are
     * left out.
     */
    public static void launch(Activity activity, String dataType, String channelId, String title) {
        Intent intent = new Intent(activity, LimitFreeTwoLevelActivity.class);
        intent.putExtra("type", dataType);
        intent.putExtra("id", channelId);
        intent.putExtra("title", title);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }
}
