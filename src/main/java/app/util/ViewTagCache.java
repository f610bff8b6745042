/*
 * Caches child-view lookups in a SparseArray stored as the parent's tag, so repeated finds of the
 * same id skip findViewById; the parent's tag must be unset or already that array.
 */
package app.util;

import android.util.SparseArray;
import android.view.View;

public abstract class ViewTagCache {

    public static View findViewCached(View parent, int viewId) {
        SparseArray<View> viewCache = (SparseArray<View>) parent.getTag();
        if (viewCache == null) {
            viewCache = new SparseArray<View>();
            parent.setTag(viewCache);
        }

        View childView = viewCache.get(viewId);
        // A missing id caches null, so it is searched again on every call.
        if (childView == null) {
            childView = parent.findViewById(viewId);
            viewCache.put(viewId, childView);
        }

        return childView;
    }
}
