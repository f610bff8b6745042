package local;

import app.adapter.UploadListAdapter;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tormedex.view.PageView.LoadingView;
import com.melroro.R;

import java.util.ArrayList;

import app.model2.CatalogItem;

import app.toast.ToastUtil;

/**
 * Fragment that shows the index list of local files. Loading starts only when external storage is
 * mounted.
 */
public class LocalIndexFragment extends BaseLocalFragment {

    public View rootView;
    public UploadListAdapter adapter;
    
    public LoadingView loadingView;
    public ListView listView;

    @Override
    public void initView(View view) {
        // Views are looked up on rootView, so inflate must run before this method.
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        listView = (ListView) rootView.findViewById(R.id.listView_index);
    }

    @Override
    public void initData(View view) {
        adapter = new UploadListAdapter(getActivity());
        listView.setAdapter(adapter);
        // Without mounted external storage nothing is loaded. A toast is shown and the loading
        // view keeps its current visibility.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            loadingView.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.loadData();
            }
        } else {
            ToastUtil.show("未检测到可用的外置存储卡");
        }
    }

    @Override
    public void checkEmpty() {
        super.checkEmpty();
        // An empty list triggers another load. A listener that always returns no items keeps
        // reloading on each check.
        if (adapter != null && adapter.getCount() <= 0) {
            if (listener != null) {
            	listener.loadData();
            }
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showBeans(ArrayList<CatalogItem> beans) {
        // The loading indicator is hidden before the items replace the adapter contents.
        super.showBeans(beans);
        loadingView.setVisibility(View.GONE);
        adapter.setItems(beans);
    }

    @Override
    public void addBean(CatalogItem bean) {
        super.addBean(bean);
        // The item is only marked as imported in the adapter, not removed from it.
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
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The root view is inflated once and reused, so state survives when the view is
            // recreated.
            rootView = View.inflate(getActivity(), R.layout.ac_local_index, null);
        }
        
        return rootView;
    }
    
    @Override
    public void setListener(View view) {
        listView.setOnItemClickListener(itemClickListener);
    }
    
    @Override
    public String getTagName() {
        // No tag name is provided.
        return null;
    }
}
