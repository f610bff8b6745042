/*
 * Converts a status bundle into a SessionStatus for the receiver, and resets the session when one
 * specific status code arrives.
 */
package app.ads;

import android.os.Bundle;

public final class SessionStatusListener extends SessionStatusStub {
    public final SessionHandler sessionCallback;
    public final SessionStatusReceiver statusReceiver;

    public SessionStatusListener(SessionHandler sessionHandler, SessionStatusReceiver receiver) {
        this.sessionCallback = sessionHandler;
        this.statusReceiver = receiver;
    }

    @Override
    public final void onStatusUpdate(Bundle bundle) {
        // A bundle without statusCode is treated as carrying 8150.
        int i = bundle.getInt("statusCode", 8150);
        String string = bundle.getString("sessionToken");
        SessionStatusBuilder builder = SessionStatus.builder();
        builder.setStatusCode(i);
        // The token is only set when present, so a missing token leaves the builder's default.
        if (string != null) {
            builder.setSessionToken(string);
        }
        this.statusReceiver.onStatus(builder.build());
        // The reset runs only after the receiver has already seen the status.
        if (i == 8157) {
            this.sessionCallback.resetSession();
        }
    }
}
