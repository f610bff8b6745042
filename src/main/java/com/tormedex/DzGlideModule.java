/*
 * Configures Glide by swapping in a custom disk cache and registering a loader for comic pictures.
 * applyOptions installs a factory whose cache is a DiskLruCacheWrapper in the directory from
 * AppGlobals. registerComponents lets ComicCatalogPic models be fetched as InputStreams through
 * ComicGlideLoader.
 */
package com.tormedex;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.tormedex.activity.comic.ComicGlideLoader;
import com.tormedex.database.bean.ComicCatalogPic;

import app.image.AppGlobals;

import app.glide.AppGlideModule;

import java.io.InputStream;

/**
 * 类的功能描述：Glide配置类
 */
public final class DzGlideModule extends AppGlideModule {

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {
        // The anonymous factory only wraps DiskCacheClientFactory, so the cache object is made
        // when Glide calls build, not while options are applied.
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                return new DiskCacheClientFactory(context).build();
            }
        });
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // append places this loader after any already registered for ComicCatalogPic and
        // InputStream.
        registry.append(ComicCatalogPic.class, InputStream.class, new ComicGlideLoader.Factory());
    }

    public class DiskCacheClientFactory implements DiskCache.Factory {

        public Context context;
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, the size cap handed to DiskLruCacheWrapper.create
         * in build.
         */
        public int cacheSize = 100 * 1024 * 1024;

        public DiskCacheClientFactory(Context context) {
            this.context = context;
        }

        @Override
        public DiskCache build() {
            return DiskLruCacheWrapper.create(AppGlobals.getGlideCacheDir(context), cacheSize);
        }
    }
}
