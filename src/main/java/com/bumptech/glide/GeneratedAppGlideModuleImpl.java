package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.tormedex.DzGlideModule;

import java.util.Collections;
import java.util.Set;

import app.image.ImageRequestManager;

/**
 * What Glide's annotation processor writes for an app whose generated API is app.image's
 * ImageRequestManager, ImageRequestBuilder and ImageRequestOptions: Glide finds this class by
 * name at its start, and its factory makes every Glide.with(...) an ImageRequestManager, as
 * ImageLoader's casts expect. The app's module, DzGlideModule, sets its options and components.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final DzGlideModule appGlideModule;

    /**
     * Glide calls this constructor with a context; the app's module is made without one.
     */
    GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new DzGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules declared in manifests are read only when the app's module allows it.
        return appGlideModule.isEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library module is excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every RequestManager that Glide builds comes from this factory. Returning a plain
        // RequestManager here would break the casts to ImageRequestManager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
