package app.presenter;

import android.content.Context;

import com.tormedex.bean.PluginTtsInfo;
import com.tormedex.database.bean.PluginInfo;

import app.util.BookDbHelper;

/**
 * Keeps the text-to-speech plugin's settings ("ttsPlugin02") in the app's database.
 */
public final class TtsPluginStore {
    /**
     * The key the read-aloud looks under. Renaming it leaves saved settings unfound.
     */
    public static final String NAME = "ttsPlugin02";

    private TtsPluginStore() {
    }

    public static void save(Context context, PluginTtsInfo ttsInfo) {
        PluginInfo plugin = new PluginInfo();
        plugin.name = NAME;
        // Stored as JSON text from toJSON.
        plugin.info = ttsInfo.toJSON().toString();
        BookDbHelper.savePlugin(context, plugin);
    }
}
