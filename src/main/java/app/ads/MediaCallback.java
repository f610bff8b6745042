/*
 * Callback that turns a prefetch payload into a task and receives cached entries.
 */
package app.ads;

public interface  MediaCallback{

    ListenableTask onRequest(PrefetchPayload mediaRequest);

    void onResult(CachedAdEntry ret);

}
