/*
 * Abstract supplier of an Android Context and an event sink.
 */
package app.measurement.ipc;

import android.content.Context;

public abstract class ContextSource {
    public abstract Context getContext();

    public abstract f9.I1_2 getEventSink();
}
