/*
 * Builds a Glide cache key from the app version signature plus the night-mode bits of the current
 * configuration, so the same image is cached separately for light and dark mode. obtain is the
 * entry point from a Context; equals, hashCode and updateDiskCacheKey all use both parts.
 */
package app.signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.util.Util;

/**
 * A {@link Key} implementation that wraps another {@link Key} and combines it with the
 * current UI night mode.
 */
public final class ConfigurationSignature implements Key {
  
  public final int uiMode;
  
  public final Key signature;

  public ConfigurationSignature(int uiMode, Key signature) {
    this.uiMode = uiMode;
    this.signature = signature;
  }

  public static Key obtain(Context context) {
    Key applicationSignature = ApplicationVersionSignature.obtain(context);
    // Masking keeps only the night-mode bits, so other uiMode changes leave the key as it was.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new ConfigurationSignature(uiMode, applicationSignature);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ConfigurationSignature) {
      ConfigurationSignature other = (ConfigurationSignature) o;
      return uiMode == other.uiMode && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Util.hashCode(signature, uiMode);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    signature.updateDiskCacheKey(messageDigest);
    // ByteBuffer writes the int big-endian, giving four bytes fed in after the wrapped key's
    // bytes.
    byte[] uiModeArray = ByteBuffer.allocate(4).putInt(uiMode).array();
    messageDigest.update(uiModeArray);
  }
}
