package com.tormedex.event;

import android.os.Bundle;

/**
 * Shortcuts to the default event bus: registering subscribers and posting {@link EventMessage}s.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendMessage(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    public static void sendMessage(int requestCode, String type, Bundle bundle) {
        sendMessage(new EventMessage(requestCode, type, bundle));
    }

    public static void sendMessage(int requestCode) {
        sendMessage(requestCode, null, null);
    }

    /** Posts a plain string event, for subscribers whose onEvent takes a String. */
    public static void sendMessage(String event) {
        EventBus.getDefault().post(event);
    }

    public static void sendMessageSticky(int requestCode, String type, Bundle bundle) {
        EventBus.getDefault().postSticky(new EventMessage(requestCode, type, bundle));
    }
}
