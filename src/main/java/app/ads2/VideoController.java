/*
 * Holds a remote video controller and a lifecycle callback object, both guarded by one lock, and
 * keeps them in step whichever is set first. Setting callbacks forwards them, wrapped, to the
 * remote controller when one exists. Setting the remote controller re-applies any callbacks
 * already stored. A RemoteException from forwarding is logged rather than thrown.
 */
package app.ads2;

import android.os.RemoteException;

import adsclient.RemoteVideoController;
import adsclient.VideoLifecycleCallbacksWrapper;
import app.ads.AdLog;

public final class VideoController {
    public VideoLifecycleCallbacks callbacks;
    /**
     * Guards both mutable fields; each getter, setter and check synchronizes on it.
     */
    public final Object lock = new Object();
    public RemoteVideoController remoteController;

    public final RemoteVideoController getRemoteController() {
        RemoteVideoController videoController;
        synchronized (this.lock) {
            videoController = this.remoteController;
        }
        return videoController;
    }

    public final void setRemoteController(RemoteVideoController remoteController2) {
        synchronized (this.lock) {
            this.remoteController = remoteController2;
            VideoLifecycleCallbacks videoLifecycleCallbacks = this.callbacks;
            if (videoLifecycleCallbacks != null) {
                // Calling setCallbacks while holding the lock works because Java monitors are
                // reentrant; it pushes the earlier-registered callbacks to the new controller.
                setCallbacks(videoLifecycleCallbacks);
            }
        }
    }

    public void setCallbacks(VideoLifecycleCallbacks callbacks2) {
        synchronized (this.lock) {
            this.callbacks = callbacks2;
            if (this.remoteController != null) {
                try {
                    // A null callback is passed through as null rather than wrapped, clearing the
                    // remote registration.
                    this.remoteController.setVideoLifecycleCallbacks(callbacks2 == null ? null : new VideoLifecycleCallbacksWrapper(callbacks2));
                } catch (RemoteException e) {
                    AdLog.error("Unable to call setVideoLifecycleCallbacks on video controller.", e);
                }
            }
        }
    }

    public boolean hasRemoteController() {
        boolean z;
        synchronized (this.lock) {
            z = this.remoteController != null;
        }
        return z;
    }

    public static abstract class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoEnd() {
        }

        public void onVideoPlay() {
        }

        public void onMuteChanged(boolean isMuted) {
        }

        public void onVideoPause() {
        }
    }
}
