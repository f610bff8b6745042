/*
 * Wraps a map through MapHolder and returns its entries both from getMap and from the MapSource
 * get method.
 */
package app.ads;

import java.util.Map;

public final class CachedMapView extends MapHolder implements MapSource {
  public CachedMapView(Map map, BuilderAccess access) {
    super(map);
  }

  public static MapViewBuilder createEntry(int size) {
    return new MapViewBuilder(1, null);
  }

  public final Map getMap() {
    return this.getEntries();
  }

  @Override
  public final Object get() {
    return this.getEntries();
  }
}
