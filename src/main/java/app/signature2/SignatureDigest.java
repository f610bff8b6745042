/*
 * Builds a text fingerprint of the app's own signing certificates: each certificate's bytes are
 * SHA-1 hashed, Base64 encoded and joined with ':' separators. A missing package or algorithm
 * yields an empty string instead of an exception.
 */
package app.signature2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureDigest {
    public static final SignatureDigest INSTANCE = new SignatureDigest();
    
    public static final String getSignatureHash(Context ctx) {
        try {
            Signature[] signatures = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 64).signatures;
            StringBuilder builder = new StringBuilder();
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            for (Signature signature : signatures) {
                // digest() resets the MessageDigest, so each certificate is hashed on its own
                // rather than chained onto the previous one.
                digest.update(signature.toByteArray());
                builder.append(Base64.encodeToString(digest.digest(), 0));
                builder.append(":");
            }
            // drop the trailing separator
            if (builder.length() > 0) {
                // With two certificates the builder holds "A:B:", and this trims it to "A:B". With
                // none it stays empty.
                builder.setLength(builder.length() - 1);
            }
            return builder.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
    
    private SignatureDigest() {
        super();
    }
}
