package app.presenter;

/**
 * What the guide pages ask of their presenter: turn to the next page, make sure the launcher has
 * the app's shortcut, and start the app.
 */
public interface ClientCallbacksWrapper {
    void scrollToNext();

    void ensureShortcut();

    void start();
}
