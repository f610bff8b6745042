/*
 * Stores a shared Context in a static volatile field that setAppContext writes and any caller
 * reads.
 */
package app.context;

import android.content.Context;

/**
 * 持有常用的context引用
 */
public abstract class ContextHolder {

    public static volatile Context appContext;

    public static void setAppContext(Context appContext) {
        ContextHolder.appContext = appContext;
    }
}
