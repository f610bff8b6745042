/*
 * Holds a request field that starts null and is assigned from outside.
 */
package app.ads;

public final class AdRequestHolder implements RequestBase {
    public AdLoaderConfig request;

    public AdRequestHolder(RequestSource requestSource) {
    }
}
