/*
 * Declares a media extraction contract: setup from a data source, URI, headers, offset and length,
 * then reading into a seek position, seeking, position queries, release and disabling seeks.
 */
package app.ads;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface MediaExtractor {
    void init(DataReader dataSource, Uri uri, Map responseHeaders, long offset, long length, StoragePaths callback) throws IOException;

    int read(SeekPosition output) throws IOException;

    void seek(long position, long timeUs);

    long getPosition();

    void release();

    void disableSeeking();
}
