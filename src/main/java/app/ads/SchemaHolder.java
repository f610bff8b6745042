/*
 * Holds two schema objects, each obtained from a static factory call when an instance is built;
 * the constructor ignores its argument.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfsc;
import com.google.android.gms.internal.ads.zzfsf;

public final class SchemaHolder {

    public SchemaHolder(SchemaMarker builder) {
    }

    public final zzfsf schemaA = zzfsf.zzd();

    public final zzfsc schemaB = zzfsc.zzl();

}
