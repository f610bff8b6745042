/*
 * On each ad event, converts the held response pair into an entry and appends it to the builder.
 * The entry is keyed by the request key of the secondary response, and the event argument does not
 * take part.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

public final class AdViewCallbackAdapter implements ReportingSink {
    public final RequestInfo requestInfo;
    public final AdResponseHolder2 adResponse;
    public final ResponseBuilder builder;
    public final ResponseConverter converter;

    public AdViewCallbackAdapter(AdResponseHolder2 response, ResponseBuilder builder, ResponseConverter converter) {
        this.adResponse = response;
        this.builder = builder;
        this.converter = converter;
        // This is read once at construction, so a null secondary response fails here with
        // NullPointerException rather than on the first event.
        this.requestInfo = response.secondary.requestInfo;
    }

    @Override
    public final void onAdEvent(zze zze) {
        this.builder.add(this.converter.convert(this.adResponse, null, this.requestInfo.key));
    }
}
