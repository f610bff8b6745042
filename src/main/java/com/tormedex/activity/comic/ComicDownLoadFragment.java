/*
 * Shows one tab page of the download screen: a RecyclerView backed by a ComicDownloadAdapter that
 * reports to the host activity's BatchOrderView. inflate captures the container's context, which
 * is then used for the layout manager, the adapter and finding the activity. initData fills the
 * list from the "tagdata" arguments that only the first tab receives. Other tabs get their
 * chapters later through referenceData when they are selected.
 */
package com.tormedex.activity.comic;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ComicDownloadAdapter;
import app.main.tab.BaseFragment;
import app.presenter.view.BatchOrderView;

import com.tormedex.database.bean.ComicCatalogInfo;
import com.melroro.R;

import java.util.List;

public class ComicDownLoadFragment extends BaseFragment {


    private static final String TAG = "ComicDownLoadFragment";
    private Context mContext;
    private RecyclerView recyclerView;
    private List<ComicCatalogInfo> datas;
    private ComicDownloadAdapter contentsAdapter;

    private BatchOrderView comicDownLoadUI;

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getComicDownLoadUI only finds the activity if this context is a ComicDownLoadActivity
        // instance.
        mContext = container.getContext();
        return inflater.inflate(R.layout.fragment_commic_download, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView_content);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void initData(View view) {
        contentsAdapter = new ComicDownloadAdapter(mContext, getComicDownLoadUI());
        recyclerView.setAdapter(contentsAdapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An unchecked cast: the activity stores an ArrayList of ComicCatalogInfo under this
            // key.
            datas = (List<ComicCatalogInfo>) bundle.getSerializable("tagdata");
        }
        if (datas != null) {
            contentsAdapter.addItems(datas);
        }
    }

    @Override
    public void setListener(View view) {

    }

    @Override
    public String getTagName() {
        return TAG;
    }

    /**
     * contentsAdapter is created in initData, so this must only be called after initData has run.
     * Each page selection calls it again.
     */
    public void referenceData(List<ComicCatalogInfo> datas) {
        if (datas != null) {
            contentsAdapter.addItems(datas);
        }
    }

    /**
     * Looked up lazily and cached. If the context isn't a ComicDownLoadActivity it stays null, and
     * the lookup is retried on the next call.
     */
    private BatchOrderView getComicDownLoadUI() {
        if (comicDownLoadUI == null) {
            if (mContext != null) {
                if (mContext instanceof ComicDownLoadActivity) {
                    comicDownLoadUI = ((ComicDownLoadActivity) mContext).getComicDownLoadUI();
                }
            }
        }
        return comicDownLoadUI;
    }

    public ComicDownloadAdapter getContentAdapter() {
        return contentsAdapter;
    }

}
