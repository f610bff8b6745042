package util;

import android.content.Context;

import com.melroro.R;

/**
 * The app's LINE login channel id, read from its resources.
 */
public final class LineChannelProvider {

    private LineChannelProvider() {
    }

    public static String getChannelId(Context context) {
        // Read from the context's resources on each call; nothing is cached.
        return context.getString(R.string.line_channel_id);
    }
}
