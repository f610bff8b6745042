/*
 * Key pairing an object compared by reference, not equals, with an int index; two keys match only
 * for the same instance and index.
 */
package billing;

public final class IdentityKey {
    public final Object reference;
    public final int index;
    
    public IdentityKey(Object reference, int index) {
      this.reference = reference;
      this.index = index;
    }

    @Override
    public final boolean equals(Object object) {
      if (!(object instanceof IdentityKey)) {
        return false;
      }
      IdentityKey that = (IdentityKey) object;
      return this.index == that.index && this.reference == that.reference;
    }

    @Override
    public final int hashCode() {
      // Combines the identity hash and the index; e.g. identity hash 2 and index 3 give 2*65535+3
      // = 131073, and larger products simply wrap.
      return System.identityHashCode(reference) * 0xFFFF + index;
    }
  }
