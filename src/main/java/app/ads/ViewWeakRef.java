/*
 * Holds a View weakly, so keeping this reference does not stop the view from being garbage
 * collected.
 */
package app.ads;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewWeakRef extends WeakReference {
    public ViewWeakRef(View view) {
        super(view);
    }
}
