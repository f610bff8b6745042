package com.tormedex.event;

import android.os.Bundle;

/**
 * A message posted on the event bus: a request code that says what happened, the type (usually
 * the name of the screen it is meant for) and optional extras.
 */
public class EventMessage {
    /**
     * The fields can't be reassigned after posting, though the bundle's contents still can change.
     */
    private final int requestCode;
    private final String type;
    /**
     * May be null, as sendMessage(int) posts it; check before reading extras.
     */
    private final Bundle bundle;

    public EventMessage(int requestCode, String type, Bundle bundle) {
        this.requestCode = requestCode;
        this.type = type;
        this.bundle = bundle;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
