/*
 * Decodes one UTF-8 sequence into chars at a given index, throwing zzhr on malformed input. Bytes
 * are signed, so continuation bytes 0x80..0xBF appear as -128..-65, and lead bytes are checked
 * against negative constants. The caller picks the handler by the lead byte and supplies room for
 * two chars in the four-byte case.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzhr;

 public abstract class Utf8Decoder
 {
   public static boolean isMalformedContinuation(byte paramByte)
   {
     // True for any byte above -65, meaning anything outside the continuation range 0x80..0xBF.
     return paramByte > -65;
   }
   
   public static void handleTwoBytes(byte paramByte1, byte paramByte2, char[] paramArrayOfChar, int paramInt)
     throws zzhr
   {
     // Lead bytes below -62 (0xC0, 0xC1) could only encode values under 0x80 again. Example: 0xC3
     // 0xA9 gives (3<<6)|0x29 = 0xE9.
     if ((paramByte1 < -62) || (isMalformedContinuation(paramByte2))) {
       throw new zzhr("Protocol message had invalid UTF-8.");
     }
     paramArrayOfChar[paramInt] = ((char)((paramByte1 & 0x1F) << 6 | paramByte2 & 0x3F));
   }
   
   public static boolean isAscii(byte paramByte)
   {
     // Signed bytes 0..127 are exactly the single-byte ASCII range.
     return paramByte >= 0;
   }
   
   public static void handleThreeBytes(byte paramByte1, byte paramByte2, byte paramByte3, char[] paramArrayOfChar, int paramInt)
     throws zzhr
   {
     // rejects overlong encodings and surrogate code points
     if ((isMalformedContinuation(paramByte2)) || ((paramByte1 == -32) && (paramByte2 < -96)) || ((paramByte1 == -19) && (paramByte2 >= -96)) || (isMalformedContinuation(paramByte3))) {
       throw new zzhr("Protocol message had invalid UTF-8.");
     }
     // Example: 0xE2 0x82 0xAC gives (2<<12)|(2<<6)|0x2C = 0x20AC.
     paramArrayOfChar[paramInt] = ((char)((paramByte1 & 0xF) << 12 | (paramByte2 & 0x3F) << 6 | paramByte3 & 0x3F));
   }
   
   public static void handleFourBytes(byte paramByte1, byte paramByte2, byte paramByte3, byte paramByte4, char[] paramArrayOfChar, int paramInt)
     throws zzhr
   {
     // The shifted-sum test accepts only lead and second byte pairs for code points
     // 0x10000..0x10FFFF.
     if ((!isMalformedContinuation(paramByte2)) && ((paramByte1 << 28) + (paramByte2 + 112) >> 30 == 0) && (!isMalformedContinuation(paramByte3)) && (!isMalformedContinuation(paramByte4)))
     {
       int i = (paramByte1 & 0x7) << 18 | (paramByte2 & 0x3F) << 12 | (paramByte3 & 0x3F) << 6 | paramByte4 & 0x3F;
       // split the code point into a surrogate pair
       paramArrayOfChar[paramInt] = ((char)(55232 + (i >>> 10)));
       // 55232 is 0xD7C0, that is 0xD800 minus (0x10000>>10), so the usual subtraction of 0x10000
       // is folded in; e.g. 0x1F600 becomes 0xD83D and 0xDE00, filling two slots.
       paramArrayOfChar[(paramInt + 1)] = ((char)(56320 + (i & 0x3FF)));
       return;
     }
     throw new zzhr("Protocol message had invalid UTF-8.");
   }
 }
