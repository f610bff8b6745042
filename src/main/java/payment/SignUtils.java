package payment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.dalreren.utils.StringUtils;

/**
 * MD5 signing of the payment requests and the app's signing certificates.
 */
public abstract class SignUtils {
    /** The signature of a request text: its MD5, or defaultValue when it can't be made. */
    public static String sign(String text, String defaultValue) {
        return StringUtils.getMD5Str(text, defaultValue);
    }

    /**
     * Gives the same digest as sign.
     */
    public static String md5(String text, String defaultValue) {
        return StringUtils.getMD5Str(text, defaultValue);
    }

    /**
     * Writes the bytes as hex text, for example a signing certificate's.
     */
    public static String encodeSignature(byte[] data) {
        return StringUtils.byte2hex(data);
    }

    public static Signature[] getSignatures(Context context) {
        try {
            // Any exception gives null, so callers must check for it.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
            return null;
        }
    }
}
