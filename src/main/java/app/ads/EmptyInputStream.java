/*
 * A stream with no content: every read reports end of stream with -1.
 */
package app.ads;

import java.io.InputStream;

public final class EmptyInputStream extends InputStream {

   public EmptyInputStream(StreamSource source) {
   }

   @Override
   public final int read() {
      return -1;
   }
}
