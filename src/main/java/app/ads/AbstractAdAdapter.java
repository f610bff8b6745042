/*
 * Declares an abstract subclass that adds no members to what it inherits.
 */
package app.ads;

import com.google.android.gms.internal.ads.transient__2;

public abstract class AbstractAdAdapter extends transient__2 {
}
