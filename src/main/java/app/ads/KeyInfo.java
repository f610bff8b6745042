/*
 * Immutable description of a key: status, id, type and prefix, with value equality over all four.
 */
package app.ads;

import java.util.Arrays;

public final class KeyInfo {
    public final LifecycleState status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public KeyInfo(LifecycleState status, int keyId, String keyType, String keyPrefix, KeyInfoExtras extras) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KeyInfo)) {
            return false;
        }
        KeyInfo keyInfo = (KeyInfo) o;
        // status is compared by reference; keyType and keyPrefix must be non-null on this object,
        // since equals is called on them.
        return this.status == keyInfo.status && this.keyId == keyInfo.keyId && this.keyType.equals(keyInfo.keyType) && this.keyPrefix.equals(keyInfo.keyPrefix);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal objects hash alike.
        return Arrays.hashCode(new Object[]{this.status, this.keyId, this.keyType, this.keyPrefix});
    }

    public int getKeyId() {
        return this.keyId;
    }

    @Override
    public String toString() {
        // For keyId 5, keyType "t" and keyPrefix "p" this gives "(status=<status>, keyId=5,
        // keyType='t', keyPrefix='p')".
        return String.format("(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')", new Object[]{this.status, this.keyId, this.keyType, this.keyPrefix});
    }
}
