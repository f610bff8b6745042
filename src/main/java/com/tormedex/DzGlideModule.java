package com.tormedex;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.tormedex.activity.comic.ComicGlideLoader;
import com.tormedex.database.bean.ComicCatalogPic;

import app.image.AppGlobals;

import app.glide.qbxsmfdq_2;

import implements_.I_2;

import java.io.InputStream;

/**
 * 类的功能描述：Glide配置类
 */
public final class DzGlideModule extends qbxsmfdq_2 {

    @Override
    public boolean O() {
        return false;
    }

    @Override
    public void qbxsdq(final Context context, com.bumptech.glide.qbxsmfdq_2 builder) {
        // Swaps the disk cache for one of cacheSize bytes in the app's Glide cache directory.
        builder.qbxsdq(new implements_.qbxsmfdq_2.qbxsmfdq_3() {
            @Override
            public implements_.qbxsmfdq_2 build() {
                return new DiskCacheClientFactory(context).build();
            }
        });
    }

    @Override
    public void qbxsmfdq(Context context, Glide glide, Registry registry) {
        // Lets Glide load a ComicCatalogPic model as an InputStream through ComicGlideLoader.
        registry.qbxsmfdq(ComicCatalogPic.class, InputStream.class, new ComicGlideLoader.Factory());
    }

    public class DiskCacheClientFactory implements implements_.qbxsmfdq_2.qbxsmfdq_3 {

        public Context context;
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, a 100 MB disk cache.
         */
        public int cacheSize = 100 * 1024 * 1024;

        public DiskCacheClientFactory(Context context) {
            this.context = context;
        }

        @Override
        public implements_.qbxsmfdq_2 build() {
            return I_2.l(AppGlobals.getGlideCacheDir(context), cacheSize);
        }
    }
}
