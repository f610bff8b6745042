/*
 * Writes an attestation token into the "pii" object of a JSON request body passed in as a plain
 * Object.
 */
package app.ads;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AttestationTokenApplier implements Consumer3 {
    public final String token;

    public AttestationTokenApplier(String str) {
        this.token = str;
    }

    @Override
    public final void accept(Object obj) {
        try {
            JSONObject pii = util.JsonHelper.getOrCreateObject((JSONObject) obj, "pii");
            // An empty or null token leaves "pii" without "attok".
            if (!TextUtils.isEmpty(this.token)) {
                pii.put("attok", this.token);
            }
        } catch (JSONException e) {
            util.AdLogging.logException("Failed putting attestation token.", e);
        }
    }
}
