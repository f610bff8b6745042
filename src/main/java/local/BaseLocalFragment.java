package local;

import app.adapter.UploadListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.database.bean.CatelogInfo;

import app.main.tab.BaseFragment;

import java.util.ArrayList;

import app.model2.CatalogItem;

import app.presenter.ReaderCallback;

import app.util.BookDbHelper;

/**
 * Shared base for the local-file fragments. Subclasses override the no-op hooks and return their
 * adapter from getAdapter.
 */
public class BaseLocalFragment extends BaseFragment {

    public ReaderCallback listener;
    
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            
            // The base getAdapter returns null, so clicks are ignored unless a subclass supplies
            // an adapter.
            UploadListAdapter adapter = getAdapter();
            if (null == adapter) {
                return;
            }
            CatalogItem item = adapter.getItem(position);
            if (item != null) {
                // Type 0 entries are opened as paths. listener must be set here because it is not
                // null-checked on this branch.
                if (item.type == 0) {
                    listener.openPath(item.path);
                } else if (item.imported) {
                    // Already imported: open it in the reader if its catalog is found
                    CatelogInfo info = BookDbHelper.queryCatalogInfo(getContext(), item.path, item.path);
                    if (info != null) {
                        // Reopens the book at its last saved position.
                        ReaderUtils.intoReader(getContext(), info, info.currentPos);
                    }
                } else {
                    // For entries not yet imported, a click toggles selection. The callback then
                    // refreshes the view, for example to update the count.
                    if (item.checked) {
                        adapter.uncheckItem(item);
                    } else {
                        adapter.checkItem(item);
                    }
                    
                    if (null != listener) {
                        listener.refreshView();
                    }
                }
            }
        }
    };
    
    public UploadListAdapter getAdapter() {
        return null;
    }
    
    public void checkEmpty() {
    }
    
    /**
     * The listener can be null until this is called. Most uses check for null first.
     */
    public void setCallback(ReaderCallback listener) {
        this.listener = listener;
    }

    public void onLoadError() {
    }

    public void onDataLoaded() {
    }

    public void showBeans(ArrayList<CatalogItem> result) {
    }

    public void addBean(CatalogItem item) {
    }
    
    public void deleteBean(ArrayList<CatalogItem> beans) {
    }
    
    @Override
    public String getTagName() {
        return null;
    }
    
    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void setListener(View view) {
    }
}
