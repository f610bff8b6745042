/*
 * Holds one shared collector that gathers stream elements into an ImmutableListBuilder and
 * finishes with that builder's build result.
 */
package billing;

import java.util.stream.Collector;

public abstract class ImmutableCollectors {
  public static final Collector IMMUTABLE_LIST_COLLECTOR =
          Collector.of(
                  new ImmutableListSupplier(),
                  ImmutableListBuilder::add,
                  new ImmutableListCombiner(),
                  ImmutableListBuilder::build);

  static {
    Collector.of(
            ListBuilder::new,
            ListBuilder::add,
            new ListCombiner(),
            new com.google.android.gms.internal.play_billing.qbxsmfdq_2());
    Collector.of(
            com.google.android.gms.internal.play_billing.O_2::new,
            com.google.android.gms.internal.play_billing.O_2::qbxsmfdq,
            new ListCombiner2(),
            com.google.android.gms.internal.play_billing.O_2::O);
  }

  /**
   * Every call returns the same shared collector; a null stream element makes
   * ImmutableListBuilder.add throw NullPointerException through ArrayBuilder.append.
   */
  public static Collector toImmutableList() {
    return IMMUTABLE_LIST_COLLECTOR;
  }
}
