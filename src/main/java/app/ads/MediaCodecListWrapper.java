/*
 * Lists the device's media codecs through MediaCodecList. The codec array is fetched on the first
 * index or count request and then cached. All codecs are included when either secure or tunneled
 * awareness is requested, otherwise only regular ones. Feature checks go straight to the given
 * capabilities and ignore the second string argument.
 */
package app.ads;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class MediaCodecListWrapper implements CodecListSource {
    public MediaCodecInfo[] codecInfos;
    public final int filterFlags;

    public MediaCodecListWrapper(boolean secureAware, boolean tunneledAware) {
        this.filterFlags = secureAware || tunneledAware ? MediaCodecList.ALL_CODECS : MediaCodecList.REGULAR_CODECS;
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int index) {
        ensureCodecInfos();
        // index must be between 0 and getCodecCount() - 1, or array access throws.
        return codecInfos[index];
    }

    public final void ensureCodecInfos() {
        if (codecInfos == null) {
            codecInfos = new MediaCodecList(filterFlags).getCodecInfos();
        }
    }

    @Override
    public final boolean isFeatureRequired(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    @Override
    public final boolean isFeatureSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(str);
    }

    @Override
    public final int getCodecCount() {
        ensureCodecInfos();
        return codecInfos.length;
    }

    @Override
    public final boolean alwaysAvailable() {
        // Reports this source as always available, whatever the flags.
        return true;
    }
}
