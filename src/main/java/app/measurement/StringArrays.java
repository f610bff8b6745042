/*
 * Maps a value to its counterpart by position in two parallel String arrays, returning null when
 * there is no match.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public abstract class StringArrays {
    public static String mapValue(String value, String[] from, String[] to) {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(to);
        int from_len = from.length;
        int to_len = to.length;
        // Only pairs that exist in both arrays are searched. Example: value "b", from
        // {"a","b","c"}, to {"x","y"} gives "y", but "c" gives null because index 2 is never
        // checked.
        int count = Math.min(from_len, to_len);
        for (int i = 0; i < count; i++) {
            // A null value matches a null entry in from. With duplicate entries the first match
            // wins, and a null result can also mean the matching to entry is itself null.
            if (value == null) {
                if (from[i] == null) {
                    return to[i];
                }
            } else if (value.equals(from[i])) {
                return to[i];
            }
        }
        return null;
    }
}
