/*
 * Callable that reads the holder's baseUrl each time it is called and wraps that value in a new
 * CallableResult.
 */
package app.ads;

import java.util.concurrent.Callable;

public final class CallableResultProvider implements Callable {
    public final ResultHolder holder;

    public CallableResultProvider(ResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        ResultHolder current = this.holder;
        return new CallableResult(current.baseUrl);
    }
}
