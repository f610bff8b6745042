/*
 * Lists category detail entries in a RecyclerView, each drawn by a TypeItemView. updateData
 * replaces the entries and stores the category, the channel id and the channel name. Every bind
 * hands these to TypeItemView.bind together with the row position. Only view type 0 gets a holder
 * and is bound. getItemViewType returns 0 when AdStyleUtils.isStyle2() is true and otherwise
 * defers to RecyclerView.Adapter, whose default is also 0.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AdStyleUtils;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.type.CircleTextView;
import com.tormedex.view.type.TypeItemView;
import com.melroro.R;

import java.util.ArrayList;

public class CategoryDetailAdapter extends RecyclerView.Adapter {

    ArrayList items = new ArrayList();

    Context context;

    private String categoryId;
    /**
     * These are empty until updateData runs, and the holder reads them at bind time.
     */
    private String channelId = "";
    private String channelName = "";

    public CategoryDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clearing first means no entry from the previous call stays; the items argument must be
     * non-null for addAll.
     */
    public void updateData(ArrayList items, String categoryId, String channelId, String channelName) {
        this.items.clear();
        this.categoryId = categoryId;
        this.channelId = channelId;
        this.channelName = channelName;
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        CircleTextView dot;
        TextView bookName;
        TypeItemView typeItemView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.imageView);
            dot = itemView.findViewById(R.id.tv_dot);
            bookName = itemView.findViewById(R.id.tv_book_name);
            // typeItemView stays null for any other kind of view, and bindData then does nothing.
            if (itemView instanceof TypeItemView) {
                typeItemView = (TypeItemView) itemView;
            }
        }

        public void bindData(MainTypeBean.CategoryDetailItemBean item, String categoryId, int posion) {
            if (typeItemView != null) {
                typeItemView.bind(posion, item, categoryId, channelId, channelName);
            }
        }


    }


    void bindItem(CategoryViewHolder holder, int position) {


        // Guards against a position past the current list.
        if (items == null || position >= items.size()) {
            return;
        }
        final MainTypeBean.CategoryDetailItemBean listinfo = (MainTypeBean.CategoryDetailItemBean) items.get(position);
        int type = getItemViewType(position);
        // Rows of any other type are left unbound.
        if (type == 0) {
            holder.bindData(listinfo, categoryId, position);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (AdStyleUtils.isStyle2()) {
            return 0;
        }

        return super.getItemViewType(position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder holder = null;
        // Any viewType other than 0 yields a null holder.
        if (viewType == 0) {
            TypeItemView bookViewStyle151 = new TypeItemView(parent.getContext());
            holder = new CategoryViewHolder(bookViewStyle151);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CategoryViewHolder) holder, position);
    }
}
