/*
 * Adapts comic page beans to Glide. Glide first asks handles() whether a page can be loaded; if
 * so, buildLoadData() wraps the page's picture URL in a GlideUrl and hands it to the registry's
 * URL-to-stream loader, which does the actual fetch. The nested factory obtains that delegate
 * loader when this loader is built.
 */
package com.tormedex.activity.comic;

import android.text.TextUtils;

import com.tormedex.database.bean.ComicCatalogPic;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import loader.LoaderFactory;

/**
 * Loads comic pages through the URL model loader.
 */
public class ComicGlideLoader implements ModelLoader<ComicCatalogPic, InputStream> {
    private final ModelLoader concreteLoader;

    public ComicGlideLoader(ModelLoader concreteLoader) {
        this.concreteLoader = concreteLoader;
    }

    @Override
    public LoadData buildLoadData(ComicCatalogPic model, int width, int height,
                                  Options options) {
        // Only default headers are attached; width, height and options pass through to the
        // delegate unchanged.
        GlideUrl urlModel = new GlideUrl(model.picUrl, Headers.DEFAULT);
        return concreteLoader.buildLoadData(urlModel, width, height, options);
    }

    @Override
    public boolean handles(ComicCatalogPic model) {
        // A null bean or an empty picUrl is declined, so Glide does not route that model to this
        // loader.
        return model != null && !TextUtils.isEmpty(model.picUrl);
    }

    public static class Factory implements LoaderFactory {

        @Override
        public ModelLoader build(MultiModelLoaderFactory factory) {
            // Asks the registry for whichever loader turns a GlideUrl into an InputStream and
            // wraps it.
            return new ComicGlideLoader(factory.build(GlideUrl.class, InputStream.class));
        }

        public void teardown() {

        }
    }
}
