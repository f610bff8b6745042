/*
 * Character matcher that rejects every character; its singleton INSTANCE is named
 * CharMatcher.none().
 */
package app.ads;

public final class NoMatchCharMatcher extends NamedCharMatcher {
    public static final NoMatchCharMatcher INSTANCE = new NoMatchCharMatcher();

    public NoMatchCharMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }
}
