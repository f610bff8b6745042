/*
 * Offers one shared listener whose accept discards every value it receives.
 */
package app.ads;

public final class NoOpListener implements ValueConsumer {

  public static final NoOpListener instance = new NoOpListener();

  @Override
  public final void accept(Object sink) {}
}
