package reactive;

/**
 * The work of a {@link SingleSource}: it hands its one result or error to the emitter.
 */
public interface SingleOnSubscribe<T> {
    /**
     * Runs on each subscribe. A thrown exception reaches the observer as onError.
     */
    void subscribe(ResultEmitter<T> emitter) throws Exception;
}
