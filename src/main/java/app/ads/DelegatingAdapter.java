/*
 * Keeps the given AdapterDelegate in a public field for other code to reach.
 */
package app.ads;

public final class DelegatingAdapter implements AdapterHandler {
    public final AdapterDelegate delegate;

    public DelegatingAdapter(AdapterDelegate adapter, AdapterListener listener) {
        this.delegate = adapter;
    }
}
