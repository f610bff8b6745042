/*
 * Holds a read-only view of the given map. Later changes made through the original map still show
 * through the view.
 */
package app.ads;

import java.util.Collections;
import java.util.Map;

public abstract class MapHolder implements Factory {
   public final Map entries;

   public MapHolder(Map entries) {
      this.entries = Collections.unmodifiableMap(entries);
   }

   public final Map getEntries() {
      return this.entries;
   }
}
