/*
 * Renders one shelf book as a list row with cover, name, author, reading progress, last-read time
 * and status badges, and sends row taps to the presenter inherited from BaseShelfView. The
 * constructor sets the row background and padding, inflates the row layout and then attaches
 * listeners, which need checkBox to be found already. bindBook stores manageMode and bookInfo,
 * which the tap handlers read later, so a row must be bound before it is tapped. With manageMode
 * true, rows open books and the checkbox is hidden; with it false, taps toggle selection and the
 * checkbox shows.
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.BookDbHelper;
import app.util.DateUtils;
import app.util.DensityUtil;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.melroro.R;

/**
 * 书籍列表模式-view
 */
public class ShelfListItemView extends BaseShelfView {

    public ShelfUnLockView unlockView;

    //书名
    public TextView nameText;

    //状态
    public TextView statusText;

    //进度
    public TextView progressText;

    //作者
    public TextView authorText;

    //最近阅读时间
    public TextView readTimeText;

    public TextView playLetTagView;
    public ImageView playLetIcon;

    /**
     * Still false while initViews runs in the constructor; bindBook sets the value the tap
     * handlers use.
     */
    public boolean manageMode;


    public ShelfListItemView(Context context) {
        super(context);
        initViews();
        initListeners();
    }


    public final void initViews() {
        setBackgroundResource(R.drawable.com_common_item_selector);
        // Padding is 10 dp left and right, 15 dp on top and 5 dp at the bottom, each converted to
        // pixels before setPadding.
        int buttom = DensityUtil.dip2px(getContext(), 5);
        int topPadding = DensityUtil.dip2px(getContext(), 15);
        int leftPadding = DensityUtil.dip2px(getContext(), 10);
        setPadding(leftPadding, topPadding, leftPadding, buttom);

        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.main_shelf_recyclerview_list_item, this);
        unlockView = itemView.findViewById(R.id.shelfunlockview);
        coverView = itemView.findViewById(R.id.imageview_book);
        ImageView imageView = itemView.findViewById(R.id.img_edge_style5);
        statusText = itemView.findViewById(R.id.tv_shelf_bookitem_bookstatus);
        nameText = itemView.findViewById(R.id.tv_shelf_bookitem_bookname);
        authorText = itemView.findViewById(R.id.tv_shelf_bookitem_author);
        progressText = itemView.findViewById(R.id.tv_shelf_bookitem_read_progress);
        readTimeText = itemView.findViewById(R.id.tv_shelf_bookitem_readtime);
        checkBox = itemView.findViewById(R.id.cb_shelf_bookitem_manage);
        // Only an initial state; bindBook sets the checkbox's visibility again on every bind.
        if (manageMode) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
        // Found on this view directly; inflate with a non-null root returns that root, so this is
        // the same tree as itemView.
        playLetTagView = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);
    }

    public final void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 200 ms throttle as the grid cell, on the inherited lastClickTime, which is
                // updated even when the tap is dropped.
                long l1 = System.currentTimeMillis();
                // 防止重复点击
                if (l1 - lastClickTime > 200L) {
                    // With manageMode true, a play-let book opens through openPlayLetFromShelf.
                    // Any other book gets handleMarketClick first, falling back to loadBookCover.
                    // With manageMode false the tap toggles selection.
                    if (isManageMode(ShelfListItemView.this) && bookInfo != null && bookInfo.isPlayLet()) {
                        presenter.openPlayLetFromShelf(bookInfo);
                    } else if (isManageMode(ShelfListItemView.this)) {
                        if (!handleMarketClick()) {
                            presenter.loadBookCover(bookInfo, coverView);
                        }
                    } else {
                        toggleCheck();
                    }
                }
                lastClickTime = l1;
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                long l1 = System.currentTimeMillis();
                if (l1 - lastShowTime > 200L) {
                    // With manageMode true the long press is reported with the book id, so
                    // bookInfo must already be bound; otherwise it toggles selection. Returning
                    // true keeps Android from also firing the click.
                    if (isManageMode(ShelfListItemView.this)) {
                        presenter.onBookLongClick(bookInfo.bookid);
                    } else {
                        toggleCheck();
                    }
                }
                lastShowTime = l1;
                return true;
            }
        });
        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCheck();
            }
        });
    }

    /**
     * Lets the anonymous listeners read manageMode from the enclosing row.
     */
    public static boolean isManageMode(ShelfListItemView view) {
        return view.manageMode;
    }

    /**
     * bookInfo must be non-null; its fields are read without checks. readTimeText, unlockView and
     * authorText are null-checked, and the other children are used as found.
     */
    public void bindBook(BookInfo bookInfo, boolean manageMode) {
        this.manageMode = manageMode;
        this.bookInfo = bookInfo;
        // 最近阅读时间
        if (readTimeText != null) {
            // Read time is visible only with manageMode true, but its text is set either way.
            // DateUtils.formatRelativeTime formats a non-empty time, and an empty one shows 未知.
            if (!manageMode) {
                readTimeText.setVisibility(View.GONE);
            } else {
                readTimeText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bookInfo.time)) {
                readTimeText.setText(DateUtils.formatRelativeTime(bookInfo.time));
            } else {
                readTimeText.setText("未知");
            }
        }
        //解锁状态
        if (unlockView != null && (bookInfo.unlockStatus != 1 && bookInfo.unlockStatus != 2)) {
            // Hidden unless unlockStatus is 1 or 2; the else-if binds and shows the badge only
            // when the view exists.
            unlockView.setVisibility(View.GONE);
        } else if (unlockView != null) {
            unlockView.bindBookInfo(bookInfo);
            unlockView.setVisibility(View.VISIBLE);
        }
        //是否处于编辑状态
        if (!manageMode) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(bookInfo.blnIsChecked);
        } else {
            // GONE here, unlike the grid cell's INVISIBLE, so the checkbox takes no space in the
            // row.
            checkBox.setVisibility(View.GONE);
        }

        //更新，限免，下架
        if (bookInfo.isShowOffShelf(getContext(), false)) {
            // Same priority as the grid cell: off-shelf, then free, then isUpdate == 2. With none
            // of them the badge is GONE and takes no space.
            statusText.setText("下架");
            statusText.setTextColor(getResources().getColor(R.color.color_868686));
            statusText.setBackgroundResource(R.drawable.bg_shelf_bookitem_bookdownflag);
            statusText.setVisibility(View.VISIBLE);
        } else if (bookInfo.isShowFreeStatus(getContext(), false)) {
            statusText.setText("限免");
            statusText.setTextColor(0xFFFFFFFF);
            statusText.setBackgroundResource(R.drawable.bg_shelf_bookitem_bookfreeflag);
            statusText.setVisibility(View.VISIBLE);
        } else if (bookInfo.isUpdate == 2) {
            statusText.setText("更新");
            statusText.setTextColor(0xFFFFFFFF);
            statusText.setBackgroundResource(R.drawable.bg_shelf_bookitem_bookupdateflag);
            statusText.setVisibility(View.VISIBLE);
        } else {
            //更新和限免互斥，也可能都没有
            statusText.setVisibility(View.GONE);
        }
        //书名
        if (!TextUtils.isEmpty(bookInfo.bookname)) {
            nameText.setText(bookInfo.bookname);
            nameText.setVisibility(View.VISIBLE);
        } else {
            nameText.setVisibility(View.GONE);
        }
        // 作者
        if (authorText != null) {
            if (!TextUtils.isEmpty(bookInfo.author)) {
                authorText.setText(bookInfo.author);
                authorText.setVisibility(View.VISIBLE);
            } else {
                authorText.setVisibility(View.GONE);
            }
        }
        //阅读进度
        if (!TextUtils.isEmpty(bookInfo.currentCatelogId)) {
            // Shows 进度： followed by the chapter name found for bookid and currentCatelogId. An
            // empty id and a missing catalog entry both give 进度：未知.
            CatelogInfo catelogInfo = BookDbHelper.getCatelog(getContext(), bookInfo.bookid, bookInfo.currentCatelogId);
            if (catelogInfo != null) {
                progressText.setText("进度：" + catelogInfo.catelogname);
            } else {
                progressText.setText("进度：未知");
            }
        } else {
            progressText.setText("进度：未知");
        }

        // Play-let rows set the author to INVISIBLE after the author block above, overriding its
        // VISIBLE, so this step must stay after it. Other rows keep the author as set there.
        if (bookInfo.isPlayLet()) {
            playLetIcon.setVisibility(View.VISIBLE);
            playLetTagView.setVisibility(View.VISIBLE);
            if (null != authorText) {
                authorText.setVisibility(View.INVISIBLE);
            }
        } else {
            playLetIcon.setVisibility(View.GONE);
            playLetTagView.setVisibility(View.GONE);
        }
        //书籍图标
        setBookCoverImage(bookInfo.coverurl);

    }


}
