/*
 * RecyclerView adapter for a comic's chapter list. It holds ComicCatalogInfo items in beanList,
 * binds each chapter name into a row, and disables the text of the row whose catalogId equals
 * currentId to mark the current chapter. Row clicks go to an optional OnItemClickListener, which
 * receives the chapter stored as the row view's tag during binding. addItem, reverse and
 * setCurrentId change the list or the marker, then refresh every row.
 */
package com.tormedex.activity.comic;

import com.melroro.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.database.bean.ComicCatalogInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComicCatalogAdapter extends RecyclerView.Adapter {

    /**
     * Row order equals list order, and positions from getIndex refer to the list as currently
     * ordered, including after reverse().
     */
    public ArrayList<ComicCatalogInfo> beanList = new ArrayList<>();
    private String currentId;

    /**
     * With isClear true the items replace the list; with false they are appended, so 20 rows plus
     * 10 items gives 30 rows, with no check for duplicates. currentId is overwritten in both
     * cases.
     */
    public void addItem(List<ComicCatalogInfo> items, boolean isClear, String currentId) {
        if (isClear) {
            beanList.clear();
        }
        this.currentId = currentId;
        beanList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the first matching position. When no chapter matches or the list is empty it returns
     * 0, the same value as a match in the first row.
     */
    public int getIndex(String chapterId) {
        int index = 0;
        for (int i = 0; i < beanList.size(); i++) {
            if (TextUtils.equals(chapterId, beanList.get(i).catalogId)) {
                index = i;
                break;
            }
        }
        return index;
    }


    @Override
    public int getItemCount() {
        return beanList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Forwards to the typed overload. The cast holds because every holder comes from
        // onCreateViewHolder.
        onBindViewHolder((ComicCatalogViewHolder) holder, position);
    }

    public void reverse() {
        Collections.reverse(beanList);
        notifyDataSetChanged();
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
        notifyDataSetChanged();
    }

    @Override
    public ComicCatalogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comic_chapter, parent, false);
        // The click handler is attached once, when the row is created. It reads the chapter from
        // the tag set at bind time, so a recycled row reports the chapter it currently shows. The
        // listener is looked up at click time, so one set later still takes effect.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnItemClickListener(ComicCatalogAdapter.this) != null) {
                    getOnItemClickListener(ComicCatalogAdapter.this).onItemClick(view, (ComicCatalogInfo) view.getTag());
                }
            }
        });
        return new ComicCatalogViewHolder(layout);
    }

    private OnItemClickListener mOnItemClickLitener;

    public static OnItemClickListener getOnItemClickListener(ComicCatalogAdapter adapter) {
        return adapter.mOnItemClickLitener;
    }

    public static String getCurrentId(ComicCatalogAdapter adapter) {
        return adapter.currentId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickLitener = onItemClickListener;
    }

    public void onBindViewHolder(ComicCatalogViewHolder holder, int position) {
        ComicCatalogInfo bean = beanList.get(position);
        // The tag has to be set here because the click handler reads the chapter from it.
        holder.itemView.setTag(bean);
        holder.bindData(bean);
    }

    public class ComicCatalogViewHolder extends RecyclerView.ViewHolder {
        private TextView textView_chapterName;

        public ComicCatalogViewHolder(View itemView) {
            super(itemView);
            textView_chapterName = (TextView) itemView.findViewById(R.id.textView_chapterName);
        }

        public void bindData(ComicCatalogInfo chapterInfo) {
            textView_chapterName.setText(chapterInfo.catalogName);
            // TextUtils.equals treats two nulls as equal, so with a null currentId a chapter whose
            // id is null is also shown disabled.
            if (TextUtils.equals(getCurrentId(ComicCatalogAdapter.this), chapterInfo.catalogId)) {
                textView_chapterName.setEnabled(false);
            } else {
                textView_chapterName.setEnabled(true);
            }
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, ComicCatalogInfo catalogInfo);
    }

}
