/*
 * Adds paged loading and scroll-driven image-request throttling to a RecyclerView, and is the
 * shared base for page lists. The constructor calls initLoadMore, which registers the load-more
 * scroll listener and then initScrollListeners, so both listeners are always attached at
 * construction. Page state is not kept here: setState and getState read and write it through the
 * adapter when it is a TempletAdapter. The load-more listener uses that state to decide whether to
 * call loadNextListener. The second listener feeds handleScrollState and handleScrolled, which
 * share the dragging and barHidden flags.
 */
package com.tormedex.view.PageView;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.store.templet.TempletAdapter;
import app.image.ImageLoader;
import app.callback.Refreshable;
import listener.ScrollViewListener;

public abstract class PageRecyclerView extends RecyclerView {
    public Refreshable loadNextListener;
    public boolean dragging = false;
    public boolean barHidden = false;
    public boolean isStore = false;

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadMore();
    }

    public final void initLoadMore() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int childCount = manager.getChildCount();
                int itemCount = manager.getItemCount();
                int lastVisiblePosition = 0;
                if (itemCount > 0) {
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                        lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    }
                }
                // Load the next page once scrolling stops on the last item
                if (childCount > 0) {
                    if (isStore) {
                        // In store mode the page state is not consulted, so each idle stop at the
                        // end triggers another refresh. Example: 20 items with the last visible
                        // position at 19 gives 19 >= 19, so the next page is requested.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount - 1 && loadNextListener != null) {
                            setState(PageState.Loading);
                            loadNextListener.refresh();
                        }
                    } else {
                        // Outside store mode, loading starts only from Loadable or Failed.
                        // getState returns null without a TempletAdapter, so no load happens then.
                        // If the manager is not a LinearLayoutManager, lastVisiblePosition stays 0
                        // and the end test holds only when there is at most one item.
                        if ((getState() == PageState.Loadable || getState() == PageState.Failed) && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount - 1 && loadNextListener != null) {
                            setState(PageState.Loading);
                            loadNextListener.refresh();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        initScrollListeners();
    }

    public void initScrollListeners() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                handleScrollState(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleScrolled(dy);
            }
        });
    }

    public void setLoadNextListener(Refreshable loadNextListener) {
        this.loadNextListener = loadNextListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {

    }

    public void setStore(boolean store) {
        isStore = store;
    }

    /**
     * Does nothing when there is no adapter or it is not a TempletAdapter. The adapter owns the
     * state, so replacing the adapter discards it.
     */
    public void setState(PageState state) {
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter instanceof TempletAdapter) {
            TempletAdapter mAdapter = (TempletAdapter) adapter;
            mAdapter.setPageState(state);
        }
    }

    public PageState getState() {
        Adapter adapter = getAdapter();
        PageState state = null;
        if (adapter instanceof TempletAdapter) {
            TempletAdapter mAdapter = (TempletAdapter) adapter;
            state = mAdapter.getPageState();
        }
        return state;
    }

    /**
     * Does nothing once the hosting Activity is finishing. Requests resume on idle and on drag but
     * not while settling, so a fling keeps any pause made by handleScrolled.
     */
    public final void handleScrollState(int newState) {
        Context context = getContext();
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // The value 1 is RecyclerView.SCROLL_STATE_DRAGGING. While a finger is down,
        // handleScrolled leaves image requests alone.
        dragging = (newState == 1);
        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            //resume anyway
            ImageLoader.withContext(context).resumeRequests();
            barHidden = false;
        }
    }

    public final void handleScrolled(int dy) {
        Context context = getContext();
        if (context == null) return;
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        // Pause image loading during fast flings, resume when it slows down
        if (!dragging) {
            int absDy = Math.abs(dy);
            // Hysteresis keeps requests from toggling on every frame: barHidden means requests are
            // paused. Example: dy 40 pauses, then dy 20 changes nothing, and dy 10 resumes. Speeds
            // between 15 and 30 keep the current state.
            if (barHidden && absDy < 15) {
                ImageLoader.withContext(context).resumeRequests();
                barHidden = false;
            } else if (!barHidden && absDy > 30) {
                ImageLoader.withContext(context).pauseRequests();
                barHidden = true;
            }
        }
    }

}
