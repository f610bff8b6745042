/*
 * Shows a comic's chapter list and scrolls it so the chosen chapter sits near the top of the
 * screen. getInstance stores the book and the starting chapter id in the fragment's arguments.
 * initData builds the adapter and layout manager, reads those arguments back and calls fitData.
 * fitData reads the chapter list from the local book database on an IO thread, then fills the
 * adapter and the chapter total on the main thread. The toggle button reverses the list order, and
 * tapping a chapter opens ComicActivity at that chapter and finishes the host activity.
 */
package com.tormedex.activity.comic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.tab.BaseFragment;
import app.util.BookDbHelper;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.melroro.R;

import java.util.ArrayList;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 漫画目录fragment
 */
public class ComicCatalogFragment extends BaseFragment {

    private static final String TAG = "ComicCatalogFragment";
    /**
     * Number of rows kept above the selected chapter after the scroll. For example, a chapter at
     * index 10 scrolls to position 7, so three earlier chapters stay visible above it.
     */
    private static final int SELECT_TOP_LESS_COUNT = 3;

    private TextView textView_totalNum;
    private ComicCatalogAdapter adpater;
    private ToggleButton toggleButton;
    private RecyclerView recyclerView;
    private BookInfo bookInfo;
    private LinearLayoutManager linearLayoutManager;

    /**
     * The argument keys used here must match the ones initData reads back. BookInfo goes in
     * through putSerializable and comes out again with a cast.
     */
    public static ComicCatalogFragment getInstance(BookInfo bookInfo, String catalogId) {
        ComicCatalogFragment comicCatalogFragment = new ComicCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params_book_info", bookInfo);
        bundle.putString("params_catalog_id", catalogId);
        comicCatalogFragment.setArguments(bundle);

        return comicCatalogFragment;
    }

    /**
     * 将指定的item放在列表第一个位置
     *
     * @param manager 管理器
     * @param mRv     RecyclerVIew
     * @param n       位置
     */
    public static void moveToPosition(LinearLayoutManager manager, RecyclerView mRv, int n) {
        //获取当前RecyclerView显示的最后一个item的位置
        int lastItem = manager.findLastVisibleItemPosition();
        //获取当前RecyclerView显示的第一个个item的位置
        int firstItem = manager.findFirstVisibleItemPosition();
        // If nothing is laid out yet, both visible positions are -1, so every non-negative n fails
        // the first two tests and falls to scrollToPosition.
        if (n <= firstItem) {
            //如果跳转位置在firstItem 之前，使用scrollToPosition
            mRv.scrollToPosition(n);
        } else if (n <= lastItem) {
            //跳转位置在firstItem 和lastItem之间，使用scrollBy
            int top = mRv.getChildAt(n - firstItem).getTop();
            // The child index is relative to the first visible row. With firstItem 5 and n 8,
            // child 3 is used, and scrolling by its top offset moves that row to the top edge.
            mRv.scrollBy(0, top);
        } else {
            //如果要跳转的位置在lastItem 之后，使用scrollToPosition
            mRv.scrollToPosition(n);
        }
    }

    /**
     * 加载数据
     *
     * @param catalogId 章节id
     */
    private void fitData(final String catalogId) {
    // bookInfo must already be set when this runs, because the subscribe body reads
    // bookInfo.bookid. initData assigns it just before calling fitData.
    Observable.create(new ObservableOnSubscribe<ArrayList<ComicCatalogInfo>>() {
              @Override
              public void subscribe(final ObservableEmitter<ArrayList<ComicCatalogInfo>> observableEmitter) throws Exception {
                  ArrayList<ComicCatalogInfo> comicCatalogInfoArrayList =
                          BookDbHelper.getComicCatalogList(getContext(), bookInfo.bookid);
                  observableEmitter.onNext(comicCatalogInfoArrayList);
                  observableEmitter.onComplete();
              }
          }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe
                        (
                                new DisposableObserver() {
                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // The observer is a raw DisposableObserver, so values
                                        // arrive as Object. This casts the value and hands it to
                                        // the typed overload below.
                                        onNext((ArrayList<ComicCatalogInfo>) o);
                                    }

                                    public void onNext(final ArrayList<ComicCatalogInfo> list) {
                                        // A null or empty list leaves the adapter, the scroll
                                        // position and the total-count text unchanged.
                                        if (list != null && list.size() > 0) {
                                            adpater.addItem(list, true, catalogId);
                                            // The scroll is posted so it runs after the
                                            // RecyclerView has laid out the new items. Only then
                                            // do the visible positions and child views used by
                                            // moveToPosition reflect the new data.
                                            recyclerView.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    int catalogIndex = adpater.getIndex(catalogId);    //查看位置
                                                    int movePos = catalogIndex;
                                                    // Subtracting is skipped when it would go negative.
                                                    // Index 2 stays at 2, while index 10 becomes 7.
                                                    if (catalogIndex - SELECT_TOP_LESS_COUNT >= 0) {
                                                        movePos = catalogIndex - SELECT_TOP_LESS_COUNT;
                                                    }
                                                    moveToPosition(linearLayoutManager, recyclerView, movePos);
                                                }
                                            });
                                            // The total shown is the size of the loaded list, not
                                            // the number of rows currently visible.
                                            textView_totalNum.setText("共" + list.size() + "话");
                                        }
                                    }
                                }
                        );
    }

    @Override
    public View inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_comic_catalog, viewGroup, false);
    }

    @Override
    public void initView(View view) {

        textView_totalNum = view.findViewById(R.id.textView_totalNum);
        toggleButton = view.findViewById(R.id.toggleButton);
        recyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    public void initData(View view) {
        // The adapter and layout manager are created here, not in initView. setListener
        // dereferences adpater, so it must run after this method.
        adpater = new ComicCatalogAdapter();
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adpater);

        Bundle bundle = getArguments();

        // Without arguments, bookInfo stays null and nothing is loaded. The item click handler
        // then does nothing, because it checks bookInfo first.
        if (bundle != null) {

            bookInfo = (BookInfo) bundle.getSerializable("params_book_info");
            String catalogId = bundle.getString("params_catalog_id");
            fitData(catalogId);
        }
    }

    @Override
    public void setListener(View view) {

        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The checked state is ignored. Every change flips the adapter's order, so the
                // order depends only on how many times the button was toggled.
                adpater.reverse();
            }
        });

        adpater.setOnItemClickListener(new ComicCatalogAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ComicCatalogInfo comicCatalogInfo) {
                if (bookInfo != null && comicCatalogInfo != null) {
                    ComicActivity.launch(getActivity(), bookInfo, comicCatalogInfo, "");
                    // The host activity is finished after the reader is launched, so it is removed
                    // from the back stack.
                    getActivity().finish();
                }

            }
        });
    }

    @Override
    public String getTagName() {
        return TAG;
    }
}
