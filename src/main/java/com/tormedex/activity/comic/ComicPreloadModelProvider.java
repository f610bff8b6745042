/*
 * Tells Glide's list preloader what to fetch ahead of the visible rows. Each adapter position maps
 * to at most one page bean. Each bean gets a request chosen the same way as in the vertical
 * adapter's image rows: the downloaded file when present, otherwise the bean itself, limited to
 * cache on mobile data unless non-Wi-Fi loading is allowed.
 */
package com.tormedex.activity.comic;

import android.text.TextUtils;

import app.comic.ComicDownloadManager;
import app.image.ImageLoader;
import app.util.NetworkUtils;

import com.bumptech.glide.request.RequestOptions;
import com.tormedex.database.bean.ComicCatalogPic;

import java.util.Collections;
import java.util.List;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.request.target.Target;

/**
 * preload
 */
public class ComicPreloadModelProvider implements ListPreloader.PreloadModelProvider<ComicCatalogPic> {
    private ComicPresenter presenter;

    public ComicPreloadModelProvider(ComicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<ComicCatalogPic> getPreloadItems(int adapterPosition) {
        // A null bean from the presenter yields an empty list, so nothing is preloaded for that
        // position.
        ComicCatalogPic bean = presenter.getItem(adapterPosition);
        if (bean == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(bean);
    }

    /**
     * Uses the same original-size, untransformed options as the displayed rows. On mobile data
     * with non-Wi-Fi loading off, a preload also calls checkNotWifiLoad and can only be served
     * from cache.
     */
    public RequestBuilder getPreloadRequestBuilder(ComicCatalogPic comic) {
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL).dontTransform();

        String existingPicPath = ComicDownloadManager.getInstance().getExistingPicPath(comic);
        if (TextUtils.isEmpty(existingPicPath)) {
            if (NetworkUtils.isMobileConnected(presenter.getView().getContext()) && !presenter.isLoadNotWifiEnable()) {
                presenter.checkNotWifiLoad();
                options.onlyRetrieveFromCache(true);
            } else {
                options.onlyRetrieveFromCache(false);
            }
            return ImageLoader.withContext(presenter.getView().getContext())
                    .loadModel(comic)
                    .apply(options);
        } else {
            return ImageLoader.withContext(presenter.getView().getContext())
                    .load(existingPicPath)
                    .apply(options);
        }

    }
}
