/*
 * Feeds the pager of the horizontal reading mode. Item count and view types come from the
 * presenter: type 1 items become image pages, and types 2 and 3 become full-size loading pages for
 * the previous and next chapter. Each image page shows a downloaded file when one exists and
 * otherwise loads the page bean through Glide, switching between a loading view, a retry button
 * and the finished image. On mobile data without non-Wi-Fi loading allowed, loads may only use
 * Glide's cache, and retry taps open the not-Wi-Fi dialog instead.
 */
package com.tormedex.activity.comic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.comic.ComicDownloadManager;
import app.image.ImageLoader;
import app.util.NetworkUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.view.PageView.LoadingView;
import com.tormedex.view.comic.ActionImageView;
import com.tormedex.view.comic.ComicLoadingView;
import com.melroro.R;

import com.bumptech.glide.request.RequestListener;

import reader.pager.PageViewHolder;
import reader.pager.ViewHolderPagerAdapter;
import reader.pager.OnPageTurnListener;

import app.toast.ToastUtil;

import com.bumptech.glide.request.target.Target;

/**
 * 横版阅读
 *
 */
public class ComicHorizontalAdapter extends ViewHolderPagerAdapter {
    /**
     * Source of items and chapter beans, and holder of the non-Wi-Fi loading setting that is
     * checked before every network load.
     */
    private ComicPresenter presenter;
    /**
     * Given to every image view and loading page, so their actions reach the reader.
     */
    private OnPageTurnListener listener;

    public ComicHorizontalAdapter(ComicPresenter presenter, OnPageTurnListener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    private ViewPager mPager;

    public void attachToViewPager(ViewPager pager) {
        mPager = pager;
        mPager.setAdapter(this);
    }

    @Override
    public int getCount() {
        return presenter.getItemSize();
    }

    /**
     * The item's type field picks the holder kind here and is read again in onBindViewHolder to
     * pick the cast.
     */
    @Override
    public int getItemViewType(int i) {
        return presenter.getItem(i).type;
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PageViewHolder viewHolder = null;
        // 1: comic page, 2: previous chapter loading, otherwise: next chapter loading
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comic_horizontal, viewGroup, false);
                viewHolder = new ComicHolder(view);
                break;
            case 2:
                ComicLoadingView frontView = new ComicLoadingView(viewGroup.getContext());
                viewHolder = new FooterHolder(frontView, 2, listener);
                break;
            // Any type other than 1 or 2 gets a next-chapter loading page with direction 3.
            default:
                ComicLoadingView nextView = new ComicLoadingView(viewGroup.getContext());
                viewHolder = new FooterHolder(nextView, 3, listener);
                break;
        }
        return viewHolder;
    }

    /**
     * Casts by the item's current type, so the holder passed in must have been created for that
     * same type. Loading pages show the presenter's previous or next chapter rather than the item
     * itself.
     */
    @Override
    public void onBindViewHolder(PageViewHolder viewHolder, int position) {
        int viewType = presenter.getItem(position).type;
        switch (viewType) {
            case 1:
                ComicHolder comicHolder = (ComicHolder) viewHolder;
                ComicCatalogPic comicData = presenter.getItem(position);
                comicHolder.bindData(comicData);
                break;
            case 2:
                FooterHolder frontHolder = (FooterHolder) viewHolder;
                ComicCatalogInfo preComic = presenter.getPreComic();
                frontHolder.bindData(preComic);
                break;
            case 3:
                FooterHolder nextHolder = (FooterHolder) viewHolder;
                ComicCatalogInfo nextComic = presenter.getNextComic();
                nextHolder.bindData(nextComic);
                break;
            default:
                break;
        }
    }

    /**
     * Only image pages hold a Glide request to release.
     */
    @Override
    public void onRecycleViewHolder(PageViewHolder viewHolder) {
        if (viewHolder instanceof ComicHolder) {
            ComicHolder holder = (ComicHolder) viewHolder;
            holder.recycle();
        }
    }

    public class FooterHolder extends PageViewHolder {
        private ComicLoadingView mView;

        /**
         * location becomes the view's load direction (2 for previous, 3 for next); MATCH_PARENT on
         * both axes makes the loading view fill the whole page.
         */
        public FooterHolder(ComicLoadingView view, int location, OnPageTurnListener actionListener) {
            super(view);
            mView = view;
            view.setLoadDirection(location);
            mView.setActionListener(actionListener);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mView.setLayoutParams(params);
        }

        public void bindData(ComicCatalogInfo comic) {
            mView.showCatalogName(comic);
        }

    }

    public class ComicHolder extends PageViewHolder {
        private ActionImageView actionImageView;
        private TextView textView_num;
        private LinearLayout layout_place;
        private LoadingView loadingView;
        private ImageView imageView_retry;

        /**
         * Bean last bound; loadImage and the retry button both read it, so bindData must run
         * before any retry.
         */
        private ComicCatalogPic mComic;


        public ComicHolder(View itemView) {
            super(itemView);
            actionImageView = (ActionImageView) itemView.findViewById(R.id.actionImageView);
            actionImageView.setActionListener(listener);
            textView_num = (TextView) itemView.findViewById(R.id.textView_num);
            layout_place = (LinearLayout) itemView.findViewById(R.id.layout_place);
            imageView_retry = (ImageView) itemView.findViewById(R.id.imageView_retry);
            loadingView = (LoadingView) itemView.findViewById(R.id.loadingView);
            // A retry shows a toast when there is no network and does nothing once the host
            // activity is finishing. On mobile data without non-Wi-Fi loading it shows the dialog
            // instead of reloading.
            imageView_retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!NetworkUtils.isNetworkConnected(view.getContext())) {
                        ToastUtil.showToast("网络连接不可用");
                        return;
                    }
                    ComicActivity comicActivity = getHost();
                    if (comicActivity == null || comicActivity.isFinishing()) {
                        return;
                    }

                    if (NetworkUtils.isMobileConnected(comicActivity) && !presenter.isLoadNotWifiEnable()) {
                        comicActivity.showNotWifiDialog();
                    } else {
                        loadImage();
                    }
                }
            });
        }

        /**
         * Returns the image view's context cast to ComicActivity, or null when the view field is
         * null.
         */
        private ComicActivity getHost() {
            if (actionImageView == null) {
                return null;
            }
            return (ComicActivity) actionImageView.getContext();
        }

        public void bindData(ComicCatalogPic comic) {
            mComic = comic;

            // The label is one-based: index 0 shows "1" and index 11 shows "12".
            String index = String.valueOf(comic.index + 1);
            textView_num.setText(index);
            loadImage();
        }

        /**
         * Shows the loading view first; the listener then switches to the image on success or to
         * the retry button on failure.
         */
        private void loadImage() {
            showLoading();
            // Loads at the picture's original pixel size with no transformation applied.
            RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL).dontTransform();
            RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showRetry();

                    // Returning false lets Glide continue its default handling of the target after
                    // the UI state has been switched.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    showComic();

                    return false;
                }
            };

            // A non-empty path means the page was downloaded, so that file is loaded and the
            // network checks are skipped.
            String existingPicPath = ComicDownloadManager.getInstance().getExistingPicPath(mComic);
            if (TextUtils.isEmpty(existingPicPath)) {
                // On mobile data with non-Wi-Fi loading off, the presenter is told and the request
                // may only use Glide's caches. An uncached page then fails and shows the retry
                // button.
                if (NetworkUtils.isMobileConnected(actionImageView.getContext()) && !presenter.isLoadNotWifiEnable()) {
                    presenter.checkNotWifiLoad();
                    options.onlyRetrieveFromCache(true);
                } else {
                    options.onlyRetrieveFromCache(false);
                }
                ImageLoader.withView(actionImageView)
                        .loadModel(mComic)
                        .listener(requestListener)
                        .apply(options)
                        .into(actionImageView);
            } else {
                ImageLoader.withView(actionImageView)
                        .load(existingPicPath)
                        .listener(requestListener)
                        .apply(options)
                        .into(actionImageView);
            }
        }

        /**
         * Cancels the page's Glide request and drops its drawable, so a reused holder does not
         * show the old page.
         */
        public void recycle() {
            Context context = actionImageView.getContext();
            // A null context or a finishing host activity skips the clearing entirely.
            if (context == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            ImageLoader.withView(actionImageView).clear(actionImageView);
            actionImageView.setImageDrawable(null);
        }

        /**
         * Only the placeholder layout is hidden; INVISIBLE keeps its space in the layout.
         */
        private void showComic() {
            layout_place.setVisibility(View.INVISIBLE);
        }

        private void showLoading() {
            layout_place.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
            imageView_retry.setVisibility(View.INVISIBLE);
        }

        /**
         * The loading view is hidden, the retry button is shown and the placeholder is made
         * visible again.
         */
        private void showRetry() {
            layout_place.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.INVISIBLE);
            imageView_retry.setVisibility(View.VISIBLE);
        }

    }
}
