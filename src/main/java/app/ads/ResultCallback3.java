/*
 * Remote callback that builds ParcelData from the request's id and extras at call time, then
 * passes it with label and data to handleRequest. The object it is called on must be a
 * RemoteService, or the cast throws.
 */
package app.ads;

public final class ResultCallback3 implements RemoteCallback {
    public final RequestInfo source;
    public final String label;
    public final String data;

    public ResultCallback3(RequestInfo requestInfo, String label, String data) {
        this.source = requestInfo;
        this.label = label;
        this.data = data;
    }

    @Override
    public final void call(Object obj) {
        ParcelData parcelDataFromSourceAndExtras = new ParcelData(
                source.getRequestId(),
                source.getExtras()
        );
        ((RemoteService) obj).handleRequest(parcelDataFromSourceAndExtras, label, data);
    }
}
