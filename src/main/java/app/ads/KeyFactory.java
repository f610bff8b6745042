/*
 * Base for factories that build an object from a ByteSerializableMessage and report the class they
 * handle.
 */
package app.ads;

import java.security.GeneralSecurityException;

public abstract class KeyFactory {
    public final Class type;

    public KeyFactory(Class cls) {
        this.type = cls;
    }

    public final Class getType() {
        return this.type;
    }

    /**
     * Subclasses signal bad or unsupported input with GeneralSecurityException.
     */
    public abstract Object create(ByteSerializableMessage byteSerializableMessage) throws GeneralSecurityException;
}
