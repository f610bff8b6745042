package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.zzbzx;

import java.util.Collections;
import java.util.Set;

/**
 * The ViewComponents class holds a view together with the components attached to it.
 */
public class ViewComponents {

    /**
     * Every field is final and set once in the constructor, and none is checked for null.
     */
    public final View view;
    public final AdConfiguration configuration;
    public final AdWebView webView;
    public final ViewState viewState;

    /**
     * Constructs an instance of the ViewComponents class.
     *
     * @param view          The view that holds the components.
     * @param webView       The web view.
     * @param viewState     The view state.
     * @param configuration The configuration.
     */
    public ViewComponents(View view, AdWebView webView, ViewState viewState, AdConfiguration configuration) {
        this.view = view;
        this.webView = webView;
        this.viewState = viewState;
        this.configuration = configuration;
    }

    /**
     * Returns the view that holds the components.
     */
    public final View getView() {
        return view;
    }

    /**
     * Returns the web view.
     */
    public final AdWebView getWebView() {
        return webView;
    }

    /**
     * Returns the configuration.
     */
    public final AdConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Returns the view state.
     */
    public final ViewState getViewState() {
        return viewState;
    }

    /**
     * Creates a ListenerGroup from the given entries.
     *
     * @param components The listener entries.
     *
     * @return The new ListenerGroup.
     */
    public ListenerGroup createSetup(Set components) {
        // The given set goes to the group unchanged, with no copy made here.
        return new ListenerGroup(components);
    }

    /**
     * Creates a ListenerEntry for an AdEventListener built from the given arguments.
     *
     * @param context      The context in which the listener is created.
     * @param bidStream    The version info.
     * @param adPod        The ad pod.
     * @param loaderConfig The loader configuration.
     *
     * @return The ListenerEntry.
     */
    public static final ListenerEntry createAdapter(Context context, zzbzx bidStream, AdPod adPod, AdLoaderConfig loaderConfig) {
        // Uses the default executor, as createSet does; createWrapper uses the alternate one.
        return new ListenerEntry(new AdEventListener(context, bidStream, adPod, loaderConfig), Constants.DEFAULT_EXECUTOR);
    }

    /**
     * Creates a singleton Set holding a ListenerEntry for the given listener.
     *
     * @param listener The listener.
     *
     * @return The Set of ListenerEntry objects.
     */
    public static final Set createSet(ViewStateListener listener) {
        return Collections.singleton(new ListenerEntry(listener, Constants.DEFAULT_EXECUTOR));
    }

    /**
     * Creates a ListenerEntry for the given listener.
     *
     * @param listener The listener.
     *
     * @return The ListenerEntry.
     */
    public static final ListenerEntry createWrapper(ViewEventListener listener) {
        // Uses the alternate executor, unlike the other factory methods here.
        return new ListenerEntry(listener, Constants.ALTERNATE_EXECUTOR);
    }

}
