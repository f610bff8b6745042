/*
 * Feeds the RecyclerView of the vertical reading mode. Counts and view types come from the
 * presenter: type 1 items become image rows sized by the picture's aspect ratio, and types 2 and 3
 * become loading rows for the previous and next chapter. While the adapter is attached, two scroll
 * listeners run: one reports the first and last visible positions to the presenter, and Glide's
 * preloader fetches up to five items ahead through ComicPreloadModelProvider. Image rows load a
 * downloaded file when present, otherwise the bean, and offer a retry button on failure.
 */
package com.tormedex.activity.comic;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.comic.ComicDownloadManager;
import app.image.ImageLoader;
import app.util.NetworkUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.tormedex.view.PageView.LoadingView;
import com.tormedex.view.comic.ComicLoadingView;
import com.tormedex.view.comic.RateFrameLayout;
import com.melroro.R;

import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader;

import com.bumptech.glide.request.RequestListener;

import reader.pager.OnPageTurnListener;

import app.toast.ToastUtil;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.util.FixedPreloadSizeProvider;

/**
 * 竖版阅读
 *
 */
public class ComicVerticalAdapter extends RecyclerView.Adapter {
    /**
     * Registered as a scroll listener while the adapter is attached, so preloading follows the
     * scroll.
     */
    private RecyclerViewPreloader preloader;
    private ComicPresenter presenter;

    public ComicVerticalAdapter(ComicPresenter presenter) {
        this.presenter = presenter;
        ComicPreloadModelProvider modelProvider = new ComicPreloadModelProvider(presenter);
        // Original size on both axes, matching the override used by the row and preload requests.
        FixedPreloadSizeProvider<ComicCatalogPic> sizeProvider = new FixedPreloadSizeProvider<>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        // The host activity scopes the preload requests, and 5 is the number of items preloaded
        // ahead of the scroll.
        preloader = new RecyclerViewPreloader(presenter.getView().getHostActivity(), modelProvider, sizeProvider, 5);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemSize();
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.getItem(position).type;
    }

    /**
     * Both listeners are added here and removed in onDetachedFromRecyclerView, so they only run
     * while this adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(preloader);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1: comic page, 2: previous chapter loading, 3: next chapter loading
        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_vertical, parent, false);
                return new ComicHolder(view);
            case 2:
                ComicLoadingView frontView = new ComicLoadingView(parent.getContext());
                // Loading rows in this mode get no action listener.
                return new FooterHolder(frontView, 2, null);
            case 3:
                ComicLoadingView nextView = new ComicLoadingView(parent.getContext());
                return new FooterHolder(nextView, 3, null);
            default:
                break;
        }
        return null;
    }

    /**
     * Casts by the item's current type, so the holder passed in must have been created for that
     * same type. Loading rows show the presenter's previous or next chapter.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = presenter.getItem(position).type;
        switch (viewType) {
            case 1:
                ComicHolder comicHolder = (ComicHolder) holder;
                ComicCatalogPic comicData = presenter.getItem(position);
                comicHolder.bindData(comicData);
                break;
            case 2:
                FooterHolder frontHolder = (FooterHolder) holder;
                ComicCatalogInfo preComic = presenter.getPreComic();
                frontHolder.bindData(preComic);
                break;
            case 3:
                FooterHolder nextHolder = (FooterHolder) holder;
                ComicCatalogInfo nextComic = presenter.getNextComic();
                nextHolder.bindData(nextComic);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the presenter's current page range in step with scrolling.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // RecyclerView also reports a zero delta after layout passes that change the visible
            // range without scrolling; those calls are ignored here.
            if (dx == 0 && dy == 0) {
                return;
            }
            // With no children there are no visible positions to report. The cast requires a
            // LinearLayoutManager or a subclass of it.
            if (recyclerView.getChildCount() > 0) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int firstVisibilItem = mLayoutManager.findFirstVisibleItemPosition();
                // With rows 3 to 5 on screen, this passes (3, 5).
                presenter.setCurrentPageIndex(firstVisibilItem, lastVisibleItem);
            }

        }
    };

    /**
     * Removing both listeners stops a detached adapter from updating the presenter and from
     * preloading.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeOnScrollListener(preloader);
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        private ComicLoadingView mView;

        /**
         * Direction 2 or 3 goes to the loading view; MATCH_PARENT on both axes makes it fill the
         * row.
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

    /**
     * Image row whose root frame takes a height-to-width rate from the picture before loading, so
     * the row is sized before the image arrives.
     */
    public class ComicHolder extends RecyclerView.ViewHolder {
        private RateFrameLayout frameLayout;
        private ImageView imageView_comic;
        private TextView textView_num;
        private LinearLayout layout_place;
        private LoadingView loadingView;
        private ImageView imageView_retry;

        private ComicCatalogPic mComic;
        public ComicHolder(View itemView) {
            super(itemView);
            // The inflated root itself is cast, so the layout's root must be a RateFrameLayout.
            frameLayout = (RateFrameLayout) itemView;
            imageView_comic = (ImageView) itemView.findViewById(R.id.imageView_comic);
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
            if (imageView_comic == null) {
                return null;
            }
            return (ComicActivity) imageView_comic.getContext();
        }

        public void bindData(ComicCatalogPic comic) {
            mComic = comic;
            // Height over width in float: a picture 800 wide and 1600 tall gives 2.0. A width of 0
            // gives Infinity (NaN if the height is also 0) rather than an exception.
            float rate = 1.0f * comic.height / comic.width;
            frameLayout.setRate(rate);
            // The label is one-based: index 0 shows "1".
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
            // Original pixel size with no transformation, the same options the preload provider
            // uses.
            RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL).dontTransform();
            RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    showRetry();

                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    showComic();
                    // Returning false lets Glide continue its default handling of the target after
                    // the UI state has been switched.
                    return false;
                }
            };

            // A non-empty path means the page was downloaded, so that file is loaded and the
            // network checks are skipped.
            String existingPicPath = ComicDownloadManager.getInstance().getExistingPicPath(mComic);
            if (TextUtils.isEmpty(existingPicPath)) {
                // On mobile data with non-Wi-Fi loading off, the presenter is told and only
                // Glide's caches may serve the page. An uncached page then fails into the retry
                // state.
                if (NetworkUtils.isMobileConnected(imageView_comic.getContext()) && !presenter.isLoadNotWifiEnable()) {
                    presenter.checkNotWifiLoad();
                    options.onlyRetrieveFromCache(true);
                } else {
                    options.onlyRetrieveFromCache(false);
                }
                ImageLoader.withView(imageView_comic)
                        .loadModel(mComic)
                        .listener(requestListener)
                        .apply(options)
                        .into(imageView_comic);
            } else {
                ImageLoader.withView(imageView_comic)
                        .load(existingPicPath)
                        .listener(requestListener)
                        .apply(options)
                        .into(imageView_comic);
            }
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
