/*
 * Immutable video playback preferences copied once from a zzfl config: start muted, custom
 * controls requested and click to expand.
 */
package app.ads2;

import com.google.android.gms.ads.internal.client.zzfl;

public final class VideoOptions {
    public final boolean clickToExpand;
    public final boolean customControlsRequested;
    public final boolean startMuted;

    public boolean getStartMuted() {
        return this.startMuted;
    }

    public boolean getCustomControlsRequested() {
        return this.customControlsRequested;
    }

    public boolean getClickToExpand() {
        return this.clickToExpand;
    }

    public VideoOptions(zzfl config) {
        this.startMuted = config.O;
        this.customControlsRequested = config.l;
        this.clickToExpand = config.I;
    }
}
