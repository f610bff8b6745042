/*
 * Failure result with code 1 whose message comes from a Callable, which runs again on each
 * getMessage call.
 */
package app.common;

import java.util.concurrent.Callable;

public final class LazyMessageResult extends CertificateResult {
    public final Callable callable;

    public LazyMessageResult(Callable callable, AbstractHolder abstractHolder) {
        super(false, 1, 5, null, null);
        this.callable = callable;
    }

    @Override
    public final String getMessage() {
        try {
            return (String) this.callable.call();
        } catch (Exception e) {
            // getMessage cannot throw checked exceptions, so a failure is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
