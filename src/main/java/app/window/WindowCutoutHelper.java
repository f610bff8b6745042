/*
 * Writes a cutout mode int into window layout parameters through one static call.
 */
package app.window;

import android.view.WindowManager;

public abstract class WindowCutoutHelper {
    public static void setCutoutMode(
            WindowManager.LayoutParams layoutParams, int cutoutMode) {
        // This field exists only from API level 28, so callers must guard by SDK version.
        layoutParams.layoutInDisplayCutoutMode = cutoutMode;
    }
}
