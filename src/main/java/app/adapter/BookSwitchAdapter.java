/*
 * Backs a ListView of per-book switch rows built from BookInfo items. getView reuses or creates a
 * PersonSwitchView, shows the book name and play-let state, and sets the switch from payRemind.
 * Both the toggle listener and the checked-change listener route to applyPayRemind. That method
 * saves a BookInfo holding only bookid, confirmStatus and payRemind through BookDbHelper, copies
 * the same values onto the row's bean and records the change in AppPreferences. updateBooks
 * changes the list without notifying, so the caller triggers the redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import app.util.AppPreferences;
import app.util.BookDbHelper;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.view.person.PersonSwitchView;
import com.tormedex.view.person.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅设置Adapter
 *
 */
public class BookSwitchAdapter extends BaseAdapter {

    private List bookList;
    private Context context;

    public BookSwitchAdapter(Context context) {
        this.context = context;
        this.bookList = new ArrayList();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (bookList != null) {
            count = bookList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No bounds check: a position outside the list throws IndexOutOfBoundsException.
        return bookList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        PersonSwitchView itemView;

        if (convertView == null) {
            itemView = new PersonSwitchView(context);
        } else {
            itemView = (PersonSwitchView) convertView;
        }
        // Set on every call, since a recycled view may come from any earlier row.
        itemView.setIconVisible(View.GONE);

        // For a position past the end, the view is returned as it was, with its old title and
        // listeners.
        if (position < bookList.size()) {
            final BookInfo bookInfo = (BookInfo) bookList.get(position);
            if (null != bookInfo) {
                itemView.setTitleAndState(bookInfo.bookname, bookInfo.isPlayLet());
                // A payRemind of 2 shows the switch on. Any other value shows it off.
                if (bookInfo.payRemind == 2) {
                    itemView.setOn();
                } else {
                    itemView.setOff();
                }
                // Listeners are set again on each call so that a recycled row acts on the bean it
                // now shows.
                itemView.setOnToggleChanged(new ToggleButton.OnToggleListener() {
                    @Override
                    public void onToggle(boolean onSwitch) {
                        applyPayRemind(onSwitch, bookInfo);

                    }
                });
                itemView.setOnSwitchChanged(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        applyPayRemind(isChecked, bookInfo);

                    }
                });
            }
        }
        return itemView;
    }

    /**
     * 控制是否开启余额不足提醒
     *
     * @param isChecked boolean
     * @param bookInfo  BookInfo
     */
    private void applyPayRemind(boolean isChecked, BookInfo bookInfo) {
        // Off writes 1 to both status fields and passes true to setChangeAutoOrder; on writes 2
        // and passes false.
        if (!isChecked) {
            //关闭
            BookInfo closeBookInfo = new BookInfo();
            closeBookInfo.bookid = bookInfo.bookid;
            closeBookInfo.confirmStatus = 1;
            closeBookInfo.payRemind = 1;
            BookDbHelper.saveBookInfo(context, closeBookInfo);
            // Updating the held bean keeps the switch right when getView runs again, without
            // reloading the list.
            bookInfo.confirmStatus = 1;
            bookInfo.payRemind = 1;
            AppPreferences.getInstance().setChangeAutoOrder(bookInfo.bookid, true);
        } else {
            //开启
            BookInfo openBookInfo = new BookInfo();
            openBookInfo.bookid = bookInfo.bookid;
            openBookInfo.confirmStatus = 2;
            openBookInfo.payRemind = 2;
            BookDbHelper.saveBookInfo(context, openBookInfo);
            bookInfo.confirmStatus = 2;
            bookInfo.payRemind = 2;
            AppPreferences.getInstance().setChangeAutoOrder(bookInfo.bookid, false);
        }
    }

    /**
     * 更新数据列表
     *
     * @param list    List<BookInfo>
     * @param isClear boolean
     */
    public void updateBooks(List list, boolean isClear) {
        // There is no notifyDataSetChanged here; the ListView redraws only when the caller asks.
        if (isClear) {
            bookList.clear();
        }
        if (null != list && list.size() > 0) {
            bookList.addAll(list);
        }
    }

}
