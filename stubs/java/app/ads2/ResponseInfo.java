package app.ads2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Google Mobile Ads SDK's ResponseInfo: the id of one ad response and the
 * mediation adapter that served it.
 */
public final class ResponseInfo {
    public final String responseId;
    public final String mediationAdapterClassName;

    public ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    /**
     * Two keys only; the SDK's JSON also lists the adapter responses.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("Response ID", responseId);
        obj.put("Mediation Adapter Class Name", mediationAdapterClassName);
        return obj;
    }
}
