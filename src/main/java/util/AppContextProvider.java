package util;

import android.content.Context;

import com.melroro.R;

/**
 * The app's id for Google sign-in, read from its resources.
 */
public final class AppContextProvider {

    private AppContextProvider() {
    }

    public static String getClientId(Context context) {
        // Read from the context's resources on each call; nothing is cached.
        return context.getString(R.string.default_web_client_id);
    }
}
