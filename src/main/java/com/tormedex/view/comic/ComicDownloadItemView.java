/*
 * A row in the comic download list that shows one chapter's title and download state, and lets the
 * user mark or unmark an unfinished chapter for download. bind reads the state from the chapter
 * itself and, when needed, from its stored picture list. It switches the row between finished,
 * queued, downloading, paused and selectable looks and sets whether the row is clickable. A click
 * toggles the chapter's downloadMark in place and tells the callback set by setComicDownLoadUI to
 * refresh the bottom bar, so that callback must be set before the row can be tapped.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.BookDbHelper;

import com.tormedex.database.bean.ComicCatalogInfo;
import com.melroro.R;

import app.comic.ComicDownloadManager;

import app.presenter.view.BatchOrderView;

import java.util.ArrayList;

/**
 * description ：ComicDownLoadItemView  漫画下载item view
 */
public class ComicDownloadItemView extends RelativeLayout {

    public Context viewContext;
    public ImageView selectImage;//选择图标
    public TextView titleText;//标题名集数(1/50)
    public ComicCatalogInfo comicCatalogInfo;
    public BatchOrderView callback;
    public TextView loadedText;//已缓存
    public TextView progressText;//进度显示文字
    public ImageView markImage;//标记图标
    public LinearLayout loadLayout;
    public View lineView;//分割线
    /**
     * Debounces row clicks: a tap within 500 ms of the last accepted one is ignored.
     */
    public long lastClickTime = 0;

    public ComicDownloadItemView(Context context) {
        this(context, null);
    }

    public ComicDownloadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;

        initViews();
        initPlaceholder();
        bindClickListener();
    }

    public final void bindClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 500) {
                    if (comicCatalogInfo != null) {
                        // The mark is written into the bound ComicCatalogInfo object itself, with
                        // 1 meaning marked and 0 unmarked.
                        if (comicCatalogInfo.isMarkDownload()) {
                            selectImage.setSelected(false);
                            comicCatalogInfo.downloadMark = 0;
                        } else {
                            selectImage.setSelected(true);
                            comicCatalogInfo.downloadMark = 1;
                        }

                        // Lets the bottom bar recount and recompute its select-all state after the
                        // change.
                        callback.itemRefreshBottomView();

                    }
                    lastClickTime = currentTime;
                }
            }
        });
    }


    /**
     * 更新Item 数据
     *
     * @param comicPictureInfoDB comicCatalogInfo
     * @param visibility         分割线可见性
     */

    public void bind(ComicCatalogInfo comicPictureInfoDB, int visibility, boolean isSearchBt) {
        // A null chapter leaves the row showing its previous data.
        if (comicPictureInfoDB == null) {
            return;
        }
        this.comicCatalogInfo = comicPictureInfoDB;
        titleText.setText(comicCatalogInfo.catalogName);

        //底边分割线控制
        lineView.setVisibility(visibility);

        // Finished rows are made unclickable, which also disables the toggle listener set in
        // bindClickListener.
        if (comicCatalogInfo.isLoadComplete()) {
            //已经下载完成
            selectImage.setImageResource(R.drawable.image_comic_loaded);
            loadLayout.setVisibility(View.GONE);
            loadedText.setVisibility(VISIBLE);
            setClickable(false);
        } else {
            // A chapter not flagged complete still counts as finished if it has a stored picture
            // list with no pictures left to download. An empty or missing list falls through to
            // the mark checks.
            ArrayList picList = BookDbHelper.getComicPictureList(viewContext, comicCatalogInfo);
            if (picList != null && picList.size() > 0) {
                ArrayList noLoadList = ComicDownloadManager.filterUndownloaded(picList);
                if (noLoadList != null && noLoadList.size() == 0) {
                    //说明已经下载完成
                    selectImage.setImageResource(R.drawable.image_comic_loaded);
                    loadLayout.setVisibility(View.GONE);
                    loadedText.setVisibility(VISIBLE);
                    setClickable(false);
                    return;
                }
            }

            // isSearchBt skips the selectable icon here and the animation below, but the status
            // handling still runs.
            if (comicCatalogInfo.isMarkDownload()) {
                if (!isSearchBt) {
                    selectImage.setImageResource(R.drawable.selector_comic_dowanload_selected);
                    selectImage.setSelected(true);
                }
                loadedText.setVisibility(View.GONE);
                progressText.setText(comicCatalogInfo.getDownloadRate() + "%");
                // Status 1 shows the waiting mark with the percentage hidden. Status 2 shows the
                // animated downloading mark with the percentage in the highlight colour. Status 3
                // shows the paused mark. All three lock the row and swap in the loaded icon.
                switch (comicCatalogInfo.currentDownLoadStatus) {
                    case 1:
                        progressText.setTextColor(getResources().getColor(R.color.color_868686));
                        progressText.setVisibility(View.GONE);
                        markImage.setImageResource(R.drawable.ic_comic_download_wait);
                        setClickable(false);
                        loadLayout.setVisibility(View.VISIBLE);
                        selectImage.setImageResource(R.drawable.image_comic_loaded);
                        break;
                    case 2:
                        progressText.setTextColor(getResources().getColor(R.color.color_ff6666));
                        progressText.setVisibility(View.VISIBLE);
                        if (!isSearchBt) {
                            // The cast assumes this drawable resource is an AnimationDrawable;
                            // start runs its frames.
                            markImage.setImageResource(R.drawable.ic_comic_download);
                            ((AnimationDrawable) markImage.getDrawable()).start();
                        }

                        selectImage.setImageResource(R.drawable.image_comic_loaded);

                        setClickable(false);
                        loadLayout.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        progressText.setTextColor(getResources().getColor(R.color.color_868686));
                        progressText.setVisibility(View.VISIBLE);
                        markImage.setImageResource(R.drawable.ic_comic_download_pause);
                        selectImage.setImageResource(R.drawable.image_comic_loaded);
                        setClickable(false);
                        loadLayout.setVisibility(View.VISIBLE);
                        break;
                    // Any other status hides the progress area and leaves the row's clickable
                    // state as an earlier bind or the click listener set it.
                    default:
                        loadLayout.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Unmarked rows are reset fully, including clickability, since bind may run again
                // on a row that was locked for another chapter.
                selectImage.setImageResource(R.drawable.selector_comic_dowanload_selected);
                selectImage.setSelected(false);
                loadedText.setVisibility(View.GONE);
                loadLayout.setVisibility(View.GONE);
                setClickable(true);
            }
        }
    }


    public final void initPlaceholder() {
    }

    public final void initViews() {
        View view = LayoutInflater.from(viewContext).inflate(R.layout.view_comic_itemview, this);
        selectImage = view.findViewById(R.id.imageview_select);
        titleText = view.findViewById(R.id.textview_title);
        loadedText = view.findViewById(R.id.textview_loaded);
        progressText = view.findViewById(R.id.textview_progress);
        markImage = view.findViewById(R.id.imageview_mark);
        loadLayout = view.findViewById(R.id.linearlayout_load);
        lineView = view.findViewById(R.id.imageview_line);
    }

    public void setComicDownLoadUI(BatchOrderView downLoadUI) {
        this.callback = downLoadUI;
    }

}
