package app.ads;

import com.google.android.gms.internal.ads.zzfef;

/** Hands the holder's payload and tag to each received {@link PayloadReceiver}. */
public final class SignalConsumer implements ResultConsumer {
  public final PayloadHolder source;

  public SignalConsumer(PayloadHolder source) {
    this.source = source;
  }

  @Override
  public final void accept(Object input) {
    // The field is read once into a local so payload and tag come from the same holder reference.
    PayloadHolder source = this.source;
    ((PayloadReceiver) input).receive((zzfef) source.payload(), source.tag());
  }
}
