/*
 * Reads a byte range of a local file, named by a Uri's path, through a RandomAccessFile and
 * reports progress to the base class. open opens the file, seeks to the requested position and
 * works out how many bytes may be read. read hands out at most that many bytes, and close releases
 * the file. read relies on the file and byte count that open sets, so open must succeed first.
 * Failures in all three methods are rethrown as zzgt with an integer code.
 */
package app.ads;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzgt;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class FileDataSource extends BaseDataSource {
    /**
     * Null until open succeeds and again after close.
     */
    public RandomAccessFile file;
    public Uri uri;
    /**
     * Bytes that may still be read before read reports end of input; each successful read lowers
     * it.
     */
    public long bytesRemaining;
    /**
     * True only between a successful open and the next close, so transferEnded runs once per
     * started transfer.
     */
    public boolean opened;

    public FileDataSource() {
        super(false);
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final long open(AdResponse3 dataSpec) throws zzgt {
        // Stored before anything can throw, so getUri returns it even when open fails; close
        // clears it.
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        String path = uri.getPath();
        // Throws NullPointerException before the open attempt when the Uri has no path.
        path.getClass();
        try {
            file = new RandomAccessFile(path, "r");
        } catch (FileNotFoundException e) {
            // A missing file whose Uri has a query or fragment gets its own message, because that
            // text is not part of the path that was looked up.
            if (!TextUtils.isEmpty(uri.getQuery()) || !TextUtils.isEmpty(uri.getFragment())) {
                throw new zzgt(String.format("uri has query and/or fragment, which are not supported. Did you call Uri.parse() on a string containing '?' or '#'? Use Uri.fromFile(new File(path)) to avoid this. path=%s,query=%s,fragment=%s", new Object[]{uri.getPath(), uri.getQuery(), uri.getFragment()}), e, 1004);
            }
            // From API 21 on, a permission failure gets the same code as a SecurityException.
            throw new zzgt(e, DeviceInfo.sdkInt < 21 || !FileErrorClassifier.isPermissionError(e.getCause()) ? 2005 : 2006);
        } catch (SecurityException e2) {
            // Any SecurityException raised while opening gets code 2006, the code the existing
            // note above describes.
            throw new zzgt(e2, 2006);
        } catch (RuntimeException e3) {
            throw new zzgt(e3, 2000);
        }
        try {
            file.seek(dataSpec.position);
            // A length of -1 means read to the end, so a 1000-byte file opened at position 200
            // gives 800 bytes.
            bytesRemaining = dataSpec.length == -1 ? file.length() - dataSpec.position : dataSpec.length;
        } catch (IOException e4) {
            throw new zzgt(e4, 2000);
        }
        // This happens when the position lies past the end of the file; position 1200 in a
        // 1000-byte file with length -1 gives -200.
        if (bytesRemaining < 0) {
            throw new zzgt(null, null, 2008);
        }
        opened = true;
        // Reached only after every check has passed, which pairs this call with
        // transferInitializing at the start of open.
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws zzgt {
        // A zero-length request returns 0 even when the range is used up, because it is checked
        // before the -1 case.
        if (length == 0) {
            return 0;
        }
        long remaining = bytesRemaining;
        if (remaining == 0) {
            return -1;
        }
        try {
            // Clamped to the remaining count so reads never run past the requested range; the cast
            // fits because the result is at most length.
            int toRead = (int) Math.min(remaining, length);
            int read = file.read(buffer, offset, toRead);
            // RandomAccessFile returns -1 at end of file; that value is passed through and the
            // counter is left unchanged.
            if (read > 0) {
                bytesRemaining -= read;
                bytesTransferred(read);
            }
            return read;
        } catch (IOException e) {
            throw new zzgt(e, 2000);
        }
    }

    @Override
    public final void close() throws zzgt {
        uri = null;
        try {
            if (file != null) {
                file.close();
            }
        } catch (IOException e) {
            throw new zzgt(e, 2000);
        } finally {
            file = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }
}
