/*
 * Adapts FileCache to the SourceDecoder interface: canHandle and decode cast the incoming object
 * to File and delegate to accepts, which always answers true, and to createCache, which ignores
 * width, height and options and wraps the file.
 */
package app.file;

import java.io.File;

import resource.CachedResource;

import decoder.Options;
import decoder.SourceDecoder;

public class FileCacheFactory implements SourceDecoder {
    public CachedResource createCache(File file, int width, int height, Options options) {
        return new FileCache(file);
    }

    public boolean accepts(File file, Options options) {
        return true;
    }

    @Override
    public boolean canHandle(Object obj, Options options) {
        // A non-File argument makes this cast throw ClassCastException.
        return accepts((File) obj, options);
    }

    @Override
    public CachedResource decode(Object obj, int width, int height, Options options) {
        return createCache((File) obj, width, height, options);
    }
}
