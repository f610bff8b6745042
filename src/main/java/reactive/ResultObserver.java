package reactive;

import reactive.disposables.Disposable;

/**
 * Receives a {@link SingleSource}'s one result or error.
 */
public interface ResultObserver<T> {
    /**
     * Called first, with the handle that can cancel the task.
     */
    void onSubscribe(Disposable disposable);

    void onSuccess(T value);

    void onError(Throwable error);
}
