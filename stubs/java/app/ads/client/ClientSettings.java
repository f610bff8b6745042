package app.ads.client;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK's server-side flags; none is set, so each reads false.
 */
public final class ClientSettings {
    public static final ClientSettings INSTANCE = new ClientSettings();
    public final Map<String, Boolean> flags = new HashMap<>();

    public static ClientSettings getInstance() {
        return INSTANCE;
    }

    public boolean getFlag(String name) {
        return Boolean.TRUE.equals(flags.get(name));
    }
}
