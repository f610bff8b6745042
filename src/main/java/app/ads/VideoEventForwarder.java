/*
 * Forwards video start, pause and end events to a VideoEventSink obtained from the host's
 * controller handle. The sink is looked up again for each event, and the event is dropped when
 * there is no handle or the lookup fails. A RemoteException from the sink is logged and not
 * rethrown.
 */
package app.ads;

import android.os.RemoteException;

import app.ads.client.VideoControllerHandle;
import app.ads.client.VideoEventSink;
import app.ads.video.VideoControl;

public final class VideoEventForwarder extends VideoControl.EventCallbacks {
    public final VideoAdHost controller;

    public VideoEventForwarder(VideoAdHost controller) {
        this.controller = controller;
    }

    /**
     * Returns null both for a missing handle and for a failed remote call, so callers cannot tell
     * the two apart and simply skip the event.
     */
    public static VideoEventSink getVideoInterface(VideoAdHost entity) {
        VideoControllerHandle vc = entity.getVideoControllerHandle();
        if (vc == null) {
            return null;
        }
        try {
            return vc.getEventSink();
        } catch (RemoteException ex) {
            return null;
        }
    }

    @Override
    public void onVideoStart() {
        VideoEventSink target = getVideoInterface(controller);
        if (target == null) return;
        try {
            target.notifyStart();
        } catch (RemoteException ex) {
            AdLog.warn("Unable to call onVideoEnd()", ex);
        }
    }

    @Override
    public void onVideoPause() {
        VideoEventSink target = getVideoInterface(controller);
        if (target == null) return;
        try {
            target.notifyPause();
        } catch (RemoteException ex) {
            AdLog.warn("Unable to call onVideoEnd()", ex);
        }
    }

    @Override
    public void onVideoEnd() {
        VideoEventSink target = getVideoInterface(controller);
        if (target == null) return;
        try {
            target.notifyEnd();
        } catch (RemoteException ex) {
            AdLog.warn("Unable to call onVideoEnd()", ex);
        }
    }
}
