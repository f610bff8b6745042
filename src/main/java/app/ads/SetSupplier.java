/*
 * Supplies a set built by SetFactory.createSet from the current SetData and the shared default
 * key. Both the key and the created set pass through Checks.checkNotNull before the set is
 * returned, and the set data is fetched anew on each get.
 */
package app.ads;

import java.util.Set;

public final class SetSupplier implements ContextProvider3 {
    public final SetFactory owner;
    public final Provider2 setDataSource;
    public final Provider2 extraSource;

    public SetSupplier(SetFactory owner, Provider2 setDataSource, Provider2 extraSource) {
        this.owner = owner;
        this.setDataSource = setDataSource;
        this.extraSource = extraSource;
    }

    @Override
    public final Object get() {
        SetData data = (SetData) setDataSource.get();
        Key key = Constants.defaultKey;
        Checks.checkNotNull(key);
        Set result = SetFactory.createSet(data, key);
        Checks.checkNotNull(result);
        return result;
    }
}
