package app.result;

/**
 * Token passed to {@link ResultListener#onResult(ResultToken)}.
 */
public interface ResultToken {
}
