/*
 * Asks the platform whether offloaded playback is supported for a format and attributes and
 * packages the answer as OffloadSupportInfo.
 */
package app.ads;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;

public abstract class OffloadSupport {
    public static OffloadSupportInfo query(AudioFormat audioFormat, AudioAttributes audioAttributes, boolean isOffloadVarispeedSupported) {
        if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, audioAttributes)) {
            // Unsupported formats return the shared default without building, so the varispeed
            // flag has no effect for them.
            return OffloadSupportInfo.DEFAULT_UNSUPPORTED;
        }
        OffloadSupportBuilder builder = new OffloadSupportBuilder();
        // Supported formats carry the caller's varispeed flag through unchanged.
        builder.setOffloadSupported(true);
        builder.setVarispeedSupported(isOffloadVarispeedSupported);
        // Set only for Pixel devices on API 30.
        builder.setPlatformQuirk(PlatformUtil.sdkInt == 30 && PlatformUtil.model.startsWith("Pixel"));
        return builder.build();
    }
}
