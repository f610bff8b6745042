/*
 * Builds a title section and a book grid that shows one page of a template's items at a time, and
 * moves to the next page when the title is clicked. addSections must run first: it records the
 * template and creates the grid that the title's click handler later refills. The handler advances
 * currentPage and calls paginate. paginate wraps back to the first page once the start index
 * passes the end of the list, so repeated clicks cycle back to the start.
 */
package app.store.templet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.SjChangeTitleView;

import java.util.List;

import delegate.DelegateAdapterBase;
import layout.SingleLayoutHelper;
import app.presenter.TempletPresenter3;

public class PagedSectionBuilder {

    public Context context;

    public TempletPresenter3 templetPresenter;
    public TempletInfo templetInfo;

    /**
     * Zero-based page index, read and advanced by both paginate and the click handler; pageSize
     * fixes six books per page.
     */
    public int currentPage = 0;
    public int pageSize = 6;
    public BookGridAdapter bookGridSection;
    public int templetPosition;

    public PagedSectionBuilder(Context context,
                               TempletPresenter3 dzhTempletPresenter,
                               int templetPosition) {
        this.context = context;
        this.templetPresenter = dzhTempletPresenter;
        this.templetPosition = templetPosition;
    }

    public void addSections(final List arrayList, TempletInfo data) {
        this.templetInfo = data;
        arrayList.add(new ChangeTitleSection());
        bookGridSection = new BookGridAdapter(context, templetPresenter, data, false, 7, 1, templetPosition);
        // The grid opens on page currentPage, which is 0 on a fresh builder. data must be
        // non-null, because its items are read without a check.
        List list = paginate(data.items);
        bookGridSection.setItems(list, false);
        arrayList.add(bookGridSection);
    }

    /**
     * 取当前页的数据，超出范围时回到第一页
     */
    public final List paginate(List items) {
        // With 14 items and six per page, page 0 gives indices 0 to 6, page 1 gives 6 to 12, and
        // page 2 gives 12 to 14 (two books). Page 3 starts at 18, which is at least 14, so
        // currentPage resets to 0 and the first six come back. A null or empty list returns null
        // and leaves currentPage unchanged.
        if (items != null && items.size() > 0) {
            int start = currentPage * pageSize;
            int end = start + pageSize;
            if (start >= items.size()) {
                currentPage = 0;
                start = currentPage * pageSize;
                end = start + pageSize;
            }
            return items.subList(start, Math.min(end, items.size()));
        }
        return null;
    }

    /**
     * An inner class, so it reads and changes the builder's currentPage, templetInfo and
     * bookGridSection directly.
     */
    public class ChangeTitleSection extends DelegateAdapterBase.ItemAdapter {

        @Override
        public LayoutHelper createLayoutHelper() {
            return new SingleLayoutHelper();
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public StoreTempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StoreTempletViewHolder(new SjChangeTitleView(context, templetPresenter));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTitle((StoreTempletViewHolder) holder, position);
        }

        public void bindTitle(final StoreTempletViewHolder holder, int position) {
            holder.bindChangeTitle(templetInfo);
            holder.setChangeTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long currentTime = System.currentTimeMillis();
                    // 防止重复点击
                    if (currentTime - lastClickTime > 1000) {
                        if (templetInfo != null) {
                            currentPage = currentPage + 1;
                            List list = paginate(templetInfo.items);
                            // The grid is refilled before the click is reported; the refill passes
                            // true here, whereas addSections passes false.
                            bookGridSection.setItems(list, true);
                            templetPresenter.reportEntryClick(7, 1004, templetInfo, "");
                        }

                        lastClickTime = currentTime;
                    }
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            return 16;
        }

        /**
         * The timestamp belongs to each title section and starts at 0, so the first click always
         * passes the 1000 ms check.
         */
        public long lastClickTime = 0;
    }

}
