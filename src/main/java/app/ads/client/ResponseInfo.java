/*
 * Read-only view of an ad response: its id, mediation adapter class name, adapter list, extras,
 * mediation tag and a zzu value. It extends IInterface so it can be served over a binder.
 */
package app.ads.client;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzu;

import java.util.List;

public interface ResponseInfo extends IInterface {
    String getResponseId();

    String getMediationAdapterClassName();

    List getAdapters();

    zzu getResponseParcel();

    Bundle getExtras();

    String getMediationTag();
}
