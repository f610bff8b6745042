/*
 * Immutable holder for three zzbz values, kept in first, second, third order.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbz;

public final class TriplePayload {
    public final zzbz first;
    public final zzbz second;
    public final zzbz third;

    public TriplePayload(zzbz first, zzbz second, zzbz third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
