/*
 * Handles a logging message by reading eventName and eventId from the map and passing the id to
 * one of three scion logger methods, chosen by the exact event name. Nothing is read or logged
 * when scion logging is disabled for this context.
 */
package app.ads;

import android.content.Context;

import java.util.Map;

import services.AdServices;

public final class ScionEventLogger implements Handler2 {
    public final Context context;

    public ScionEventLogger(Context context) {
        this.context = context;
    }

    @Override
    public final void handleEvent(Object target, Map map) {
        if (!AdServices.getScionLogger().isEnabled(this.context)) {
            return;
        }
        String eventName = (String) map.get("eventName");
        String eventId = (String) map.get("eventId");
        // 65535 is a sentinel that matches none of the branches below, so an unrecognised name
        // reaches the warning.
        char eventType = 65535;
        // eventName must be present. The hash comparison only narrows the candidates, and equals
        // confirms the exact name, so a colliding string keeps the sentinel.
        int hashCode = eventName.hashCode();
        if (hashCode != 94399) {
            if (hashCode != 94401) {
                if (hashCode == 94407 && eventName.equals("_ai")) {
                    eventType = 1;
                }
            } else if (eventName.equals("_ac")) {
                eventType = 0;
            }
        } else if (eventName.equals("_aa")) {
            eventType = 2;
        }
        if (eventType == 0) {
            AdServices.getScionLogger().logAcEvent(this.context, eventId);
        } else if (eventType == 1) {
            AdServices.getScionLogger().logAiEvent(this.context, eventId);
        } else if (eventType != 2) {
            AdLog.warn("logScionEvent gmsg contained unsupported eventName");
        } else {
            AdServices.getScionLogger().logAaEvent(this.context, eventId);
        }
    }
}
