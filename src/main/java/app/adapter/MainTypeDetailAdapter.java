/*
 * Lists the books of one category in a RecyclerView and shows a single empty-or-loading row when
 * the list is empty. Book rows use CommenSingleBookView. Binding logs an exposure event. A click,
 * after a one-second debounce, runs the callback, logs click and book events and opens the book
 * detail screen. sourceTag, chosen by setVipMode, labels the book events, while the vipMode field
 * chooses the click-logging branch.
 */
package app.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.OfficialAccountTracker;
import app.util.DateUtils;
import app.tracking.StatisticsManager;

import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.view.CommenSingleBookView;
import com.tormedex.view.DianzhongDefaultView;
import com.melroro.R;

import app.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MainTypeDetailAdapter extends RecyclerView.Adapter {


    public Activity activity;
    public ArrayList items;
    /**
     * Shared across all rows, so the one-second debounce applies to the whole list, not per book.
     */
    public long lastClickTime;
    public boolean vipMode;
    public String sourceTag;
    public boolean emptyLoading =false;
    public MainTypeDetailBean.MainTypeDetailBookItem detailInfo;

    public ClickCallback clickCallback;


    /**
     * Only sets sourceTag; the vipMode field is assigned separately by the constructor.
     */
    public final void setVipMode(boolean vipMode) {

        if (vipMode) {
            sourceTag = "vipflejb";
        } else {
            sourceTag = "flejb";
        }
    }

    public MainTypeDetailAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList();
    }

    public MainTypeDetailAdapter(Activity activity, MainTypeDetailBean.MainTypeDetailBookItem detailInfo, boolean vipMode) {
        this.activity = activity;
        items = new ArrayList();
        this.detailInfo = detailInfo;
        this.vipMode = vipMode;
        setVipMode(vipMode);
    }

    /**
     * setCleared true appends to the current rows, false replaces them; either way all rows
     * redraw.
     */
    public void setItems(ArrayList itemss, boolean setCleared) {
        if (items == null) {
            items = new ArrayList();
        }
        if (setCleared) {
            if (itemss != null && itemss.size() > 0) {
                items.addAll(itemss);
            }
        } else {
            items.clear();
            if (itemss != null && itemss.size() > 0) {
                items.addAll(itemss);
            }
        }
        notifyDataSetChanged();
    }

    public void setEmptyLoading(boolean emptyLoading) {
        this.emptyLoading = emptyLoading;
    }

    @Override
    public int getItemCount() {
        // An empty list reports one row so the placeholder can show; 0 is returned only if items
        // is null.
        int size=0;
        if (items != null) {
          size = items.size();
            if(size==0){
                size = 1;
            }
            return size;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {

        // 19 marks the placeholder; real rows fall back to the default view type, which
        // onCreateViewHolder treats as a book row.
        if(items == null||items.size()==0){
            return 19;
        }else{
          return  super.getItemViewType(position);
        }

    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MainTypeBookViewHolder) {
            final MainTypeDetailBean.BookInfo bookItem = (MainTypeDetailBean.BookInfo) items.get(position);
            viewHolder.itemView.setTag(bookItem);
            ((MainTypeBookViewHolder) viewHolder).bind(bookItem, position);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = System.currentTimeMillis();
                    // Example: a click at 5000 ms sets lastClickTime; a click at 5600 ms is
                    // dropped since 600 < 1000, and one at 6100 ms goes through.
                    if (currentTime - lastClickTime < 1000) {
                        return;
                    }
                    lastClickTime = currentTime;
                    if (bookItem != null && !TextUtils.isEmpty(bookItem.bookId)) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("index", "" + position);
                        if (clickCallback != null) {
                            clickCallback.onClick();
                        }
                        OfficialAccountTracker.updatePageInfo(activity);
                        if (vipMode) {
                            StatisticsManager.getInstance().logClick("vipflejb", "vipsk", bookItem.bookId, map, "");
                        } else {

                            String requestId = "";
                            if (detailInfo != null && !TextUtils.isEmpty(detailInfo.categoryId)) {
                                requestId = detailInfo.categoryId;
                            }

                            StatisticsManager.getInstance().logClick("flejb", requestId, bookItem.bookId, map, "");
                        }


                        // Click event "2" pairs with the exposure event "1" logged in bind. Both
                        // use categoryId, else parentCategoryId, as the request id.
                        if (detailInfo != null) {

                            String requestId = "";
                            if (!TextUtils.isEmpty(detailInfo.categoryId)) {
                                requestId = detailInfo.categoryId;
                            } else if (!TextUtils.isEmpty(detailInfo.parentCategoryId)) {
                                requestId = detailInfo.parentCategoryId;
                            }

                            StatisticsManager.getInstance().logBookEvent(sourceTag,
                                    "2", sourceTag, "二级分类",
                                    "0", requestId, detailInfo.getCategoryName(), "0",
                                    bookItem.bookId, bookItem.bookName, position + "", "3", DateUtils.currentTimestamp());
                        }
                        BookDetailActivity.launch(activity, bookItem.bookId);
                    } else {
                        ToastUtil.show(R.string.download_chapter_error);
                    }
                }
            });
        }else if(viewHolder instanceof EmptyViewHolder){
            // emptyLoading is only read here, so a change shows after the placeholder is bound
            // again.
            if(emptyLoading){
                ((EmptyViewHolder) viewHolder).emptyView.setVisibility(View.INVISIBLE);
                ((EmptyViewHolder) viewHolder).loadingView.setVisibility(View.VISIBLE);
            }else{
                ((EmptyViewHolder) viewHolder).emptyView.setVisibility(View.VISIBLE);
                ((EmptyViewHolder) viewHolder).loadingView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == 19) {
            View view = LayoutInflater.from(activity).inflate(R.layout.view_native_type_empty_loading,viewGroup,false);
            return new EmptyViewHolder(view);
        }
        return new MainTypeBookViewHolder(new CommenSingleBookView(activity, null));
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public DianzhongDefaultView emptyView;
        public LinearLayout loadingView ;

        public EmptyViewHolder(View view) {
            super(view);
            emptyView = view.findViewById(R.id.defaultview_recharge_empty);
            loadingView = view.findViewById(R.id.linearlayout_loading);
        }
    }


    public class MainTypeBookViewHolder extends RecyclerView.ViewHolder {

        public CommenSingleBookView bookView;

        public MainTypeBookViewHolder(View view) {
            super(view);
            bookView = (CommenSingleBookView) view;
        }


        /**
         * The book view is always bound. The exposure event is skipped when the book or detailInfo
         * is null, and it is logged again on every rebind, such as when scrolling.
         */
        public void bind(MainTypeDetailBean.BookInfo bookItem, int position) {

            bookView.bindBookDetail(bookItem);
            if (bookItem == null || detailInfo == null) {
                return;
            }
            String requestId = "";

            if (!TextUtils.isEmpty(detailInfo.categoryId)) {
                requestId = detailInfo.categoryId;
            } else if (!TextUtils.isEmpty(detailInfo.parentCategoryId)) {
                requestId = detailInfo.parentCategoryId;
            }
            StatisticsManager.getInstance().logBookEvent(sourceTag,
                    "1", sourceTag, "二级分类",
                    "0", requestId, detailInfo.getCategoryName(), "0",
                    bookItem.bookId, bookItem.bookName, position + "", "3", DateUtils.currentTimestamp());
        }
    }


    public interface ClickCallback {

        void onClick();
    }
}
