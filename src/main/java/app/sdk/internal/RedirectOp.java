package app.sdk.internal;

/**
 * A step that sends the user on to the screen that resolves a connection error.
 */
public abstract class RedirectOp {
    /**
     * Takes no arguments; a subclass holds everything it needs to start the screen.
     */
    public abstract void run();
}
