/*
 * Backs the chapter RecyclerView with two parallel lists: the chapter beans in display order and
 * their cids, kept at the same size and order. addChapterItem either replaces or appends, skipping
 * any chapter whose cid is already present. The cid list also answers getIndex for block jumps and
 * getLastChapterId for paging. Each row shows the chapter name and carries its bean as the view
 * tag. The click listener set in onCreateViewHolder hands that tag to OnItemClickListener.
 */
package com.tormedex.activity.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.comic.ComicChapterBean;
import com.melroro.R;

import java.util.ArrayList;
import java.util.List;

public class ComicDetailChapterAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ComicDetailChapterAdapter";
    private Context mContext;
    private ArrayList<ComicChapterBean> listBookChapter;
    /**
     * cid of each entry in listBookChapter at the same position; used for de-duplication and
     * lookups.
     */
    private ArrayList<String> chapterIdList;


    public ComicDetailChapterAdapter(Context context) {
        this.mContext = context;
        listBookChapter = new ArrayList<ComicChapterBean>();
        chapterIdList = new ArrayList<String>();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView_name;
        public TextView textView_fee_tips;

        public ViewHolder(View itemView) {
            super(itemView);
            textView_name = (TextView) itemView.findViewById(R.id.textView_name);
            textView_fee_tips = (TextView) itemView.findViewById(R.id.textView_fee_tips);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(View view, ComicChapterBean comicChapterBean);
    }

    public OnItemClickListener mOnItemClickLitener;

    /**
     * Clears the text so a reused row does not keep the previous chapter's name when the bean is
     * null.
     */
    private void initData(ViewHolder holder) {
        holder.textView_name.setText("");
    }


    /**
     * With [a,b] loaded and isFirstTem false, adding [b,c] gives [a,b,c]. With isFirstTem true,
     * both lists are cleared first, so the result is [b,c].
     */
    public void addChapterItem(List<ComicChapterBean> list, boolean isFirstTem) {
        if (isFirstTem) {
            listBookChapter.clear();
            chapterIdList.clear();
        }
        if (list != null && list.size() > 0) {
            for (ComicChapterBean comicChapterBean : list) {
                if (!chapterIdList.contains(comicChapterBean.cid)) {
                    listBookChapter.add(comicChapterBean);
                    chapterIdList.add(comicChapterBean.cid);
                }
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<ComicChapterBean> getChapterList() {
        return listBookChapter;
    }


    /**
     * Returns -1 when the block's startId has not been loaded yet.
     */
    public int getIndex(BookInfoResBeanInfo.BlockBean chapterBlockInfoBeanInfo) {
        return chapterIdList.indexOf(chapterBlockInfoBeanInfo.startId);
    }

    /**
     * Returns "" when the list is empty.
     */
    public String getLastChapterId() {
        if (chapterIdList.size() > 0) {
            return chapterIdList.get(chapterIdList.size() - 1);
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return listBookChapter.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        onBindViewHolder((ViewHolder) viewHolder, i);
    }

    public void setData(ComicChapterBean comicChapterBean, ViewHolder viewHolder) {
        initData(viewHolder);
        if (comicChapterBean != null) {
            viewHolder.textView_name.setText("" + comicChapterBean.cn);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickLitener = listener;
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        ComicChapterBean comicChapterBean = listBookChapter.get(position);
        setData(comicChapterBean, holder);
        // Rows are reused, so the tag is reset on every bind; the click listener reads it to
        // report the row's current chapter.
        holder.itemView.setTag(comicChapterBean);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext, R.layout.a_item_chapter, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, (ComicChapterBean) v.getTag());
                }
            }
        });
        return new ViewHolder(view);
    }


}
