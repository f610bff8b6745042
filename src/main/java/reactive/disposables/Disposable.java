package reactive.disposables;

/**
 * Cancels a running {@link reactive.SingleSource}.
 */
public class Disposable {
    public final io.reactivex.disposables.Disposable disposable;

    public Disposable(io.reactivex.disposables.Disposable disposable) {
        this.disposable = disposable;
    }

    public void dispose() {
        // Cancels the wrapped RxJava subscription. Calling it again does nothing.
        disposable.dispose();
    }

    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
