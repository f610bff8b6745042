/*
 * The bottom bar of a comic download list, with a select-all toggle, a label showing how many
 * chapters are queued, and a download button. Callers must call bind to supply the selection
 * listener and presenter before updating data or handling clicks, because both are used without
 * null checks. updateData and setSelectAll refresh the queued count on an IO thread through
 * updateSelectedCount, then set the select-all state on the UI thread. Clicks either flip that
 * state through the listener or ask the presenter to download. The allSelect flag mirrors the
 * selected state of selectImage, and the methods that change one set the other too.
 */
package com.tormedex.view.comic;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.BookDbHelper;

import com.tormedex.database.bean.ComicCatalogInfo;
import com.melroro.R;

import app.presenter.view.BatchOrderView;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ComicDownloadPresenter;

import app.comic.ComicDownloadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * description ：ComicDownloadBottomView  漫画下载底部view
 */
public class ComicDownloadBottomView extends RelativeLayout implements View.OnClickListener {
    public Context viewContext;
    public ImageView selectImage;//批量下载图标
    public TextView buyText;//《批量下载》
    public TextView numText;//《已选5条信息》
    public TextView selectText;//《批量选择》
    public BatchOrderView selectionListener;
    public ComicDownloadPresenter presenter;
    /**
     * Shared by both buttons, so a click on either within 500 ms of the last accepted click is
     * ignored.
     */
    public long lastClickTime = 0;

    /**
     * Tracks whether the toggle currently means everything is selected. onClick reads it to choose
     * between clearing and selecting all.
     */
    public boolean allSelect = false;//返回全选or不全选

    public ComicDownloadBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        initViews();
        initPlaceholder();
        bindClickListener();
    }

    public final void initViews() {
        View view = LayoutInflater.from(viewContext).inflate(R.layout.view_comic_bottom, this);
        selectImage = view.findViewById(R.id.imageview_select);
        buyText = view.findViewById(R.id.textview_buy);
        numText = view.findViewById(R.id.textview_num);
        selectText = view.findViewById(R.id.textview_select);
    }


    //目录选择全选或者部分选择时,提供的接口
    public void setSelectAll(boolean selectAll) {
        //1.根据全选状态确定selectImage的接口回调,
        updateSelectedCount();
        if (selectAll) {
            allSelect = true;
            selectImage.setSelected(true);
        } else {
            allSelect = false;
            selectImage.setSelected(false);
        }
    }


    /**
     * 更新已选多少话
     */
    public final void updateSelectedCount() {
        // Counting queries the database for each chapter, so it runs on an IO scheduler and only
        // the result returns to the main thread.
        Disposable disDianBean = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> e) {
                        int sign = 0;
                        // Read on the IO thread, so the presenter must already be bound.
                        List<?> allList = presenter.getCatalogList();
                        if (allList != null) {
                            for (ComicCatalogInfo bean : (List<ComicCatalogInfo>) allList) {
                                // Only chapters marked for download with status 0 are counted, and
                                // only if pictures are still left: either no picture list exists
                                // yet, or some pictures are not downloaded.
                                if (bean != null
                                        && bean.isMarkDownload()
                                        && bean.currentDownLoadStatus == 0) {
                                    ArrayList picList = BookDbHelper.getComicPictureList(viewContext, bean);
                                    if (picList != null && picList.size() > 0) {
                                        ArrayList noLoadList =
                                                ComicDownloadManager.filterUndownloaded(picList);
                                        if (noLoadList != null && noLoadList.size() > 0) {
                                            sign = sign + 1;
                                        }
                                    } else {
                                        sign = sign + 1;
                                    }
                                }
                            }
                        }
                        e.onNext(sign);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer o) {
                        updateNum(o);
                    }

                    // Errors are swallowed, leaving the label as it was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void updateNum(Integer o) {
                        setTextViewNum(o);
                    }
                });

        // The subscription is handed to the presenter's composite under a fixed key rather than
        // kept by this view.
        presenter.getCompositeDisposable().addDisposable("setTextViewNum", disDianBean);
    }

    public void bind(BatchOrderView selectionListener, ComicDownloadPresenter comicDownLoadPresenter) {
        this.selectionListener = selectionListener;
        this.presenter = comicDownLoadPresenter;
    }


    public final void bindClickListener() {
        selectImage.setOnClickListener(this);
        selectText.setOnClickListener(this);
        buyText.setOnClickListener(this);
    }

    public void updateButtonState(boolean enable) {
        // Both branches reset the label to the no-selection text. Disabling also swaps in the
        // loaded icon and makes the toggle unclickable.
        numText.setText(getResources().getString(R.string.str_no_selected));
        if (enable) {
            allSelect = false;
            selectImage.setSelected(false);
        } else {
            selectImage.setImageResource(R.drawable.image_comic_loaded);
            selectImage.setClickable(false);
            selectText.setClickable(false);
        }
    }


    public void updateData(List<?> list) {
        updateSelectedCount();

        ArrayList<ComicCatalogInfo> catalogList = filterUnloaded(list);
        int catalogSize = catalogList.size();

        // True exactly when catalogSize is 0, meaning no unfinished chapters remain. For example,
        // 10 chapters with 3 unfinished gives 10 - 3 = 7, not 10, so the else branch runs.
        if (list.size() - catalogSize == list.size()) {
            selectImage.setImageResource(R.drawable.image_comic_loaded);
            numText.setText(getResources().getString(R.string.str_no_selected));
            selectImage.setClickable(false);
            selectText.setClickable(false);
        } else {
            selectImage.setImageResource(R.drawable.selector_comic_dowanload_selected);
            //更新已选的书的数字
            int itemSelectCount = 0;
            // Marked chapters are counted only among unfinished ones, so completed chapters never
            // block the select-all state.
            for (ComicCatalogInfo bean : catalogList) {
                if (bean != null && bean.isMarkDownload()) {
                    itemSelectCount++;
                }
            }

            if (itemSelectCount > 0) {
                // For example, with 3 unfinished chapters, 3 marked turns select-all on, while 2
                // marked leaves it off.
                if (itemSelectCount == catalogList.size()) {
                    allSelect = true;
                    selectImage.setSelected(true);
                } else {
                    allSelect = false;
                    selectImage.setSelected(false);
                }
            } else {
                allSelect = false;
                selectImage.setSelected(false);
            }

            selectImage.setClickable(true);
            selectText.setClickable(true);
        }
    }

    public final void initPlaceholder() {
    }

    public final ArrayList<ComicCatalogInfo> filterUnloaded(List<?> list) {
        ArrayList<ComicCatalogInfo> results = new ArrayList<>();
        // Unchecked cast: every element must be a ComicCatalogInfo, otherwise the loop throws
        // ClassCastException. Null entries and completed chapters are skipped.
        for (ComicCatalogInfo bean : (List<ComicCatalogInfo>) list) {
            if (bean != null && !bean.isLoadComplete()) {
                results.add(bean);
            }
        }
        return results;
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (clickId == R.id.imageview_select
                || clickId == R.id.textview_select) {
            //《全选》标签点击事件
            long currentTime = System.currentTimeMillis();
            // Debounce: repeat taps inside 500 ms are dropped.
            if (currentTime - lastClickTime > 500) {
                if (allSelect) {
                    selectionListener.qxSelectAll();
                    selectImage.setSelected(false);
                    // Deselecting all shows zero at once; selecting all leaves the count label
                    // unchanged here.
                    setTextViewNum(0);
                } else {
                    selectionListener.selectAll();
                    selectImage.setSelected(true);
                }
                // Flipped after the listener call, so allSelect reflects the action just taken.
                allSelect = !allSelect;
                lastClickTime = currentTime;
            }
        } else if (clickId == R.id.textview_buy) {
            //下载该item 选中的阅读内容
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 500) {
                // The click only hands off to the presenter; the label and toggle are not changed
                // here.
                presenter.downloadSelected(null);
                lastClickTime = currentTime;
            }
        }
    }


    public void setTextViewNum(int size) {
        if (size > 0) {
            // For size 12 the text is "已选12话". "选" is at index 1 and "话" at index 4, so the span
            // covers indices 2 to 4 and colours just the number.
            String str = "已选" + size + "话";
            // This local name shadows the buyText field; only the label's text is set here.
            Spannable buyText = new SpannableString(str);
            int start = str.indexOf("选");
            int end = str.indexOf("话");
            buyText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff6666)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            numText.setText(buyText);
        } else {
            numText.setText(getResources().getString(R.string.str_no_selected));
        }
    }


}
