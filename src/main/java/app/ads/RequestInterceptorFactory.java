/*
 * Exposes a shared factory whose createInterceptors returns one new DefaultInterceptor(0) for
 * every request, whatever its URL and headers.
 */
package app.ads;

import android.net.Uri;

import java.util.Map;

public final class RequestInterceptorFactory implements InterceptorFactory {

    public static final RequestInterceptorFactory instance = new RequestInterceptorFactory();

    @Override
    public final Interceptor[] createInterceptors(Uri url, Map headers) {
        int level = RuntimeInfo.level;
        return new Interceptor[]{ new DefaultInterceptor(0) };
    }
}
