package com.tormedex.activity.shelf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melroro.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tormedex.AbsSkinActivity;
import com.tormedex.view.DianZhongCommonTitle;

import java.util.ArrayList;

import app.model2.CatalogItem;
import app.presenter.ReaderCallback;
import app.presenter.UploadPresenter;
import app.presenter.view.BookShelfView;
import local.BaseLocalFragment;
import local.LocalFileFragment;
import local.LocalIndexFragment;

/**
 * The import of books from the device's files, opened from the shelf: a tab with the books found
 * on the storage (LocalIndexFragment) and one that browses its folders (LocalFileFragment). The
 * files chosen in the tab shown go on the shelf through UploadPresenter.
 */
public class UploadActivity extends AbsSkinActivity implements ReaderCallback, BookShelfView {
    /**
     * Built with the activity itself as its view, before onCreate runs.
     */
    public final UploadPresenter presenter = new UploadPresenter(this);
    public DianZhongCommonTitle title;
    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    public TextView addView;
    public LocalIndexFragment indexFragment;
    public LocalFileFragment fileFragment;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, UploadActivity.class));
        showActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
    }

    @Override
    public void initView() {
        title = findViewById(R.id.include_top_title_item);
        tabLayout = findViewById(R.id.layout_tab_upload);
        viewPager = findViewById(R.id.viewpager_upload);
        addView = findViewById(R.id.textview_upload_add);
    }

    @Override
    public void initData() {
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.local_tab_index, LocalIndexFragment.class)
                .add(R.string.local_tab_files, LocalFileFragment.class)
                .create();
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages));
        tabLayout.setViewPager(viewPager);
        // Either list may not be attached yet, and the count then reads 0 until a list reports
        // back.
        refreshSelectState();
    }

    @Override
    public void setListener() {
        title.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the tab shown has no list or adapter yet, or no file is
                // chosen in it.
                BaseLocalFragment shown = currentFragment();
                if (shown != null && shown.getAdapter() != null && !shown.getAdapter().getCheckedItems().isEmpty()) {
                    presenter.addBooks(shown.getAdapter().getCheckedItems());
                }
            }
        });
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshSelectState();
            }
        });
    }

    /** Each list is handed this screen as it is attached: the files' list opens the storage. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // The pager attaches the lists, so they are held here only once attached; until then they
        // are null. The files list starts at the root of external storage each time it is
        // attached, including after the screen is recreated.
        super.onAttachFragment(fragment);
        if (fragment instanceof LocalIndexFragment) {
            indexFragment = (LocalIndexFragment) fragment;
            indexFragment.setCallback(this);
        } else if (fragment instanceof LocalFileFragment) {
            fileFragment = (LocalFileFragment) fragment;
            fileFragment.setCallback(this);
            presenter.openPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the activity's own teardown.
        presenter.detach();
        super.onDestroy();
    }

    /**
     * Tab 0 is the index list and any other tab the files list. Either may still be null.
     */
    public BaseLocalFragment currentFragment() {
        return viewPager.getCurrentItem() == 0 ? indexFragment : fileFragment;
    }

    @Override
    public void openPath(String path) {
        presenter.openPath(path);
    }

    @Override
    public void refreshView() {
        refreshSelectState();
    }

    @Override
    public void loadData() {
        presenter.scanStorage();
    }

    /** The folder shown holds nothing to import. */
    @Override
    public void showEmptyView() {
        // Assumes the files list is attached.
        fileFragment.loadStatusView.setVisibility(View.GONE);
        fileFragment.rootView.findViewById(R.id.textview_local_empty).setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshIndexInfo(ArrayList catalogItems, String bookId) {
        // Assumes the index list is attached.
        indexFragment.showBeans(catalogItems);
        indexFragment.onDataLoaded();
        refreshSelectState();
    }

    /** A folder's list: bookId is the folder's path. */
    @Override
    public void refreshLocalInfo(ArrayList catalogItems, String bookId) {
        // The path is set with the items, so the list shows the folder that was opened.
        fileFragment.setPath(bookId);
        fileFragment.showBeans(catalogItems);
        fileFragment.onDataLoaded();
        fileFragment.checkEmpty();
        refreshSelectState();
    }

    @Override
    public void refreshIndexError() {
        indexFragment.onLoadError();
    }

    @Override
    public void bookAddComplete(ArrayList bookIds) {
        // The count is the number of ids the presenter reports as added.
        showMessage(getString(R.string.local_books_added, bookIds.size()));
        refreshSelectState();
    }

    /** The count of files chosen in the tab shown, on the add button. */
    @Override
    public void refreshSelectState() {
        BaseLocalFragment shown = currentFragment();
        // 0 when the tab shown has no list or adapter yet.
        int count = shown == null || shown.getAdapter() == null ? 0 : shown.getAdapter().getCheckedItems().size();
        addView.setText(getString(R.string.local_add_to_shelf, count));
    }

    /** The file is marked imported, and no longer chosen, in both lists. */
    @Override
    public void bookAdded(CatalogItem catalogItem) {
        // Both lists hold the file, so both are updated; a list not yet attached is skipped.
        for (BaseLocalFragment list : new BaseLocalFragment[]{indexFragment, fileFragment}) {
            if (list != null && list.getAdapter() != null) {
                list.getAdapter().uncheckItem(catalogItem);
                list.addBean(catalogItem);
            }
        }
    }

    @Override
    public void deleteBean(ArrayList ads) {
        // Both lists drop the items and then show their empty state if nothing is left.
        for (BaseLocalFragment list : new BaseLocalFragment[]{indexFragment, fileFragment}) {
            if (list != null && list.getAdapter() != null) {
                list.deleteBean(ads);
                list.checkEmpty();
            }
        }
    }
}
