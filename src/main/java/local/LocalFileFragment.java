package local;

import app.adapter.UploadListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tormedex.view.CustomFilePathView;
import com.tormedex.view.PageView.LoadingView;
import com.melroro.R;

import java.util.ArrayList;

import app.model2.CatalogItem;

/**
 * Fragment that browses local folders. The path bar lets the user jump back to a parent directory.
 */
public class LocalFileFragment extends BaseLocalFragment{

    public View rootView;
    public UploadListAdapter adapter;
    
    public  LoadingView loadStatusView;
    public  View loadStatusLayout;
    public ListView listView;
    public CustomFilePathView pathView;

    @Override
    public void initView(View view) {
        // These ids must exist in ac_local_local, or the casts and later calls fail.
        loadStatusView = (LoadingView) view. findViewById(R.id.loadStatusView);
        loadStatusLayout = view.findViewById(R.id.loadStatusLayout);
        listView = (ListView) view. findViewById(R.id.listView_local);
        pathView = (CustomFilePathView) view.findViewById(R.id.pathView_path);
    }
    
    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The root view is inflated once and reused across view recreations.
            rootView = View.inflate(getActivity(), R.layout.ac_local_local, null);
        }
        return rootView;
    }
    
    @Override
    public void setListener(View view) {
        listView.setOnItemClickListener(itemClickListener);
        // Clicking a segment of the path bar asks the callback to open that directory. Nothing
        // happens if no callback is set.
        pathView.setPathClickListener(new CustomFilePathView.PathClickListener() {
            
            @Override
            public void onPathClick(String direct) {
                if (listener != null) {
                    listener.openPath(direct);
                }
            }
        });
    }

    @Override
    public void initData(View view) {
        // The adapter starts empty. Items arrive later through showBeans.
        adapter = new UploadListAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    /**
     * Only updates the path bar display. It does not load the directory.
     */
    public void setPath(String path) {
        pathView.setPath(path);
    }

    @Override
    public void checkEmpty() {
        super.checkEmpty();
        // Unlike the index fragment, an empty list shows the empty state instead of reloading.
        // This happens only when a listener is set.
        if (adapter != null && adapter.getCount() <= 0) {
            if (listener != null) {
                loadStatusView.setVisibility(View.VISIBLE);
                loadStatusLayout.setVisibility(View.VISIBLE);
                listener.showEmptyView();
            }
        } 
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        // Both the status view and its layout are hidden together, on error as well as on success.
        loadStatusView.setVisibility(View.GONE);
        loadStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        loadStatusView.setVisibility(View.GONE);
        loadStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public void showBeans(ArrayList<CatalogItem> beans) {
        super.showBeans(beans);
        // Replaces the current items with the new list.
        adapter.setItems(beans);
    }

    @Override
    public void addBean(CatalogItem bean) {
        super.addBean(bean);
        adapter.markImported(bean);
    }

    @Override
    public void deleteBean(ArrayList<CatalogItem> beans) {
        super.deleteBean(beans);
        adapter.removeItems(beans);
    }

    @Override
    public UploadListAdapter getAdapter() {
        return adapter;
    }
    
    @Override
    public String getTagName() {
        return null;
    }
}
