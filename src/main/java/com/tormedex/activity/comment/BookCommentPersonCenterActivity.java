package com.tormedex.activity.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melroro.R;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.PullLoadMoreRecyclerViewLinearLayout;

import app.presenter.UserInfoPresenter;
import app.presenter.view.CommentView;

/**
 * The user's own comments: the user's picture, name and level over the comments, page by page
 * (UserInfoPresenter).
 */
public class BookCommentPersonCenterActivity extends CommentListActivity implements CommentView {
    public DianZhongCommonTitle titleView;
    public ImageView headView;
    public TextView nameView;
    public TextView levelView;
    public UserInfoPresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment_person_center);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        headView = findViewById(R.id.circleview_photo);
        nameView = findViewById(R.id.tv_user_nickname_or_id);
        levelView = findViewById(R.id.tv_level_no);
        listView = findViewById(R.id.pullLoadMoreRecyclerView);
        defaultView = findViewById(R.id.defaultview_nonet);
    }

    @Override
    public void initData() {
        titleView.setTitle(getString(R.string.dz_my_comments));
        listView.setLinearLayout();
        listView.setAdapter(adapter);
        presenter = new UserInfoPresenter(this);
        // The presenter fills the header views itself; this page only hands them over.
        presenter.loadHeadImage(headView);
        presenter.showDisplayName(nameView);
        presenter.showUserName(levelView);
        // Start 0 loads the first page and replaces whatever the list held.
        presenter.loadUserComments(0);
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerViewLinearLayout.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads from 0, clearing the rows and re-enabling load-more.
                presenter.loadUserComments(0);
            }

            @Override
            public void onLoadMore() {
                // NEXT_PAGE as start appends the next page below the loaded rows.
                presenter.loadUserComments(NEXT_PAGE);
            }
        });
    }
}
