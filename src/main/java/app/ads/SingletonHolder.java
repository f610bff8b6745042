package app.ads;

/**
 * Holds the shared SharedComponent instance.
 */
public abstract class SingletonHolder {

    /**
     * Built eagerly as the class loads, so every caller shares the same instance.
     */
    public static final SharedComponent instance = new SharedComponent();

    /**
     * Provides the shared SharedComponent instance.
     *
     * @return The SharedComponent instance.
     */
    public static SharedComponent getInstance() {
        return instance;
    }

}
