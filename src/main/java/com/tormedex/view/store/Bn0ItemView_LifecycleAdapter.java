/*
 * Routes lifecycle events to Bn0ItemView. Only ON_RESUME reaches setLi, and only when no logger is
 * given or the logger approves the call.
 */
package com.tormedex.view.store;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Bn0ItemView_LifecycleAdapter implements GeneratedAdapter {
    public final Bn0ItemView view;

    public Bn0ItemView_LifecycleAdapter(Bn0ItemView view) {
        this.view = view;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // ON_ANY dispatches are skipped because the view has no handler for them.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("setLi", 1)) {
                this.view.setLi();
            }
        }
    }
}
