/*
 * Renders a byte sequence as a C-style escaped string: control characters, quotes and backslash
 * get named escapes, printable ASCII is copied, and every other byte becomes a three-digit octal
 * escape.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzgk;

/**
 * Converts the bytes of a {@link zzgk} to an escaped ASCII string.
 */
public abstract class ByteEscaper {

  public static String escapeBytes(zzgk input) {
    // The capacity is the input length, a lower bound, since escapes take two to four characters
    // per byte.
    StringBuilder builder = new StringBuilder(input.zzd());
    for (int i = 0; i < input.zzd(); i++) {
      byte c = input.zza(i);
      switch (c) {
        case '\n': builder.append("\\n"); break;
        case '\r': builder.append("\\r"); break;
        case '\t': builder.append("\\t"); break;
        case 11: builder.append("\\v");  break;  // \v for vertical tab.
        case '\f': builder.append("\\f"); break;
        case 7: builder.append("\\a");  break;
        case '\b': builder.append("\\b"); break;
        case '\\': builder.append("\\\\"); break;
        case '\'': builder.append("\\'"); break;
        case '\"': builder.append("\\\""); break;
        default:
          if (c >= 0x20 && c <= 0x7e) {
            builder.append((char) c);
          } else {
            builder.append('\\');
            // Bytes are signed, so 0xFF arrives as -1, but masking each shift still yields three
            // digits: -1 gives 3, 7, 7 for \377, and -128 gives 2, 0, 0 for \200.
            builder.append((char) ('0' + ((c >>> 6) & 3)));
            builder.append((char) ('0' + ((c >>> 3) & 7)));
            builder.append((char) ('0' + (c & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }
}
