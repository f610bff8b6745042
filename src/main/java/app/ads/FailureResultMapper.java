package app.ads;

/**
 * Turns any failure into a completed empty-string result, so downstream stages never see the
 * exception.
 */
public final class FailureResultMapper implements ValueConverter {
   public final Converter source;

   public FailureResultMapper(Converter source) {
      this.source = source;
   }

   @Override
   public final ConvertedValue apply(Object failure) {
      // Any failure resolves to an empty string result.
      Exception exception = (Exception) failure;
      return FutureUtils.immediateFuture("");
   }
}
