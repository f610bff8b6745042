package app.result;

/**
 * Callback that receives a {@link ResultToken}.
 */
public interface ResultListener {

    /**
     * @param token the delivered token
     */
    void onResult(ResultToken token);
}
