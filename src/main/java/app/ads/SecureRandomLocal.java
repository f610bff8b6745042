package app.ads;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Gives each thread its own SecureRandom, so instances are not shared across threads.
 */
public final class SecureRandomLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        Random secureRandom = new SecureRandom();
        // Draws once so the generator seeds itself up front.
        secureRandom.nextLong();
        return secureRandom;
    }
}
