/*
 * Handles a touch message by parsing tx, ty and td from the map as integers. When the host has a
 * config snapshot, it adds that touch to the snapshot's touch sink.
 */
package app.ads;

import java.util.Map;

public final class TouchGmsgHandler implements Handler2 {
  public static final TouchGmsgHandler instance = new TouchGmsgHandler();

  @Override
  public final void handle(Object obj, Map map) {
    GmsgHost host = (GmsgHost) obj;
    Handler2 gmsgHandler = GmsgHandlers.baseHandler;
    String tx = (String) map.get("tx");
    String ty = (String) map.get("ty");
    String td = (String) map.get("td");
    // A missing or non-numeric value makes parseInt throw NumberFormatException, which only logs a
    // warning; for example, a tx of "12.5" records nothing.
    try {
      int x = Integer.parseInt(tx);
      int y = Integer.parseInt(ty);
      int time = Integer.parseInt(td);
      ConfigSnapshot configSnapshot = host.getConfigSnapshot();
      if (configSnapshot != null) {
        configSnapshot.getTouchSink().addTouch(x, y, time);
      }
    } catch (NumberFormatException e) {
      AdLog.warn("Could not parse touch parameters from gmsg.");
    }
  }
}
