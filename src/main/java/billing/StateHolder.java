/*
 * Mutable holder of flags, a value, an expiry and a state, bound at construction to a non-null
 * helper.
 */
package billing;

import java.util.Objects;

public final class StateHolder {

  public int flags;
  public Object value;
  public long expiry;
  public int state;
  public final ExecutorHolder helper;

  public StateHolder(ExecutorHolder helper) {
    this.helper = Objects.requireNonNull(helper);
  }
}
