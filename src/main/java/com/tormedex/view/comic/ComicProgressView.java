/*
 * Reading-progress panel for the current comic chapter, showing a chapter name, a page counter and
 * a seek bar whose positions are zero-based page indexes. refresh pulls the current catalog and
 * picture from the presenter. Dragging only previews the counter; the presenter is asked to jump
 * when the drag is released. The previous and next chapter buttons hide the menu, look up the
 * neighbouring chapter through BookDbHelper and relaunch ComicActivity on it.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.BookDbHelper;

import com.tormedex.activity.comic.ComicActivity;
import com.tormedex.activity.comic.ComicContract;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.database.bean.ComicCatalogPic;
import com.melroro.R;

import app.toast.ToastUtil;

/**
 * 阅读器：进度条
 */
public class ComicProgressView extends LinearLayout implements View.OnClickListener {

    public TextView chapterNameView;
    public TextView percentView;
    public SeekBar progressBar;
    public final String firstChapterMessage = "已经是第一章";
    public final String lastChapterMessage = "已经是最后一章";

    public ComicContract.Presenter getPresenter() {
        if (getContext() instanceof ComicActivity) {
            return ((ComicActivity) getContext()).getPresenter();
        }
        return null;
    }

    public ComicProgressView(Context context) {
        this(context, null);
    }

    public ComicProgressView(Context context, AttributeSet attributeSet) {
        // refresh needs the views found by initViews. Listeners are bound after refresh, so the
        // initial setProgress runs with no listener attached.
        super(context, attributeSet);
        initViews(context);
        refresh();
        bindListeners();
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_comic_progress, this, true);
        chapterNameView = findViewById(R.id.textView_chapterName);
        percentView = findViewById(R.id.textView_precent);
        progressBar = findViewById(R.id.seekBar_readProgress);
    }

    public void refresh() {
        ComicContract.Presenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        ComicCatalogInfo catalogInfo = presenter.getCurrentCatalog();
        if (catalogInfo != null) {
            chapterNameView.setText(catalogInfo.catalogName);
            // The max is pages minus one so that the last page index is reachable: 20 pages give
            // positions 0 to 19. With no catalog, the bar falls back to a max of 100.
            progressBar.setMax(catalogInfo.pages - 1);
        } else {
            chapterNameView.setText("");
            progressBar.setMax(100);
        }
        ComicCatalogPic comicCatalogPic = presenter.getCurrentPic();
        if (comicCatalogPic != null) {
            // The counter is one-based: picture index 4 of 20 pages shows "5/20".
            percentView.setText((comicCatalogPic.index + 1) + "/" + comicCatalogPic.pages);
            progressBar.setProgress(comicCatalogPic.index);
        } else {
            percentView.setText("");
            progressBar.setProgress(0);
        }
    }

    public final void bindListeners() {
        findViewById(R.id.textView_preChapter).setOnClickListener(this);
        findViewById(R.id.textView_nextChapter).setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only user drags update the counter. Example: with max 19 and progress 9, the
                // counter shows "10/20".
                if (fromUser) {
                    percentView.setText((progress + 1) + "/" + (seekBar.getMax() + 1));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The jump is requested once, on release rather than on each move. It uses the
                // current picture's catalogId and the bar position as the page index.
                int progress = progressBar.getProgress();
                ComicContract.Presenter presenter = getPresenter();
                if (presenter == null) {
                    return;
                }

                ComicCatalogPic pic = presenter.getCurrentPic();
                if (pic == null) {
                    return;
                }
                presenter.jump(pic.catalogId, progress);
            }
        });
    }

    @Override
    public void onClick(View v) {
        ComicActivity comicActivity = ((ComicActivity) getContext());
        // The menu closes before any check, so it closes even when nothing is launched.
        comicActivity.hideMenu();
        ComicContract.Presenter presenter = comicActivity.getPresenter();
        if (presenter == null) {
            return;
        }
        BookInfo bookInfo = presenter.getBookInfo();
        ComicCatalogInfo catalogInfo = presenter.getCurrentCatalog();
        if (bookInfo == null || catalogInfo == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.textView_preChapter) {
            // A null result means there is no earlier chapter, and a toast shows instead. The
            // relaunch passes an empty string as the last argument.
            ComicCatalogInfo preCatalogInfo = BookDbHelper.getPreCatalog(getContext(), catalogInfo);
            if (preCatalogInfo != null) {
                ComicActivity.launch(getContext(), bookInfo, preCatalogInfo, "");
            } else {
                ToastUtil.showToast(firstChapterMessage);
            }

        } else if (id == R.id.textView_nextChapter) {
            // Mirrors the previous-chapter branch: a null result shows the last-chapter toast.
            ComicCatalogInfo nextCatalogInfo = BookDbHelper.getNextCatalog(getContext(), catalogInfo);
            if (nextCatalogInfo != null) {
                ComicActivity.launch(getContext(), bookInfo, nextCatalogInfo, "");
            } else {
                ToastUtil.showToast(lastChapterMessage);
            }
        }
    }
}
