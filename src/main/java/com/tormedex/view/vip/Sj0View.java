/*
 * Lays out a titled section of book tiles in a three-column vertical grid. bindData passes the
 * template to the title view and to the inner adapter. The adapter creates one Sj0BookView per
 * item and binds each with its position, the template title (used as the tile's pageSource) and
 * the section index.
 */
package com.tormedex.view.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SjMoreTitleView;
import com.melroro.R;

import java.util.List;

public class Sj0View extends LinearLayout {
    
    public RecyclerView recyclerView;
    public SjMoreTitleView titleView;
    public ierView adapter;
    
    public Sj0View(Context context) {
        super(context);
        initView();
    }
    
    public final void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_sj0_view, this);
        recyclerView = findViewById(R.id.sj0Recycler);
        titleView = findViewById(R.id.sj0Title);
        adapter = new ierView();
        // GridLayoutManager extends LinearLayoutManager; 3 is the column count.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        
    }
    
    public void bindData(TempletInfo templetInfo, int index) {
        titleView.bind(templetInfo, 5, 1001);
        adapter.setData(templetInfo, index);
    }
    
    public class ierView extends RecyclerView.Adapter<ierView.SigleBookViewHolder> {
        
        public List<SubTempletInfo> items;
        public String title;
        public int index;
        
        @NonNull
        @Override
        public SigleBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each tile is a new Sj0BookView built on the outer view's context, and its own
            // constructor gives it full width.
            return new SigleBookViewHolder(new Sj0BookView(getContext()));
        }
        
        @Override
        public int getItemCount() {
            // Stays at zero until setData has supplied a non-empty list.
            return items == null ? 0 : items.size();
        }
        
        @Override
        public void onBindViewHolder(@NonNull SigleBookViewHolder holder, int position) {
            holder.bind(items.get(position), position, title, index);
        }
        
        /**
         * Replaces items only when the template has a non-empty list; otherwise the earlier list
         * stays and is shown again. index and title are always updated, and the full redraw makes
         * every visible tile log its bind event again.
         */
        public void setData(TempletInfo templetInfo, int index) {
            if (templetInfo != null && templetInfo.items != null && templetInfo.items.size() > 0) {
                this.items = templetInfo.items;
            }
            this.index = index;
            title = templetInfo.title;
            notifyDataSetChanged();
        }
        
        public class SigleBookViewHolder extends RecyclerView.ViewHolder {
            
            public Sj0BookView bookView;
            
            public SigleBookViewHolder(View view) {
                super(view);
                // The cast holds because onCreateViewHolder always passes a Sj0BookView.
                bookView = (Sj0BookView) view;
            }
            
            public void bind(SubTempletInfo subTempletInfo, int position, String title, int index) {
                
                // A null item is skipped, so the tile keeps whatever it last showed.
                if (subTempletInfo != null) {
                    bookView.bind(subTempletInfo, position, title, index);
                }
            }
        }
    }
}
