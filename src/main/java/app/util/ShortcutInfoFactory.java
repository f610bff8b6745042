/*
 * Creates a ShortcutInfo.Builder for the given context and shortcut id, for callers to fill in.
 */
package app.util;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutInfoFactory {

    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id);
        return builder;
    }

}
