/*
 * Bottom part of the reader menu: a toolbar of buttons above a container that holds one secondary
 * panel at a time. show slides the menu up from one height below and always opens on the progress
 * panel with tab 2 highlighted; slideOut animates it back down. The progress, brightness and more
 * panels are each created once on first use and reused after that, being refreshed on each later
 * selection. The catalog and download buttons take the presenter's current book data, launch
 * another activity, and then ask the host activity to hide the menu.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.activity.comic.ComicActivity;
import com.tormedex.activity.comic.ComicCatalogActivity;
import com.tormedex.activity.comic.ComicContract;
import com.tormedex.activity.comic.ComicDownLoadActivity;
import com.tormedex.view.reader.ReaderMenuBrightness;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.melroro.R;

/**
 * 阅读器：菜单主面板，包含“目录、下载、进度、亮度、更多”5个tab
 */
public class ComicMainMenuView extends LinearLayout implements View.OnClickListener {

    public RelativeLayout secondMenu;
    public LinearLayout toolBar;
    public TextView catalogButton;
    public TextView progressButton;
    public TextView moreButton;
    public TextView brightnessButton;
    public TextView downloadButton;

    public ComicProgressView progressView;
    public ReaderMenuBrightness brightnessView;
    public ComicMoreView moreView;

    public ComicMainMenuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    /**
     * Returns null when the view is not hosted in a ComicActivity; the catalog and download
     * actions then return without doing anything.
     */
    public ComicContract.Presenter getPresenter() {
        if (getContext() instanceof ComicActivity) {
            return ((ComicActivity) getContext()).getPresenter();
        }
        return null;
    }

    /**
     * A new ComicMoreView reads its state in its own constructor, so refresh is only needed when
     * an existing one is reused.
     */
    public void prepareMoreView() {
        if (moreView == null) {
            moreView = new ComicMoreView(getContext());
        } else {
            moreView.refresh();
        }
    }

    public void prepareProgressView() {
        if (progressView == null) {
            progressView = new ComicProgressView(getContext());
        } else {
            progressView.refresh();
        }
    }

    /**
     * Resets the translation to 0 first, so the slide always starts from the shown position and
     * ends one full height below it.
     */
    public void slideOut() {
        setTranslationY(0);
        animate().translationY(getHeight());
    }

    public final void initViews(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_comic_main_menu, this, true);
        secondMenu = findViewById(R.id.layout_secondMenu);
        toolBar = findViewById(R.id.layout_toolBar);
        catalogButton = findViewById(R.id.textView_menuCatalog);
        downloadButton = findViewById(R.id.textView_menuDownload);
        progressButton = findViewById(R.id.textView_menuProgress);
        brightnessButton = findViewById(R.id.textView_menuBrightness);
        moreButton = findViewById(R.id.textView_menuMore);

        catalogButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        progressButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    /**
     * Casts the context directly, so unlike getPresenter this requires the view to be hosted in a
     * ComicActivity.
     */
    public final void hideMenu2() {
        ((ComicActivity) getContext()).hideMenu();
    }

    /**
     * On reuse, the existing brightness view gets onEvent() instead of being rebuilt.
     */
    public void prepareBrightnessView() {
        if (brightnessView == null) {
            brightnessView = new ReaderMenuBrightness(getContext());
        } else {
            brightnessView.onEvent();
        }
    }

    public void show() {
        // Setting the translation to the height before animating puts the menu just below its
        // resting spot, so it slides up even if it was already showing.
        setTranslationY(getHeight());
        animate().translationY(0);

        prepareProgressView();
        // A reused panel still has secondMenu as its parent from the last selection. Removing all
        // views first detaches it, because addView rejects a view that already has a parent.
        secondMenu.removeAllViews();
        secondMenu.addView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setSelectedTab(2);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.textView_menuCatalog == id) {
            ComicContract.Presenter presenter = getPresenter();
            if (presenter == null) {
                return;
            }
            BookInfo bookInfo = presenter.getBookInfo();
            ComicCatalogInfo comicCatalogInfo = presenter.getCurrentCatalog();
            // If either value is missing, nothing is launched and the menu stays open.
            if (bookInfo == null || comicCatalogInfo == null) {
                return;
            }
            ComicCatalogActivity.launch(getContext(), bookInfo, comicCatalogInfo.catalogId);
            hideMenu2();

        } else if (R.id.textView_menuDownload == id) {
            ComicContract.Presenter presenter = getPresenter();
            if (presenter == null) {
                return;
            }
            if (presenter.getBookInfo() == null) {
                return;
            }
            // Passes the book id and the fixed value "4" to the download screen.
            ComicDownLoadActivity.launch((ComicActivity) getContext(), presenter.getBookInfo().bookid, "4");
            hideMenu2();

        } else if (R.id.textView_menuProgress == id) {
            prepareProgressView();
            secondMenu.removeAllViews();
            secondMenu.addView(progressView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setSelectedTab(2);

        } else if (R.id.textView_menuBrightness == id) {
            prepareBrightnessView();
            secondMenu.removeAllViews();
            secondMenu.addView(brightnessView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setSelectedTab(3);

        } else if (R.id.textView_menuMore == id) {
            prepareMoreView();
            secondMenu.removeAllViews();
            secondMenu.addView(moreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            setSelectedTab(4);
        }
    }

    /**
     * The index is a toolbar child position, and it is also kept as the toolbar's tag. Children
     * before position 2 are never restyled. For example, setSelectedTab(3) with children 0 to 4
     * gives child 3 the menu background and children 2 and 4 the selector drawable.
     */
    public final void setSelectedTab(int selectedIndex) {
        toolBar.setTag(selectedIndex);
        int count = toolBar.getChildCount();
        for (int i = 2; i < count; i++) {
            View view = toolBar.getChildAt(i);
            if (selectedIndex == i) {
                view.setBackgroundResource(R.color.common_reader_menu_bg);
            } else {
                view.setBackgroundResource(R.drawable.com_reader_menu_selector);
            }
        }
    }
}
