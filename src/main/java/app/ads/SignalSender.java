/*
 * reportEvent builds an event carrying the app's package name and kind 2, nests an entry holding
 * the given string with kind 2, and then sends it through a new EventUploader bound to the stored
 * context and looper. Each call creates its own uploader.
 */
package app.ads;

import android.content.Context;
import android.os.Looper;

public final class SignalSender {
  public final Context context;
  public final Looper looper;

  public SignalSender(Context context, Looper looper) {
    this.context = context;
    this.looper = looper;
  }

  public final void reportEvent(String string) {
    EventProtoBuilder builder = com.google.android.gms.internal.ads.I1O_2.O0I();
    builder.setPackageName(this.context.getPackageName());
    builder.setKind(2);
    EventEntryBuilder entry = com.google.android.gms.internal.ads.Iss_2.O0I();
    entry.setValue(string);
    entry.setKind(2);
    builder.setEntry(entry);
    new EventUploader(
            this.context,
            this.looper,
            (com.google.android.gms.internal.ads.I1O_2) builder.build())
        .send();
  }
}
