/*
 * Forwards lifecycle events to AppOpenManager without reflection. Only ON_START is passed on, to
 * onMoveToForeground, on the manager fixed at construction.
 */
package com.tormedex.utils.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                                      MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are for ON_ANY handlers, and the manager declares only an ON_START
        // one, so they are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is passed, the call goes through only if the logger approves it, which
            // keeps the method from running twice for one event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
