/*
 * Renders one grid cell of the shelf, either a book on the user's shelf (bindBook) or a
 * recommended entry (bindRcbBook), and passes taps on the cover to the presenter inherited from
 * BaseShelfView. The constructor inflates one of two layouts and looks up the child views. It then
 * creates the per-view cache of tag backgrounds and attaches the listeners last, because they need
 * coverView and checkBox to be found already. The bind methods store item, checkable and bookInfo
 * in inherited fields that the click handlers read later, so a cell must be bound before a tap is
 * handled. Optional children such as unlockView, playLetTagView and progressNameView are
 * null-checked before use, so a layout without them still binds.
 */
package com.tormedex.view.shelf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AdStyleUtils;
import app.util.BookDbHelper;
import app.util.DensityUtil;
import app.util.NetworkUtils;

import com.tormedex.activity.shelf.ShelfAdapter;
import com.tormedex.bean.ShelfRcbBooks;
import com.tormedex.database.bean.CatelogInfo;
import com.melroro.R;

import java.util.HashMap;

import app.toast.ToastUtil;

/**
 * 书籍网格模式-view
 */
public class ShelfGridItemView extends BaseShelfView {

    /**
     * Shown only for books whose unlockStatus is 1 or 2. It is null when the inflated layout has
     * no such child, and each use of it first rules that out.
     */
    public ShelfUnLockView unlockView;

    //右下角角标
    public TextView rcbMarkText;

    //书名
    public TextView nameText;

    //状态
    public TextView statusText;

    public TextView playLetTagView;
    public ImageView playLetIcon;
    public TextView progressNameView;

    /**
     * Tag backgrounds keyed by the recommendation's raw colour string, one cache per view, so this
     * cell reuses the same GradientDrawable each time it shows that colour. A null colour is a
     * legal HashMap key and maps to the default-colour drawable.
     */
    public HashMap colorDrawableCache;

    public ShelfGridItemView(Context context) {
        this(context, null);
    }

    public ShelfGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

        // Must run before any bindRcbBook call, which reads the cache without a null check.
        initDrawableCache();
        initListeners();
    }

    public final void initDrawableCache() {
        colorDrawableCache = new HashMap();
    }

    // 初始化视图
    public final void initViews() {
        // AdStyleUtils.isStyle3 picks the layout once, at construction; this view is not
        // re-inflated afterwards.
        View itemView;
        if (AdStyleUtils.isStyle3()) {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.main_shelf_recyclerview_bookitem3, this);
        } else {
            itemView = LayoutInflater.from(getContext()).inflate(R.layout.main_shelf_recyclerview_bookitem, this);
        }
        contentLayout = itemView.findViewById(R.id.relativelayout_root);
        coverView = itemView.findViewById(R.id.imageview_book);
        checkBox = itemView.findViewById(R.id.cb_shelf_bookitem_manage);
        nameText = itemView.findViewById(R.id.tv_shelf_bookitem_bookname);
        statusText = itemView.findViewById(R.id.tv_shelf_bookitem_bookstatus);
        rcbMarkText = itemView.findViewById(R.id.tv_shelf_rcbbookmark);
        unlockView = itemView.findViewById(R.id.shelfunlockview);
        // Looked up on the view itself rather than on itemView. inflate with a non-null root
        // returns that root, so both searches cover the same tree.
        playLetTagView = findViewById(R.id.tvPlayLetTag);
        playLetIcon = findViewById(R.id.iconPlayLet);
        progressNameView = findViewById(R.id.progressName);
    }

    public final void initListeners() {
        coverView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps closer than 200 ms to the previous tap are dropped, and lastClickTime is
                // updated even for dropped taps. So taps at 0, 150 and 300 ms run only the first:
                // 150 - 0 and 300 - 150 are both under the limit.
                long now = System.currentTimeMillis();
                // 防止重复点击
                if (now - lastClickTime > 200L) {
                    // Recommended cells need the network; without it a toast is shown, and the
                    // early return skips the lastClickTime update below, so this tap does not
                    // throttle the next one.
                    if (item.isGridRcbBook) {
                        if (!NetworkUtils.isNetworkConnected(getContext())) {
                            ToastUtil.showShort(getContext().getString(R.string.open_book_fail));
                            return;
                        }
                        presenter.onRecommendClick(contentLayout);
                    } else {
                        // bindBook shows the checkbox only when checkable is false. With checkable
                        // true a play-let book goes to openPlayLetFromShelf. With checkable false
                        // or no bookInfo the tap toggles selection. Otherwise handleMarketClick
                        // gets the first chance, and loadBookCover runs only when it returns
                        // false.
                        if (checkable && bookInfo != null && bookInfo.isPlayLet()) {
                            presenter.openPlayLetFromShelf(bookInfo);
                        } else if (!checkable || bookInfo == null) {
                            toggleCheck();
                        } else {
                            if (!handleMarketClick()) {
                                presenter.loadBookCover(bookInfo, coverView);
                            }
                        }
                    }
                }
                lastClickTime = now;
            }
        });
        // Long press keeps its own timestamp, lastShowTime, with the same 200 ms window. Returning
        // true consumes the event, so Android does not also deliver a click.
        coverView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                long now = System.currentTimeMillis();
                if (now - lastShowTime > 200L) {
                    // Only a cell with checkable true and a bound book reports the long press,
                    // with its book id; every other case toggles selection.
                    if (checkable) {
                        if (bookInfo != null) {
                            presenter.onBookLongClick(bookInfo.bookid);
                        } else {
                            toggleCheck();
                        }
                    } else {
                        toggleCheck();
                    }
                }
                lastShowTime = now;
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
     * item, checkable and bookInfo are stored before the null check, so the click handlers see
     * this item even when there is no bookInfo to draw; in that case no child view is changed.
     */
    public void bindBook(ShelfAdapter.Item item, boolean checkble) {
        this.item = item;
        this.checkable = checkble;
        this.bookInfo = item.bookInfo;
        if (this.bookInfo == null) {
            return;
        }
        // E.g. unlockStatus 0 with the badge present takes the else branch and hides it. The inner
        // null test covers the case where the outer condition held only because unlockView is
        // null.
        if ((unlockView == null || bookInfo.unlockStatus == 1 || bookInfo.unlockStatus == 2)) {
            if (unlockView != null) {
                unlockView.bindBookInfo(bookInfo);
                unlockView.setVisibility(View.VISIBLE);
            }
        } else {
            unlockView.setVisibility(View.GONE);
        }
        // The corner mark belongs to recommended cells, so it is hidden here in case a bindRcbBook
        // on this same view showed it.
        rcbMarkText.setVisibility(View.GONE);

        //是否处于编辑状态
        if (!checkable) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(bookInfo.blnIsChecked);
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so the cell's layout does not
            // shift between the two states.
            checkBox.setVisibility(View.INVISIBLE);
        }
        //更新，限免，下架
        if (bookInfo.isShowOffShelf(getContext(), false)) {
            // Badges are tried in priority order: off-shelf, then free, then isUpdate == 2. So an
            // off-shelf book that is also free shows only 下架.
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
            statusText.setVisibility(View.INVISIBLE);
        }
        //书名
        nameText.setText(bookInfo.bookname);
        nameText.setVisibility(View.VISIBLE);
        //书籍图标
        setBookCoverImage(bookInfo.coverurl);

        // Runs only when the layout has playLetTagView, and playLetIcon is then used unchecked, so
        // the two must come together. progressNameView shows the name of the chapter at
        // currentCatelogId, looked up through BookDbHelper.
        if (null != playLetTagView) {
            if (bookInfo.isPlayLet()) {
                if (null != progressNameView) {
                    CatelogInfo catelogInfo = BookDbHelper.getCatelog(getContext(), bookInfo.bookid, bookInfo.currentCatelogId);
                    if (null != catelogInfo) {
                        progressNameView.setText(catelogInfo.catelogname);
                    }
                    progressNameView.setVisibility(View.VISIBLE);
                }
                playLetIcon.setVisibility(View.VISIBLE);
                playLetTagView.setVisibility(View.VISIBLE);
            } else {
                if (null != progressNameView) {
                    progressNameView.setVisibility(View.GONE);
                }
                playLetIcon.setVisibility(View.GONE);
                playLetTagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In the play-let branch the chapter is read from the item's own bookInfo, if it has one;
     * otherwise the chapter name is cleared.
     */
    public void bindRcbBook(ShelfAdapter.Item item) {
        // Only item is stored here. checkable and bookInfo keep whatever the last bindBook set,
        // and the click handler tests item.isGridRcbBook before reading them.
        this.item = item;
        ShelfRcbBooks shelfRcbBooks = item.shelfRcbBooks;
        // The checkbox, status badge and unlock badge do not apply to recommendations. The first
        // two stay INVISIBLE, keeping their space.
        checkBox.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
        if (unlockView != null) {
            unlockView.setVisibility(View.GONE);
        }
        // 右下角标
        GradientDrawable tagDrawable = null;
        // The lookup uses the exact string, so "#F84545" and "#f84545" get separate entries. On a
        // miss the drawable is built once and stored for later binds.
        if (colorDrawableCache.containsKey(shelfRcbBooks.rcbBookSubColor)) {
            tagDrawable = (GradientDrawable) colorDrawableCache.get(shelfRcbBooks.rcbBookSubColor);
        } else {
            tagDrawable = createTagDrawable(shelfRcbBooks.rcbBookSubColor);
            if (tagDrawable != null) {
                colorDrawableCache.put(shelfRcbBooks.rcbBookSubColor, tagDrawable);
            }
        }
        // The background is applied even when the mark text turns out empty and the mark is hidden
        // below.
        rcbMarkText.setBackground(tagDrawable);

        // 右下角标
        if (!TextUtils.isEmpty(shelfRcbBooks.rcbBookSub)) {
            if (!TextUtils.isEmpty(shelfRcbBooks.rcbBookSubColor)) {
                // Like createTagDrawable, a malformed non-empty colour falls back to the default.
                try {
                    rcbMarkText.setTextColor(Color.parseColor(shelfRcbBooks.rcbBookSubColor));
                } catch (IllegalArgumentException e) {
                    rcbMarkText.setTextColor(getResources().getColor(R.color.color_100_f84545));
                }
            } else {
                rcbMarkText.setTextColor(getResources().getColor(R.color.color_100_f84545));
            }
            rcbMarkText.setText(shelfRcbBooks.rcbBookSub);
            rcbMarkText.setVisibility(View.VISIBLE);
        } else {
            rcbMarkText.setVisibility(View.GONE);
        }
        // 推荐书名
        if (!TextUtils.isEmpty(shelfRcbBooks.rcbBookTitle)) {
            nameText.setText(shelfRcbBooks.rcbBookTitle);
            nameText.setVisibility(View.VISIBLE);
        } else {
            // An empty title leaves the name slot INVISIBLE, not GONE, so the cell keeps its text
            // area.
            nameText.setVisibility(View.INVISIBLE);
        }
        //书籍图标
        setBookCoverImage(shelfRcbBooks.rcbBookImg);

        if (null != playLetTagView) {
            // Play-let state comes from item.isPlayLet here, not from bookInfo as in bindBook.
            if (item.isPlayLet) {
                if (null != progressNameView) {
                    CatelogInfo catelogInfo = null == item.bookInfo ? null : BookDbHelper.getCatelog(getContext(), item.bookInfo.bookid, item.bookInfo.currentCatelogId);
                    if (null != catelogInfo) {
                        progressNameView.setText(catelogInfo.catelogname);
                    } else {
                        progressNameView.setText("");
                    }
                    progressNameView.setVisibility(View.VISIBLE);
                }
                playLetIcon.setVisibility(View.VISIBLE);
                playLetTagView.setVisibility(View.VISIBLE);
            } else {
                if (null != progressNameView) {
                    progressNameView.setVisibility(View.GONE);
                }
                playLetIcon.setVisibility(View.GONE);
                playLetTagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the corner-mark background: white fill, a 1 dp border in the given colour and 3 dp
     * rounded corners, with dp converted to pixels by DensityUtil. Null or empty rgb uses #f84545
     * directly. A string Color.parseColor rejects, such as "#12345" or "reddish", throws
     * IllegalArgumentException and falls back to the same default. A valid value such as "#1E88E5"
     * becomes the border colour.
     */
    public final GradientDrawable createTagDrawable(String rgb) {
        int radius = DensityUtil.dip2px(getContext(), 3);
        int color;
        try {
            color = Color.parseColor(!TextUtils.isEmpty(rgb) ? rgb : "#f84545");
        } catch (IllegalArgumentException e) {
            color = Color.parseColor("#f84545");
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFFFFFFF);
        drawable.setStroke(DensityUtil.dip2px(getContext(), 1), color);
        drawable.setCornerRadius(radius);
        return drawable;
    }


}
