package com.tormedex.event;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * Posts the app's messages on the default event bus and (un)registers its subscribers.
 */
public final class EventBusUtils {

    private EventBusUtils() {
    }

    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice; this check lets callers register more
        // than once.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendMessage(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void sendMessage(int requestCode) {
        // The type is empty, so no screen's type check matches it; only handlers that ignore the
        // type act on it.
        sendMessage(new EventMessage(requestCode, "", null));
    }

    public static void sendMessage(int requestCode, String type, Bundle bundle) {
        sendMessage(new EventMessage(requestCode, type, bundle));
    }

    public static void sendMessageSticky(int requestCode, String type, Bundle bundle) {
        // EventBus keeps one sticky event per class, so this replaces any earlier sticky
        // EventMessage, whatever its code.
        EventBus.getDefault().postSticky(new EventMessage(requestCode, type, bundle));
    }
}
