/*
 * ErrorBase subtype whose only constructor takes a tag string.
 */
package app.ads;

public final class TaggedError extends ErrorBase {
    public TaggedError(String tag) {
    }
}
