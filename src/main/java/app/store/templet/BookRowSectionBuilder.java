/*
 * Appends the sections for one store template to a caller's list: a more-title header, then a
 * horizontal row of up to three books, then, only when the template has more than six items, a
 * grid of the fourth to seventh books. The builder only holds the context, presenter and template
 * position, and passes them to each section it creates.
 */
package app.store.templet;

import android.content.Context;

import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

import app.presenter.TempletPresenter3;
import app.util.DensityUtil;

/**
 * 更多标题 + 横排书籍，超过6本时追加书籍网格
 */
public class BookRowSectionBuilder {

    public Context context;
    public TempletPresenter3 templetPresenter;

    public int position;

    public BookRowSectionBuilder(Context context,
                                 TempletPresenter3 dzhTempletPresenter,
                                 int position) {
        this.context = context;
        this.templetPresenter = dzhTempletPresenter;
        this.position = position;
    }

    public void addSections(final List arrayList, TempletInfo data) {
        // Any exception ends the method quietly, and sections already appended stay in the list.
        try {
            arrayList.add(new MoreTitleAdapter(data, templetPresenter, context, 17, 1001));
            int margin = DensityUtil.dip2px(context, 21);
            // The row gets min(3, size) books, or 3 when the template or its items are null; for
            // example, 2 items give a row of 2.
            int count = 3;
            if (data != null && data.items != null) {
                count = Math.min(3, data.items.size());
            }
            StoreBookRowAdapter storeBookRowAdapter = new StoreBookRowAdapter(context, templetPresenter, data, margin, 17, count, 1, position);
            arrayList.add(storeBookRowAdapter);
            if (data != null && data.items != null && data.items.size() > 6) {
                BookGridAdapter bookGridAdapter = new BookGridAdapter(context, templetPresenter, data, false, 17, 3, position);
                // subList(3, 7) takes indices 3 to 6, the four books after the row. The size > 6
                // check keeps index 7 in range, so with exactly 6 items no grid is added.
                List items = data.items.subList(3, 7);
                bookGridAdapter.setItems(items, false);
                arrayList.add(bookGridAdapter);
            }
        } catch (Exception ex) {
        }
    }

}
