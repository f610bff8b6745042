package reactive;

import io.reactivex.SingleEmitter;

/**
 * Passes a {@link SingleSource}'s one result or error on to RxJava's emitter.
 */
public class ResultEmitter<T> {
    public final SingleEmitter<T> emitter;

    public ResultEmitter(SingleEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void onSuccess(T value) {
        // Only the first call of onSuccess or onError reaches the observer.
        emitter.onSuccess(value);
    }

    public void onError(Throwable error) {
        emitter.onError(error);
    }
}
