package com.tormedex.event;

import android.os.Bundle;

/**
 * The message that the event bus carries between pages: a request code, the type (usually the
 * receiving page's name) and an optional bundle of extras.
 */
public class EventMessage {
    private int requestCode;
    private String type;
    private Bundle bundle;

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
