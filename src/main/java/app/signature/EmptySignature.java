package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/** A {@link Key} implementation with no actual state. */
public final class EmptySignature implements Key {
  /**
   * Shared instance; with no state and no equals override, only reference identity distinguishes
   * it, so callers should reuse this one.
   */
  public static final EmptySignature INSTANCE = new EmptySignature();

  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }


}
