/*
 * Builds a set from the first provider's SetData and Constants.key, running Checks.checkValue on
 * the key and on the created set. The owner and second provider are stored but not read here.
 */
package app.ads;

import java.util.Set;

public final class SetSupplier3 implements ContextProvider3 {
    public final SetFactory owner;
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;

    public SetSupplier3(SetFactory setFactory,
                    Provider2 firstProvider,
                    Provider2 secondProvider) {
        this.owner = setFactory;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override // app.ads.ContextProvider3
    public final Object get() {
        SetData setData = (SetData) firstProvider.get();
        Key key = Constants.key;
        Checks.checkValue(key);
        Set set = SetFactory.create(setData, key);
        Checks.checkValue(set);
        return set;
    }
}
