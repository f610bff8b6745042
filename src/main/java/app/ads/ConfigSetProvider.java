/*
 * Supplies a Set on each get call. It reads SetData from provider and passes it with the
 * Constants.primary key to the static SetFactory.provideSet. Both the key and the resulting set go
 * through Checks.checkNotNull before the set is returned.
 */
package app.ads;

import java.util.Set;

public final class ConfigSetProvider implements ContextProvider3 {
    public final Provider2 otherProvider;
    public final Provider2 provider;
    public final SetFactory factory;

    public ConfigSetProvider(SetFactory factory, Provider2 provider, Provider2 otherProvider) {
        this.factory = factory;
        this.provider = provider;
        this.otherProvider = otherProvider;
    }

    @Override
    public final Object get() {
        SetData setData = (SetData) provider.get();
        Key key = Constants.primary;
        Checks.checkNotNull(key);
        Set set = SetFactory.provideSet(setData, key);
        Checks.checkNotNull(set);
        return set;
    }
}
