/*
 * Each get call yields either an empty set or a one-element set pairing the signals listener with
 * the shared task executor, chosen by two FlagStore flags.
 */
package app.ads;

import java.util.Collections;
import java.util.Set;

public final class SignalsSetProvider implements ContextProvider3 {
    public final Provider2 configProvider;
    public final Provider2 signalsProvider;

    /**
     * The first argument becomes the signals provider and the second the config provider; get
     * never calls the config provider.
     */
    public SignalsSetProvider(Provider2 provider2, Provider2 provider22) {
        this.signalsProvider = provider2;
        this.configProvider = provider22;
    }

    @Override
    public final Object get() {
        Set set;
        // The listener is fetched and the executor checked before the flags are read, so both
        // happen even when the returned set ends up empty.
        SignalsListener signalsListener = (SignalsListener) this.signalsProvider.get();
        TaskExecutor taskExecutor = Constants.taskExecutor;
        Checks.checkNotNull(taskExecutor);
        ConfigFlag flag = AdFlags.primarySignalFlag;
        // The listener is only registered when both flags are on.
        if (!((Boolean) app.ads.client.FlagStore.getInstance().getFlagValue(flag)).booleanValue() || !((Boolean) app.ads.client.FlagStore.getInstance().getFlagValue(AdFlags.secondarySignalFlag)).booleanValue()) {
            set = Collections.emptySet();
        } else {
            set = Collections.singleton(new ListenerPair(signalsListener, taskExecutor));
        }
        Checks.checkNotNull(set);
        return set;
    }
}
