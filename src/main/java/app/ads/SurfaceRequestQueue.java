/*
 * Prepares video frame processing. A shared list is handed to a FrameProcessorFactory along with a
 * color info pair chosen from the format, a new Handler's post method as executor, and a
 * FrameListener. setListeners must run before queueFrame, or the queue disables itself. Setup
 * failures are wrapped by SinkHelper with code 7000 and rethrown unchecked. setSurface keeps the
 * latest surface and size.
 */
package app.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.util.Pair;
import android.view.Surface;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SurfaceRequestQueue {
    /**
     * Null until setListeners runs; after that, the same instance is reused and refilled.
     */
    public CopyOnWriteArrayList listeners;
    public Handler handler;
    public Pair surfacePair;
    public final ArrayDeque pendingQueue;
    public final ArrayDeque releaseQueue;
    public final FrameProcessorFactory frameFactory;
    public final SinkCallback callbackHolder;
    public final SinkHelper helper;
    public boolean enabled;
    public final RenderMode renderMode;

    public SurfaceRequestQueue(FrameProcessorFactory factory, SinkCallback callback, SinkHelper helper) {
        this.frameFactory = factory;
        this.callbackHolder = callback;
        this.helper = helper;
        this.pendingQueue = new ArrayDeque();
        this.releaseQueue = new ArrayDeque();
        this.enabled = true;
        this.renderMode = RenderMode.DEFAULT;
    }

    /**
     * On first use, copies the given list into a new CopyOnWriteArrayList. Later calls clear and
     * refill that same instance, so anyone holding the reference sees the new contents.
     */
    public final void setListeners(List videoFrameRenderers) {
        CopyOnWriteArrayList current = this.listeners;
        if (current == null) {
            this.listeners = new CopyOnWriteArrayList(videoFrameRenderers);
        } else {
            current.clear();
            this.listeners.addAll(videoFrameRenderers);
        }
    }

    public final boolean queueFrame(VideoFormat format, long timeUs) {
        try {
            // Nothing here sets enabled back to true. After one call without a list, every later
            // call returns false, even if setListeners runs afterwards.
            if (!this.enabled) {
                return false;
            }
            if (this.listeners == null) {
                this.enabled = false;
                return false;
            }
            // A fresh Handler is stored on each call that gets this far; its post method becomes
            // the executor given to the factory.
            this.handler = PlatformUtil.createHandler(null);

            Pair impliedColorInfos;

            ColorInfo colorInfo = format.colorInfo;
            ColorInfo defaultColorInfo = ColorInfo.DEFAULT;

            // Example: transfer 7 gives (original, copy with transfer 6); transfer 6 gives
            // (original, original). Any other transfer, or a null colorInfo, gives (DEFAULT,
            // DEFAULT).
            if (colorInfo != null) {
                int transfer = colorInfo.transfer;
                if (transfer == 7) {
                    ColorInfoBuilder builder = colorInfo.buildUpon();
                    builder.setTransfer(6);
                    ColorInfo builtInfo = builder.build();
                    impliedColorInfos = Pair.create(colorInfo, builtInfo);
                } else if (transfer == 6) {
                    impliedColorInfos = Pair.create(colorInfo, colorInfo);
                } else {
                    ColorInfo def = ColorInfo.DEFAULT;
                    impliedColorInfos = Pair.create(def, def);
                }
            } else {
                impliedColorInfos = Pair.create(defaultColorInfo, defaultColorInfo);
            }

            FrameProcessorFactory factory;
            Context context;
            CopyOnWriteArrayList surfaceList;
            try {
                // The effect is inserted into the shared list itself, so it stays there for later
                // calls.
                if (!SinkHelper.isMultiContext()) {
                    int effectType = format.effectType;
                    if (effectType != 0) {
                        CopyOnWriteArrayList effects = this.listeners;
                        effects.add(0, EffectFactory.create(effectType));
                    }
                }
                factory = this.frameFactory;
                context = SinkHelper.getContext(this.helper);
                surfaceList = this.listeners;
            } catch (Exception e) {
                throw SinkHelper.createError(this.helper, e, format, 7000);
            }
            // Throws NullPointerException if the list reference is null at this point.
            surfaceList.getClass();
            Exception failure;
            try {
                factory.create(context, surfaceList, FrameDebugListener.NONE,
                        (ColorInfo) impliedColorInfos.first,
                        (ColorInfo) impliedColorInfos.second, false, this.handler::post,
                        new FrameListener(this, format));
                return true;
            } catch (Exception e) {
                failure = e;
            }
            throw SinkHelper.createError(this.helper, failure, format, 7000);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public final void setSurface(Surface surface, SurfaceSize size) {
        // Returns early only when both the surface and the size equal the stored ones; otherwise
        // the pair is replaced.
        Pair currentSurface = this.surfacePair;
        if (currentSurface != null) {
            Surface currentRenderSurface = (Surface) currentSurface.first;
            boolean surfaceChanged = currentRenderSurface.equals(surface);
            if (surfaceChanged) {
                SurfaceSize currentSize = (SurfaceSize) this.surfacePair.second;
                if (currentSize.equals(size)) {
                    return;
                }
            }
        }
        this.surfacePair = Pair.create(surface, size);
    }

    public final void logTargetSdk(String message) {
        Context context = SinkHelper.getContext(this.helper);
        if (PlatformUtil.sdkInt >= 29) {
            ApplicationInfo info = context.getApplicationContext().getApplicationInfo();
            int targetSdkVersion = info.targetSdkVersion;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is and the method
        // never returns normally.
        throw (T) thrown;
    }
}
