/*
 * Task that, given an anchor view, calls the reflective method held by AbstractTask with the view,
 * the activity and a flag. It then stores the results in the shared builder.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import app.ads.client.FlagStore;

import java.lang.reflect.InvocationTargetException;

public final class ViewabilityCheckTask extends AbstractTask {
    public final View anchorView;
    public final Activity activity;

    public ViewabilityCheckTask(AdRequestContext context, String errorPrefix, String pkgAlgo,
                                ConfigBuilder params, int sampleRate, int maxSamples,
                                View anchorView, Activity activity) {
        super(context, "oOIFXcRPpX8LfJq50/GOu7yJ8Zd8cAWeHAa6OVB78FPJKt0W3zZLCFS9LAEUOvnB", "IY/8616zaYO0dHl/DcP0mMorHg57Bu7A3dpF1R9ox9k=",
                params, sampleRate, 62);
        this.anchorView = anchorView;
        this.activity = activity;
    }

    @Override
    public void execute() throws IllegalAccessException, InvocationTargetException {
        if (anchorView == null) return;
        ConfigFlag extendedSearchFlag = AdFlags.VIEW_DETAIL_ENABLED;
        boolean includePath = (Boolean) FlagStore.getInstance().get(extendedSearchFlag);
        // The null receiver makes this a static call. The result must be an Object[] holding two
        // Longs, plus a String at index 2 when includePath is true.
        Object result = method.invoke(null, anchorView, activity, includePath);
        Object[] parts = (Object[]) result;
        // Locking on builder keeps these two or three writes together against other code that
        // holds the same lock.
        synchronized (builder) {
            builder.setLongValue26((Long) parts[0]);
            builder.setLongValue01((Long) parts[1]);
            if (includePath) {
                builder.setStringValue08((String) parts[2]);
            }
        }
    }
}
