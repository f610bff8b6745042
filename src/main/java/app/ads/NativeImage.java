/*
 * Adapts a NativeImageSource into a NativeAd.Image by reading the drawable, uri and scale once in
 * the constructor and caching them. Each remote read is wrapped separately, so a RemoteException
 * is logged and that field falls back (null, or scale 1.0) while the other reads still run.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import nativead.NativeAd;

public final class NativeImage extends NativeAd.Image {
    public final Drawable drawable;
    public final double scale;
    public final NativeImageSource source;
    public final Uri uri;

    public NativeImage(NativeImageSource source) {
        this.source = source;
        Drawable drawable = null;
        try {
            wrapping.Wrapper wrapper = source.getDrawableWrapper();
            // A null wrapper yields a null drawable without unwrapping.
            drawable = wrapper != null ? (Drawable) wrapping.Wrappers.unwrap(wrapper) : null;
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        this.drawable = drawable;
        Uri uri = null;
        try {
            uri = this.source.getUri();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        this.uri = uri;
        // Stays 1.0 when getScale throws.
        double d = 1.0d;
        try {
            d = this.source.getScale();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        this.scale = d;
        // The results of the next two calls are not kept.
        try {
            // Any RemoteException from these two calls is only logged.
            this.source.getWidth();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
        try {
            this.source.getHeight();
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }
    }

    @Override // nativead.NativeAd.Image
    public final Drawable getDrawable() {
        return this.drawable;
    }
}
