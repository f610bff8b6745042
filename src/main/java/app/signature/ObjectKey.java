/*
 * Turns any non-null object into a Glide key: equality and hashing go to the wrapped object, while
 * the disk key digests its toString text encoded with Key.CHARSET.
 */
package app.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/** Safely wraps arbitrary objects to generate keys. */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    // checkNotNull throws on null, so equals and hashCode never meet a null object.
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Objects equal by equals but with different toString text give different disk keys.
    String string = object.toString();
    messageDigest.update(string.getBytes(CHARSET));
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
