package billing;

import common.model.FilteredEntry;

import java.util.function.Predicate;

/**
 * Rejects every entry; test always returns false once the cast succeeds.
 */
public final class ProxyPredicate implements Predicate {

  @Override
  public final boolean test(Object recListEntry) {
    FilteredEntry entry = (FilteredEntry) recListEntry;
    // The field is read only for its side effect of initializing its class.
    int fieldValue = com.google.android.gms.internal.play_billing.I0.qbxsmfdq;
    return false;
  }
}
