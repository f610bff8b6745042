/*
 * On each get, passes the ComponentConfig from source to ViewComponents.createSet and checks the
 * resulting set is non-null before returning it.
 */
package app.ads;

import java.util.Set;

public final class SetSupplier4 implements InstanceFactory {
  public final InstanceProvider source;
  public final ViewComponents provider;

  public SetSupplier4(ViewComponents provider, InstanceProvider source) {
    this.provider = provider;
    this.source = source;
  }

  @Override
  public final Object get() {
    Set set = ViewComponents.createSet((ComponentConfig) this.source.get());
    Checks.checkNotNull(set);
    return set;
  }
}
