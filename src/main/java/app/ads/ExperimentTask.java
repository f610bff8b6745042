/*
 * Calls the inherited reflected static method with two longs from valueMap, a context and the
 * view. It then writes the odd-indexed results back into the map under keys 1 and 2, and the
 * even-indexed ones into the builder.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public final class ExperimentTask extends AbstractTask {
    public final Map valueMap;
    public final View view;
    public final Context context;

    public ExperimentTask(AdRequestContext adRequestContext, String label, String detail,
                          ConfigBuilder builder, int code, int extraCode,
                          Map map, View view, Context context) {
        super(adRequestContext,
                "8A6/EDFVHoT40S+hatGoptnyThtgSNe3d9RgnDPM1sB7IlgQEsqPlgL1Jhl6dC4s",
                "93eE6DMOIbdNN+XzPfwTeV3VtXW82G23sIL9X3G1CFc=",
                builder, code, 85);
        this.valueMap = map;
        this.view = view;
        this.context = context;
    }

    public final long getValue(int key) {
        // Keys are autoboxed Integers; a missing key yields Long.MIN_VALUE, which is passed to the
        // method.
        return valueMap.containsKey(key) ? (Long) valueMap.get(key) : Long.MIN_VALUE;
    }

    @Override // app.ads.AbstractTask
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        long[] inputArray = new long[2];
        inputArray[0] = getValue(1);
        inputArray[1] = getValue(2);
        // Falls back to the request context's context when none was given to the constructor.
        Context contextToUse = context == null ? requestContext.getContext() : context;
        // The returned array must hold at least four longs; indices 1 and 3 replace the map
        // entries for the next run.
        long[] resultArray = (long[]) method.invoke(null, inputArray, contextToUse, view);
        long metricValue1 = resultArray[0];
        valueMap.put(1, resultArray[1]);
        long metricValue2 = resultArray[2];
        valueMap.put(2, resultArray[3]);
        // Locks the builder while setting both values, so code synchronizing on it sees them
        // written together.
        synchronized (builder) {
            builder.setLongValue23(metricValue1);
            builder.setLongValue24(metricValue2);
        }
    }
}
