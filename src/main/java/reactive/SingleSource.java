package reactive;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

/**
 * A one-result task, run by RxJava's {@link Single}.
 */
public class SingleSource<T> {
    /**
     * Each operator returns a new SingleSource and leaves this one unchanged, so its result must
     * be used.
     */
    public final Single<T> single;

    public SingleSource(Single<T> single) {
        this.single = single;
    }

    public static <T> SingleSource<T> create(final SingleOnSubscribe<T> source) {
        return new SingleSource<>(Single.create(new io.reactivex.SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) throws Exception {
                // Each subscribe runs the work again, and nothing is cached.
                source.subscribe(new ResultEmitter<>(emitter));
            }
        }));
    }

    public SingleSource<T> subscribeOn(Scheduler scheduler) {
        return new SingleSource<>(single.subscribeOn(scheduler));
    }

    public SingleSource<T> observeOn(Scheduler scheduler) {
        return new SingleSource<>(single.observeOn(scheduler));
    }

    public void subscribe(final ResultObserver<T> observer) {
        // Returns nothing. Cancel through the Disposable handed to onSubscribe.
        single.subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                // The RxJava handle is wrapped, so observers see only
                // reactive.disposables.Disposable.
                observer.onSubscribe(new reactive.disposables.Disposable(disposable));
            }

            @Override
            public void onSuccess(T value) {
                observer.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }
        });
    }
}
