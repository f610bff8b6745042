package com.tormedex.activity.store;

import android.app.Activity;
import android.content.Intent;

import com.iss.app.IssActivity;

/**
 * A channel's second-level store page: the store page of the channel (or column) id, under its title.
 */
public class CommonTwoLevelActivity extends CommonStorePageActivity {

    /**
     * Only a title and an id: the data type and the source channel's id, name and position are
     * left empty.
     */
    public static void launch(Activity activity, String title, String id) {
        launch(activity, "", "", "", "", id, title);
    }

    public static void launch(Activity activity, String fromChannelId, String fromChannelName, String fromChannelPosition,
                              String dataType, String channelId) {
        // No title: an empty one is passed on.
        launch(activity, fromChannelId, fromChannelName, fromChannelPosition, dataType, channelId, "");
    }

    public static void launch(Activity activity, String fromChannelId, String fromChannelName, String fromChannelPosition,
                              String dataType, String channelId, String title) {
        Intent intent = new Intent(activity, CommonTwoLevelActivity.class);
        // "type", "id" and "title" are the same keys LimitFreeTwoLevelActivity uses.
        intent.putExtra("type", dataType);
        intent.putExtra("id", channelId);
        intent.putExtra("title", title);
        intent.putExtra("channelId", fromChannelId);
        intent.putExtra("channelName", fromChannelName);
        intent.putExtra("channelPosition", fromChannelPosition);
        activity.startActivity(intent);
        IssActivity.showActivity(activity);
    }
}
