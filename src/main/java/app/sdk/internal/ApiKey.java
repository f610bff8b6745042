/*
 * Identifies an API by its name string. Equality, hashing and bundle export all depend solely on
 * apiName, so two keys with the same name, or two keys whose names are both null, are
 * interchangeable.
 */
package app.sdk.internal;

import android.os.Bundle;

public class ApiKey implements com.google.android.gms.common.api.qbxsmfdq_2.l_2 {

    /**
     * Built without setting a name, so its apiName is null and toBundle yields an empty bundle.
     */
    public static final ApiKey DEFAULT_KEY = builder().build();
    public final String apiName;

    public ApiKey(String apiName, ClientOptions clientOptions) {
        this.apiName = apiName;
    }

    public static Builder builder() {
        return new Builder((ServiceBase)null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            return false;
        }
        ApiKey apiKey = (ApiKey) obj;
        return Objects2.equal(apiName, apiKey.apiName);
    }

    @Override
    public final int hashCode() {
        // For a null name this is 31, which matches equals treating two null names as equal.
        return Objects2.hash(this.apiName);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        String name = apiName;
        if (name != null) {
            bundle.putString("api", name);
        }
        return bundle;
    }

    public static class Builder {
        public String apiName;

        public Builder(ServiceBase serviceBase) { }

        public ApiKey build() {
            return new ApiKey(apiName, (ClientOptions) null);
        }
    }
}
