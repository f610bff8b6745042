package app.ads;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.zzbzx;

public final class AppOpenExtrasFiller implements Consumer3 {
    public final zzw clientInfo;
    public final zzbzx adResponse;
    public final boolean appSwitched;

    public AppOpenExtrasFiller(zzw clientInfo, zzbzx adResponse, boolean appSwitched) {
        this.clientInfo = clientInfo;
        this.adResponse = adResponse;
        this.appSwitched = appSwitched;
    }

    @Override // app.ads.Consumer3
    public final void fillBundle(Object value) {
        // Any value that is not a Bundle throws ClassCastException here.
        Bundle bundle = (Bundle) value;
        ConfigFlag configFlag = AdConstants.APP_OPEN_VERSION_FLAG;
        if (this.adResponse.I >= ((Integer) AdSettings.holder.getValue().get(configFlag)).intValue()) {
            bundle.putString("app_open_version", "2");
        }
        ConfigFlag switchedFlag = AdConstants.APP_SWITCHED_FLAG;
        if (((Boolean) AdSettings.holder.getValue().get(switchedFlag)).booleanValue()) {
            bundle.putBoolean("app_switched", this.appSwitched);
        }
        zzw info = this.clientInfo;
        // Null client info leaves avo unset, as do O values other than 1 or 2.
        if (info != null) {
            int i = info.O;
            if (i == 1) {
                bundle.putString("avo", "p");
            } else if (i == 2) {
                bundle.putString("avo", "l");
            }
        }
    }
}
