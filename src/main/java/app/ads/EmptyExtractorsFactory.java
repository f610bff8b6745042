/*
 * Ignores the URI and headers and returns a new zero-length Extractor array on every call; callers
 * share the single INSTANCE.
 */
package app.ads;

import android.net.Uri;

import java.util.Map;

/**
 * Provides an empty array of {@link Extractor}s.
 */
public final class EmptyExtractorsFactory implements ExtractorsFactory {

  public static final EmptyExtractorsFactory INSTANCE = new EmptyExtractorsFactory();

  @Override
  public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    int flags = ExtractorFlags.DEFAULT_FLAGS;
    return new Extractor[0];
  }

}
