/*
 * Declares one conversion step whose failure surfaces as zzdtx, zzfan or JSONException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdtx;
import com.google.android.gms.internal.ads.zzfan;

import org.json.JSONException;

public interface Converter {
    Object convert(Object input) throws zzdtx, zzfan, JSONException;
}
