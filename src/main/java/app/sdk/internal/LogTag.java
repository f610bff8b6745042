/*
 * Holds a log tag of at most 23 characters and an optional suffix, normalising an empty suffix to
 * null.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class LogTag {

    public final String tag;
    public final String suffix;

    public LogTag(String tag) {
        this(tag, null);
    }

    public LogTag(String tag, String logSuffix) {
        Preconditions.checkNotNull(tag, "log tag cannot be null");
        // A 24-character tag fails here with an exception message naming the tag and the
        // 23-character limit.
        Preconditions.checkArgument(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
        this.tag = tag;
        if (logSuffix == null || logSuffix.length() <= 0) {
            this.suffix = null;
        } else {
            this.suffix = logSuffix;
        }
    }
}
