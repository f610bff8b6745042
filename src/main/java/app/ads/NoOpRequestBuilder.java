/*
 * Every with method and both self methods return this same instance without storing their
 * argument, so chained calls succeed but leave no state behind.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zze;

/** Builder that ignores every setting and builds no result. */
public final class NoOpRequestBuilder implements ErrorCallback {

  @Override
  public final ErrorCallback self() {
    return this;
  }

  @Override
  public final ErrorCallback withClientInfo(zze clientInfo) {
    return this;
  }

  @Override
  public final ErrorCallback self1() {
    return this;
  }

  /**
   * Always returns null, so anything that builds from this object must handle a null result.
   */
  @Override
  public final synchronized RequestResult build() {
    return null;
  }

  /**
   * isDone always answers false and isSuccess always answers true, whatever was passed to the with
   * methods.
   */
  @Override
  public final synchronized boolean isDone() {
    return false;
  }

  @Override
  public final synchronized boolean isSuccess() {
    return true;
  }

  @Override
  public final ErrorCallback withFlag(boolean flag) {
    return this;
  }

  @Override
  public final ErrorCallback withError(Throwable throwable) {
    return this;
  }

  @Override
  public final ErrorCallback withAdInfo(AdInfo adInfo) {
    return this;
  }

  @Override
  public final ErrorCallback withString(String contentInfo) {
    return this;
  }

  @Override
  public final ErrorCallback withString2(String mediationConfig) {
    return this;
  }

  @Override
  public final ErrorCallback withCode(int requestId) {
    return this;
  }

  @Override
  public final ErrorCallback withName(String adUnitId) {
    return this;
  }
}
