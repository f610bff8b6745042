/*
 * Function that records an incoming zzbue as the source loader's pending response, wrapped with
 * ResponseData built from its f field and a null third part, and only then returns the loader's
 * result.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbue;

public final class ResponseApplier implements ResponseFunction {
    public final ResponseLoader source;

    public ResponseApplier(ResponseLoader source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object object) {
        zzbue response = (zzbue) object;
        ResponseLoader.setPendingResponse(source, new ResponseHolder(response, new ResponseData(response.f), null));
        return ResponseLoader.getResult(source);
    }
}
