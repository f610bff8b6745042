/*
 * Each get() call returns a new Payload object, and getInstance delegates to PayloadFactoryHolder.
 */
package app.ads;

public final class PayloadFactory implements ContextProvider3 {
   public static PayloadFactory getInstance() {
      return PayloadFactoryHolder.get();
   }

   @Override
   public final Object get() {
      Payload payload = new Payload();
      return payload;
   }
}
