/*
 * load takes the sink's params map, hands it to signalConsumer.augment, and then encodes that same
 * map with signalSource; store does nothing.
 */
package app.ads;

import java.util.Map;

public final class RequestSignalProvider implements KeyedStringHolder {

  public final ParamsEncoder signalSource;
  public final ParamsAugmenter signalConsumer;

  public RequestSignalProvider(ParamsEncoder signalSource, ParamsAugmenter signalConsumer) {
    this.signalSource = signalSource;
    this.signalConsumer = signalConsumer;
  }

  @Override
  public final void store(AdSink info) {
    /* no-op */
  }

  @Override
  public final String load(AdSink info) {
    Map map = info.params();
    // Augmenting happens before encoding, so entries the augmenter puts into the map appear in the
    // encoded string.
    signalConsumer.augment(map);
    return signalSource.encode(map);
  }
}
