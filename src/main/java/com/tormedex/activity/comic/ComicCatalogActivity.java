/*
 * Shows a book's chapter list in a tabbed pager under a title bar whose right button opens the
 * download screen for that book. The launch extras carry the BookInfo and the current chapter id.
 * initData reads them, closes the screen when the book is missing, and otherwise wires one
 * ComicCatalogFragment through CatalogPageAdapter. Static getters let the inner adapter read both
 * values from the activity.
 */
package com.tormedex.activity.comic;

import com.melroro.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.iss.app.IssActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import androidx.fragment.app.FragmentPagerAdapter;

public class ComicCatalogActivity extends IssActivity {
    /**
     * launch writes these keys and initData reads them, so both sides must use the same constants.
     */
    public static final String PARAMS_BOOK_INFO = "params_book_info";
    public static final String PARAMS_CATALOG_ID = "params_catalog_id";

    private static final String TAG = "ComicCatalogActivity";
    private SmartTabLayout layout_tab;
    private ViewPager viewPager;
    private BookInfo bookInfo;
    private String currentId;
    private DianZhongCommonTitle commontitle;

    /**
     * currentId may be null; it is passed on to the fragment unchanged.
     */
    public static void launch(Context context, BookInfo bookInfo, String currentId) {
        Intent intent = new Intent(context, ComicCatalogActivity.class);
        intent.putExtra(PARAMS_BOOK_INFO, bookInfo);
        intent.putExtra(PARAMS_CATALOG_ID, currentId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // With no intent or no book there is nothing to list, so the screen closes and the rest of
        // setup is skipped, before the title is read from the book.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        bookInfo = (BookInfo) intent.getSerializableExtra(PARAMS_BOOK_INFO);
        currentId = intent.getStringExtra(PARAMS_CATALOG_ID);
        if (bookInfo == null) {
            finish();
            return;
        }
        if (bookInfo != null) {
            commontitle.setTitle(bookInfo.bookname);
        }
        // Puts a download icon on the right action; its click is wired in setListener.
        commontitle.setRightOperDrawable(R.drawable.ic_download);
        commontitle.setRightOperVisible(2);
        CatalogPageAdapter adapter = new CatalogPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        layout_tab.setViewPager(viewPager);
        layout_tab.setViewPager(viewPager);
    }

    @Override
    public void initView() {
        layout_tab = (SmartTabLayout) findViewById(R.id.layout_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        commontitle = (DianZhongCommonTitle) findViewById(R.id.commontitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comic_catalog);
    }

    @Override
    public void setListener() {
        commontitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commontitle.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the download screen by the book's id, with null as the last argument.
                // Relies on bookInfo having been set in initData.
                ComicDownLoadActivity.launch(getActivity(), bookInfo.bookid, null);
            }
        });
    }

    public static BookInfo getBookInfo(ComicCatalogActivity activity) {
        return activity.bookInfo;
    }

    public static String getCurrentId(ComicCatalogActivity activity) {
        return activity.currentId;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * Pages the catalog screen. With a count of 1, getItem is asked only for position 0. Each call
     * builds a new fragment from the activity's current book and chapter id. getItemId returns the
     * position, which FragmentPagerAdapter uses to tag and find already created fragments.
     */
    public class CatalogPageAdapter extends FragmentPagerAdapter {

        public CatalogPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled "目录" (contents).
            if (position == 0) {
                return "目录";
            } else {
                return "书签";
            }

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Fragment getItem(int position) {
            return ComicCatalogFragment.getInstance(getBookInfo(ComicCatalogActivity.this), getCurrentId(ComicCatalogActivity.this));
        }
    }
}
