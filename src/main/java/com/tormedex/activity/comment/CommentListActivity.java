package com.tormedex.activity.comment;

import android.view.View;

import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

/**
 * A page of comments loaded page by page (a book's, BookCommentMoreActivity; the user's,
 * BookCommentPersonCenterActivity): the list, or its empty or offline view.
 */
public abstract class CommentListActivity extends AbsSkinActivity {
    /** The page size that tells the presenters to load the next page. */
    public static final int NEXT_PAGE = 20;

    public PullLoadMoreRecyclerViewLinearLayout listView;
    public DianzhongDefaultView defaultView;
    /**
     * Both subclasses bind this same adapter type in initData.
     */
    public final BookCommentMoreActivity.CommentAdapter adapter = new BookCommentMoreActivity.CommentAdapter();

    public void showView() {
        defaultView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * The retry button is hidden because an empty list is not an error.
     */
    public void showEmpty() {
        listView.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_empty);
        defaultView.settextViewTitle(getString(R.string.dz_comments_empty));
        defaultView.setOprateTypeState(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * The default view in no-network mode keeps its retry action.
     */
    public void onError() {
        listView.setVisibility(View.GONE);
        defaultView.initNoNetMode();
        defaultView.setVisibility(View.VISIBLE);
    }

    public void stopLoad() {
        listView.setPullLoadMoreCompleted();
    }

    public void noMore() {
        listView.setHasMore(false);
    }

    /**
     * Any start other than NEXT_PAGE, e.g. 0 from a refresh, drops the old rows and resets
     * has-more so an earlier noMore no longer stops paging. NEXT_PAGE appends.
     */
    public void fillData(BookCommentInfo info, int start) {
        if (start != NEXT_PAGE) {
            adapter.comments.clear();
            listView.setHasMore(true);
        }
        adapter.comments.addAll(info.getBookCommentInfo());
        adapter.notifyDataSetChanged();
    }
}
