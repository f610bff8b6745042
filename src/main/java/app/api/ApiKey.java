/*
 * Identifies an API client by its Api, its options and its tag, so that equal triples compare and
 * hash alike, for example when used as map keys.
 */
package app.api;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.Objects;

public final class ApiKey {

    public final Api api;
    public final Api.ApiOptions callback;
    public final String tag;
    public final int hash;

    public ApiKey(Api api, Api.ApiOptions callback,
                  String tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
        // The hash is computed once from the three final fields, so it stays consistent with
        // equals for the object's whole life.
        this.hash = Objects.hashCode(api, callback, tag);
    }
    
    public static ApiKey of(Api api, Api.ApiOptions callback,
                            String tag) {
        return new ApiKey(api, callback, tag);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (!(obj instanceof ApiKey)) {
            return false;
        } else {
            ApiKey other = (ApiKey) obj;
            // Objects.equal treats two nulls as equal, so keys whose options or tag are null still
            // match each other.
            return Objects.equal(this.api, other.api) && Objects.equal(this.callback,
                    other.callback) && Objects.equal(this.tag, other.tag);
        }
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    public final String getApiName() {
        return api.zad();
    }


}
