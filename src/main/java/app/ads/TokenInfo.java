/*
 * Abstract key/value token whose create method returns a new builder implementation.
 */
package app.ads;

public abstract class TokenInfo {
    public static TokenInfoBuilder create() {
        return new TokenInfoBuilderImpl();
    }

    public TokenInfo() {}

    public abstract String getKey();

    public abstract String getValue();
}
