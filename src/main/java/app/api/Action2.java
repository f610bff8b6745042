package app.api;

/**
 * Abstract action class with a single {@link #execute} method.
 */
public abstract class Action2 {
    /**
     * Takes no arguments; implementations carry their own state.
     */
    public abstract void execute();
}
