/*
 * Fluent builder that gathers URL, timeouts, cache flag, headers and an optional listener, then
 * creates an HttpRequest from them.
 */
package app.ads;

public final class HttpRequestBuilder implements RequestFactory {
    public final HeaderMap headers = new HeaderMap();
    /**
     * Both timeouts start at 8000 unless a setter replaces them.
     */
    public int connectTimeout = 8000;
    public int readTimeout = 8000;
    /**
     * Stays null until setUrl is called; create passes whatever is set.
     */
    public String url;
    public boolean useCaches;
    public ResultCallback listener;

    public final HttpRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public final HttpRequestBuilder setReadTimeout(int timeout) {
        this.readTimeout = timeout;
        return this;
    }

    @Override
    public final HttpRequest create() {
        HttpRequest request = new HttpRequest(
                this.url, this.connectTimeout, this.readTimeout, this.useCaches,
                this.headers, null, false, null
        );
        ResultCallback cb = this.listener;
        if (cb != null) {
            request.setListener(cb);
        }
        return request;
    }

    public final HttpRequestBuilder setListener(ResultCallback resultCallback) {
        this.listener = resultCallback;
        return this;
    }

    public final HttpRequestBuilder setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public final HttpRequestBuilder setUseCaches(boolean useCaches) {
        this.useCaches = useCaches;
        return this;
    }
}
