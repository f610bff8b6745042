/*
 * Hosts the shelf recommendation pager, a view for the animated click count, and the empty and
 * skip views. bindBooks builds a BookPagerAdapter from the books and starts the count animation
 * for the first book. The page listener then swaps currentBook and reruns the animation on each
 * selection. markAddedToShelf goes through the adapter to disable the add button on attached
 * cards. The adapter reuses card views through a small pool.
 */
package com.tormedex.view.shelf.shelfrcb;

import androidx.core.util.Pools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.presenter.ShelfPresenter2;
import app.ui.pager.CenterScaleTransformer;
import app.util.DeviceInfoUtil;

import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.melroro.R;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐争霸
 *
 */
public class ShelfRcbView extends RelativeLayout {

    public Context context;
    public ViewPager viewPager;
    public TextView numView;
    public TextView skipView;
    public ImageView closedView;
    public ShelfPresenter2 presenter;
    public LinearLayout emptyLayout;
    public LinearLayout numLayout;

    /**
     * Null until bindBooks receives books, so markAddedToShelf does nothing before then.
     */
    public BookPagerAdapter adapter;
    /**
     * The page listener reads this field to map a selected position to its book.
     */
    public ShelfRcbBooksInfo booksInfo;
    /**
     * The book whose clickNum the count animation shows. The animation reads it on every frame.
     */
    public BookDetailInfoResBean currentBook;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public ShelfRcbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
        setPageListener();
    }

    public final void initData() {
    }

    /**
     * 条件书的添到状态
     *
     * @param book bookid
     */
    public void markAddedToShelf(String book) {
        if (adapter != null) {
            adapter.updateBookState(book);
        }
    }

    /**
     * 绑定数据
     *
     * @param data booksInfo
     */
    public void bindBooks(ShelfRcbBooksInfo data) {
        // booksInfo is replaced even when isContailBooks is false. In that case the adapter, the
        // pager and currentBook stay as they were.
        booksInfo = data;
        if (data.isContailBooks()) {
            // Page 0 is chosen to match the first page a freshly set adapter shows.
            currentBook = data.books.get(0);
            adapter = new BookPagerAdapter(data.books);
            viewPager.setAdapter(adapter);

            startNumAnimation();
        }
    }

    /**
     * hide View
     */
    public void hideViews() {
        // INVISIBLE keeps the views' layout space, unlike GONE, so the surrounding layout does not
        // shift.
        if (numLayout != null && numLayout.getVisibility() != INVISIBLE) {
            numLayout.setVisibility(INVISIBLE);
        }
        if (emptyLayout != null && emptyLayout.getVisibility() != INVISIBLE) {
            emptyLayout.setVisibility(INVISIBLE);
        }
        if (viewPager != null && viewPager.getVisibility() != INVISIBLE) {
            viewPager.setVisibility(INVISIBLE);
        }
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_shelf_rcbbook, this);

        closedView = (ImageView) findViewById(R.id.imageview_closed);
        numView = (TextView) findViewById(R.id.textview_num);
        viewPager = (ViewPager) findViewById(R.id.viewpager_rcb);
        skipView = (TextView) findViewById(R.id.textview_skip);
        viewPager.setPageTransformer(false, new CenterScaleTransformer(context));
        // Side padding is 40/360 of the window width on each side. A 1080 px window gets 120 px
        // per side, leaving 840 px, which equals a card's width.
        int res = (DeviceInfoUtil.getWindowWidth(context) * 40) / 360;
        viewPager.setPadding(res, 0, res, 0);
        emptyLayout = findViewById(R.id.linearlayout_empty);
        numLayout = findViewById(R.id.linearlayout_num);
    }

    public final void setPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is checked against the list size because the pager can report a
                // page that booksInfo no longer has.
                if (booksInfo != null && booksInfo.books != null) {
                    if (position < booksInfo.books.size()) {
                        currentBook = booksInfo.books.get(position);
                        startNumAnimation();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 数字加载动画
     */
    public void startNumAnimation() {
        if (currentBook != null) {
            // Counts from 0 to 300 with a linear interpolator, and each frame shows that fraction
            // of the click count.
            ValueAnimator anim = ValueAnimator.ofInt(0, 300);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currnet = (int) animation.getAnimatedValue();
                    // The count arrives as a string and is parsed on every frame. A non-integer
                    // string makes Integer.parseInt throw inside the update callback.
                    int clickNum = Integer.parseInt(currentBook.clickNum);
                    // The cap keeps currnet * clickNum within int range: 300 * 1,000,000 =
                    // 300,000,000.
                    if (clickNum >= 1000000) {
                        clickNum = 1000000;
                    }
                    // Example: clickNum 4500 at currnet 150 shows 2250. The last frame (300) shows
                    // the full count, and a capped count shows "1000000+" only on that frame.
                    int numDes = (currnet * clickNum) / 300;
                    String numString = "";
                    if (numDes >= 1000000) {
                        numString = numDes + "+";
                    } else {
                        numString = numDes + "";
                    }
                    numView.setText(numString);
                }
            });
            anim.setInterpolator(new LinearInterpolator());
            anim.start();
        }
    }

    /**
     * 设置推荐争霸为空表示
     */
    public void showEmptyLayout() {
        // Only reveals emptyLayout. The pager and count row keep their current visibility.
        if (emptyLayout != null && emptyLayout.getVisibility() != VISIBLE) {
            emptyLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示View
     */
    public void showViews() {
        if (numLayout != null && numLayout.getVisibility() != VISIBLE) {
            numLayout.setVisibility(VISIBLE);
        }
        if (viewPager != null && viewPager.getVisibility() != VISIBLE) {
            viewPager.setVisibility(VISIBLE);
        }
    }


    /**
     * 设置推荐争霸的presenter
     *
     * @param presenter2 presenter2
     */
    public void setShelfRcbPresenter(ShelfPresenter2 presenter2) {
        this.presenter = presenter2;
    }

    /**
     * 跳转至书城点击listener
     *
     * @param listener listener
     */
    public void setSkipStoreListener(OnClickListener listener) {
        // skipView is found in initView, so this must be called after construction.
        skipView.setOnClickListener(listener);
    }

    public class BookPagerAdapter extends PagerAdapter {

        /**
         * Holds up to four released cards, which instantiateItem takes back before it creates a
         * new one.
         */
        public final Pools.SimplePool itemCache = new Pools.SimplePool(4);
        public List books = new ArrayList<>();

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not change getCount.
         */
        public BookPagerAdapter(List books) {
            this.books.clear();
            this.books.addAll(books);
            notifyDataSetChanged();
        }

        /**
         * 更新书籍加入状态
         *
         * @param bookid book id
         */
        public void updateBookState(String bookid) {
            // Only the cards the pager currently has attached are visited. Because the bean's flag
            // is also cleared, a card bound later for that book also shows the disabled button,
            // since bindData reads isRcbAddShelf.
            int childCount = viewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = viewPager.getChildAt(i);
                if (child != null && child instanceof ShelfRcbItemView) {
                    ShelfRcbItemView itemView = (ShelfRcbItemView) child;
                    BookDetailInfoResBean tag = itemView.getDetailInfoResBean();
                    if (tag != null && tag.bookId.equals(bookid)) {
                        tag.isRcbAddShelf = false;
                        itemView.setAddShelfButton(false);
                    }
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ShelfRcbItemView itemView = (ShelfRcbItemView) object;
            container.removeView(itemView);
            // When the pool already holds four cards, release returns false and this card is
            // simply dropped.
            itemCache.release(itemView);
        }

        @Override
        public int getCount() {
            return books.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ShelfRcbItemView convertView;
            // acquire returns null when the pool is empty, and a new card is then built.
            ShelfRcbItemView tcView = (ShelfRcbItemView) itemCache.acquire();
            if (tcView == null) {
                tcView = new ShelfRcbItemView(context);
            }
            convertView = tcView;

            BookDetailInfoResBean book = getBookAt(position);
            // An out-of-range position adds the card without binding it.
            if (book != null) {
                convertView.setShelfRcbPresenter(presenter);
                convertView.bindData(book, position);
            }
            container.addView(convertView);
            return convertView;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        public BookDetailInfoResBean getBookAt(int position) {
            BookDetailInfoResBean book = null;
            if (position < books.size()) {
                book = (BookDetailInfoResBean) books.get(position);
            }
            return book;
        }

        /**
         * POSITION_NONE makes ViewPager treat every page as removed whenever notifyDataSetChanged
         * runs, so all pages are destroyed and rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
