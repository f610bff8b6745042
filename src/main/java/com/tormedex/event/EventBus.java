package com.tormedex.event;

/**
 * The app's event bus: greenrobot's EventBus, which delivers each posted object to the
 * registered subscribers' onEvent / onEventMainThread methods that take its type.
 */
public class EventBus extends de.greenrobot.event.EventBus {
    private static volatile EventBus defaultInstance;

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }
}
