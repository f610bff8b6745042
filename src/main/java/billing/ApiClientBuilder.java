/*
 * Builder whose constructor hands its base an object from a static factory call on Ohw_2.
 */
package billing;

public final class ApiClientBuilder
  extends
  ApiBuilderBase
  implements
  ApiBuilder {

  public ApiClientBuilder(Config flags) {
    super(com.google.android.gms.internal.play_billing.Ohw_2.f1h());
  }
}
