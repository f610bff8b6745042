/*
 * Stateless extractor factory shared through INSTANCE; each call returns a new one-element array
 * holding a fresh ContainerExtractor(0), whatever the URI and map.
 */
package app.ads;

import android.net.Uri;

import java.util.Map;

public final class SingleExtractorProvider implements ExtractorProvider {
    public static final SingleExtractorProvider INSTANCE = new SingleExtractorProvider();

    @Override
    public final StreamExtractor[] createExtractors(Uri uri, Map map) {
        return new StreamExtractor[]{new ContainerExtractor(0)};
    }
}
