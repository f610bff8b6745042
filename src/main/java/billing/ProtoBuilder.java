/*
 * Builder whose base receives an object from dga_2.yu0(). addAllExtraMeasurement calls
 * ensureMutable, passes that instance and the values to a static dga_2 method, and returns this
 * for chaining.
 */
package billing;

public final class ProtoBuilder
  extends
  ApiBuilderBase
  implements
  ApiBuilder {

  public ProtoBuilder(
      ServiceBase edgeTreatment) {
    super(com.google.android.gms.internal.play_billing.dga_2.yu0());
  }

  public final ProtoBuilder addAllExtraMeasurement(Iterable values) {
    ensureMutable();
    com.google.android.gms.internal.play_billing.dga_2.aww(
        (com.google.android.gms.internal.play_billing.dga_2) instance, values);
    return this;
  }
}
