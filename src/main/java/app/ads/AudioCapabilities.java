/*
 * Probes the device through AudioTrack for direct playback support, always using the same fixed
 * audio attributes. One query collects which known encodings play directly, and the other finds
 * the largest channel count that plays directly for a given encoding and sample rate.
 */
package app.ads;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzfsc;

import java.util.Iterator;

public abstract class AudioCapabilities {
    /**
     * Shared by both probes, so every check tests the same usage, content type and flags.
     */
    public static final AudioAttributes ATTRIBUTES = new AudioAttributes.Builder().setUsage(1).setContentType(3).setFlags(0).build();

    public static zzfsc<Integer> getSupportedEncodings() {
        ListBuilder builder = new ListBuilder();
        Iterator<Integer> it = EncodingTable.getEncodingMap().keySet().zze_3();
        while (it.hasNext()) {
            int intValue = it.next();
            // Encoding 30 is only probed from API 34 on.
            if ((PlatformUtil.sdkInt >= 34 || intValue != 30) && AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(12).setEncoding(intValue).setSampleRate(48000).build(), ATTRIBUTES)) {
                builder.add(intValue);
            }
        }
        // Encoding 2 is added after the loop without any probe, so it is in every result.
        builder.add(2);
        return builder.build();
    }

    public static int getMaxChannelCount(int audioEncoding, int sampleRate) {
        // Counts down from 10, so the first supported count is the largest; if none of 10 to 1
        // passes, the result is 0. For example, if 8 and 6 both pass, 8 is returned after probing
        // 10, 9 and 8.
        for (int i = 10; i > 0; i--) {
            int channelMask = PlatformUtil.channelMaskForCount(i);
            AudioFormat build = new AudioFormat.Builder().setEncoding(audioEncoding).setSampleRate(sampleRate).setChannelMask(channelMask).build();
            if (AudioTrack.isDirectPlaybackSupported(build, ATTRIBUTES)) {
                return i;
            }
        }
        return 0;
    }
}
