/*
 * Fluent builder over a generated message type. The constructor hands the base class a message
 * instance. Each setter writes one field through a static e2_2 method and returns this, so calls
 * can be chained.
 */
package app.ads;

public final class ProtoBuilderWrapper extends GeneratedBuilder implements ProtoBuilder {

   public ProtoBuilderWrapper(ProtoConfig config) {
      super(com.google.android.gms.internal.ads.e2_2.jjs());
   }

   public final ProtoBuilderWrapper setSessionId(String sessionId) {
      // ensureMutable runs before this.message is read, so if the base class replaces the message
      // there, the cast and the write act on the new instance. Every setter keeps the same order.
      this.ensureMutable();
      com.google.android.gms.internal.ads.e2_2.OI2((com.google.android.gms.internal.ads.e2_2) this.message, sessionId);
      return this;
   }

   public final ProtoBuilderWrapper setCount(int count) {
      this.ensureMutable();
      com.google.android.gms.internal.ads.e2_2.sah((com.google.android.gms.internal.ads.e2_2) this.message, count);
      return this;
   }

   public final ProtoBuilderWrapper setPayload(com.google.android.gms.internal.ads.y1_2 payload) {
      this.ensureMutable();
      com.google.android.gms.internal.ads.e2_2.Oja((com.google.android.gms.internal.ads.e2_2) this.message, payload);
      return this;
   }

   public final ProtoBuilderWrapper setPriority(int priority) {
      this.ensureMutable();
      com.google.android.gms.internal.ads.e2_2.Ok1((com.google.android.gms.internal.ads.e2_2) this.message, priority);
      return this;
   }

   public final ProtoBuilderWrapper setLabel(String label) {
      this.ensureMutable();
      com.google.android.gms.internal.ads.e2_2.wre((com.google.android.gms.internal.ads.e2_2) this.message, label);
      return this;
   }
}
