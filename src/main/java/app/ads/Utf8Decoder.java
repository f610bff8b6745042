/*
 * Decodes one UTF-8 sequence, given as signed Java bytes, into UTF-16 chars, and throws
 * zzgpy.zzd() on malformed input.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpy;

public abstract class Utf8Decoder {

    /**
     * True for any byte below 0xE0, so it also holds for ASCII and continuation bytes.
     */
    public static boolean isThreeByteLead(byte lead) {
        return lead < -32;
    }

    public static boolean isFourByteLead(byte lead) {
        return lead < -16;
    }

    public static void decodeTwoByte(byte lead, byte second, char[] out, int index) throws zzgpy {
        // 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9, while leads 0xC0 and 0xC1 fail the -62 check.
        if (lead >= -62 && !isContinuation(second)) {
            out[index] = (char)((lead & 31) << 6 | second & 63);
        } else {
            throw zzgpy.zzd();
        }
    }

    // Rejects overlong encodings and UTF-16 surrogate code points.
    public static void decodeThreeByte(byte lead, byte second, byte third, char[] out, int index) throws zzgpy {
        // 0xE2 0x82 0xAC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
        if (!isContinuation(second) && (lead != -32 || second >= -96) && (lead != -19 || second < -96) && !isContinuation(third)) {
            char decoded = (char)((lead & 15) << 12 | (second & 63) << 6 | third & 63);
            out[index] = decoded;
        } else {
            throw zzgpy.zzd();
        }
    }

    // Writes the code point as a high/low surrogate pair.
    public static void decodeFourByte(byte lead, byte second, byte third, byte fourth, char[] out, int index) throws zzgpy {
        // The shifted sum accepts 0xF0 only with a second byte of 0x90 or more and 0xF4 only below
        // 0x90, capping output at U+10FFFF.
        if (!isContinuation(second) && (lead << 28) + (second + 112) >> 30 == 0 && !isContinuation(third) && !isContinuation(fourth)) {
            int codePoint = (lead & 7) << 18 | (second & 63) << 12 | (third & 63) << 6 | fourth & 63;
            // U+1F600 yields 0xD83D and then 0xDE00, so out needs room at index + 1.
            out[index] = (char)(55232 + (codePoint >>> 10));
            out[index + 1] = (char)(56320 + (codePoint & 1023));
        } else {
            throw zzgpy.zzd();
        }
    }

    // True when the byte is not a continuation byte (10xxxxxx).
    public static boolean isContinuation(byte value) {
        return value > -65;
    }

    public static boolean isAscii(byte value) {
        return value >= 0;
    }
}
