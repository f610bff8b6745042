/*
 * EventHandler whose constructor ignores its argument; delegate stays null until assigned
 * externally.
 */
package app.ads;

public final class DelegatingHandler implements EventHandler {
    public AdLoaderConfig delegate;

    public DelegatingHandler(AbstractPlaceholder5 placeholder) {
    }
}
