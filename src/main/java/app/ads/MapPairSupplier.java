/*
 * Combines two map factories into a MapPair. Each get calls the first factory, then the second,
 * and wraps both results in a new pair.
 */
package app.ads;

import java.util.Map;

public final class MapPairSupplier implements Factory {
   public final Provider firstMapSupplier;
   public final Provider secondMapSupplier;

   public MapPairSupplier(Provider firstMapSupplier, Provider secondMapSupplier) {
      this.firstMapSupplier = firstMapSupplier;
      this.secondMapSupplier = secondMapSupplier;
   }

   @Override
   public final MapPair get() {
      Map firstMap = ((MapFactory) this.firstMapSupplier).get();
      Map secondMap = ((MapFactory) this.secondMapSupplier).get();
      return new MapPair(firstMap, secondMap);
   }
}
