/*
 * Holds an ad requester together with its web view, and builds ConfigWrapper objects that pair a
 * listener with an executor. The static helpers and both singleton methods use
 * Constants.DEFAULT_EXECUTOR; withExecutor lets the caller choose the executor.
 */
package app.ads;

import android.view.View;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public class AdViewHolder {
    public final AdRequester adRequester;
    public final AdWebView webView;

    public static final ConfigWrapper wrapWithDefaultExecutor(AdStateListener instance) {
        return new ConfigWrapper(instance, Constants.DEFAULT_EXECUTOR);
    }

    public static final ConfigWrapper wrapWithDefaultExecutorForBuilder(ViewStateListener instance) {
        return new ConfigWrapper(instance, Constants.DEFAULT_EXECUTOR);
    }

    public AdViewHolder(AdRequester adRequester, AdWebView webView) {
        this.adRequester = adRequester;
        this.webView = webView;
    }

    public final AdRequester getAdRequester() {
        return this.adRequester;
    }

    public final AdWebView getWebView() {
        return this.webView;
    }

    /**
     * Returns a one-element immutable set with the owner paired to the default executor;
     * singletonListeners builds the same kind of set.
     */
    public Set singletonDependencies(ResultOwner owner) {
        Key executor = Constants.DEFAULT_EXECUTOR;
        return Collections.singleton(new ConfigWrapper(owner, executor));
    }

    public Set singletonListeners(ResultOwner owner) {
        Key executor = Constants.DEFAULT_EXECUTOR;
        return Collections.singleton(new ConfigWrapper(owner, executor));
    }

    /**
     * Wraps this holder's web view in a new AdWebViewListener and pairs it with the given
     * executor.
     */
    public final ConfigWrapper withExecutor(Executor executor) {
        return new ConfigWrapper(new AdWebViewListener(this.webView), executor);
    }

    /**
     * Returns null when no web view is held; getView gives the same result with the null check
     * inverted.
     */
    public final View getSafeView() {
        if (this.webView != null) {
            return this.webView.getWebView();
        }
        return null;
    }

    public final View getView() {
        if (this.webView == null) {
            return null;
        }
        return this.webView.getWebView();
    }
}
