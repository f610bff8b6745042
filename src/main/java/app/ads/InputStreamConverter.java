/*
 * Stateless singleton converter that maps its input to an already completed task holding null.
 */
package app.ads;

import java.io.InputStream;

public final class InputStreamConverter implements ValueConverter {
    public static final InputStreamConverter INSTANCE;

    static {
       InputStreamConverter instance = new InputStreamConverter();
        INSTANCE = instance;
    }

    @Override // app.ads.ValueConverter
    public final ListenableTask apply(Object obj) {
       // The cast throws ClassCastException for any argument that is not an InputStream.
       InputStream stream = (InputStream) obj;
       return FutureUtils.immediate(null);
    }
}
