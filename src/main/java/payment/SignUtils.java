package payment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 signing of the payment requests and the app's signing certificates.
 */
public abstract class SignUtils {
    /** The signature of a request text: its MD5. */
    public static String sign(String text, String charset) {
        return md5(text, charset);
    }

    /** The lowercase hex MD5 of the text, in the given charset (UTF-8 when empty). */
    public static String md5(String text, String charset) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return encodeSignature(digest.digest(text.getBytes(Charset.forName(TextUtils.isEmpty(charset) ? "UTF-8" : charset))));
        } catch (Exception e) {
            return "";
        }
    }

    /** Bytes as lowercase hex. */
    public static String encodeSignature(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    public static Signature[] getSignatures(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
            return null;
        }
    }
}
