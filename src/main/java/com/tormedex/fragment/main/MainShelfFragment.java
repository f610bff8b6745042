package com.tormedex.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melroro.R;
import com.tormedex.activity.BookRcbActivity;
import com.tormedex.activity.Main2Activity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.activity.shelf.DialogShelfMenuSort;
import com.tormedex.activity.shelf.ShelfAdapter;
import com.tormedex.activity.shelf.UploadActivity;
import com.tormedex.bean.BookShelfActivityBean;
import com.tormedex.bean.BookShelfOperation;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.bean.shelf.ShelfPendant;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.view.GiftCellView;
import com.tormedex.view.shelf.ShelfTopViewLayout;

import java.util.ArrayList;
import java.util.List;

import app.dialog.ShelfNotificationDialog;
import app.main.tab.BaseTabFragment;
import app.presenter.ShelfPresenter;
import app.presenter.view.ShelfView;
import app.toast.ToastUtil;
import app.util.AppPreferences;
import app.util.MainTabManager;
import de.greenrobot.event.EventBus;

/**
 * The bookshelf tab, driven by ShelfPresenter: the books on the shelf as a grid or a list, by time
 * or by name, under the shelf's top (the daily sign-in, the notices' marquee) and the recharge
 * cell. A tap opens a book, a long press its detail; in the manage mode the chosen books are
 * removed from the shelf. The server's shelf update (ShelfUpdatePresenter) brings the notices, the
 * books' status, the recharge cell and the shelf's activity books; other screens' messages reload it.
 * Its menu's Import opens the import of books from the device's files (UploadActivity).
 */
public class MainShelfFragment extends BaseTabFragment implements ShelfView {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView modeView;
    public TextView sortView;
    public TextView manageView;
    public TextView deleteView;
    public TextView importView;
    public ShelfTopViewLayout topView;
    public GiftCellView giftCellView;
    public ShelfAdapter adapter;
    public ShelfPresenter presenter;

    @Override
    public String getTagName() {
        return "MainShelfFragment";
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_shelf, container, false);
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview_shelf);
        emptyView = view.findViewById(R.id.textview_shelf_empty);
        modeView = view.findViewById(R.id.textview_shelf_mode);
        sortView = view.findViewById(R.id.textview_shelf_sort);
        manageView = view.findViewById(R.id.textview_shelf_manage);
        deleteView = view.findViewById(R.id.textview_shelf_delete);
        importView = view.findViewById(R.id.textview_shelf_import);
        giftCellView = view.findViewById(R.id.giftcellview);
        // Made here and put into the layout's root, which must be a LinearLayout, as its second
        // child, right after the first.
        topView = new ShelfTopViewLayout(getContext());
        ((LinearLayout) view).addView(topView, 1);
    }

    @Override
    public void initData(View view) {
        presenter = new ShelfPresenter(getActivity(), this);
        adapter = new ShelfAdapter();
        adapter.presenter = presenter;
        recyclerView.setAdapter(adapter);
        // Needs the adapter in place: it reads adapter.grid to choose the layout manager.
        showMode();
        showSort();
        // sticky: the book that a link opened "from the shelf" (110015) and the first books (410012) may come before the shelf
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void setListener(View view) {
        modeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip first, so showMode swaps the layout manager and the label to match the new
                // mode.
                adapter.setGrid(!adapter.grid);
                showMode();
            }
        });
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the sort menu: by name ("1") or by time ("0")
                DialogShelfMenuSort menu = new DialogShelfMenuSort(getActivity());
                menu.setSortListener(new DialogShelfMenuSort.SortListener() {
                    @Override
                    public void onSortName() {
                        sort("1");
                    }

                    @Override
                    public void onSortTime() {
                        sort("0");
                    }
                });
                menu.showAsDropDown(sortView, 0, 0);
            }
        });
        manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the manage mode this button ends it and clears every check; otherwise the
                // presenter opens it.
                if (isEditing()) {
                    hideEditMode();
                } else {
                    presenter.openManageMode();
                }
            }
        });
        importView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadActivity.launch(getActivity());
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BookInfo> chosen = new ArrayList<>();
                // Iterates over a copy, so chosen items can be removed from adapter.items inside
                // the loop without a ConcurrentModificationException.
                for (ShelfAdapter.Item item : new ArrayList<>(adapter.items)) {
                    if (item.bookInfo.blnIsChecked) {
                        chosen.add(item.bookInfo);
                        adapter.items.remove(item);
                    }
                }
                // The chosen items are already out of adapter.items, so hideEditMode clears only
                // the others' checks and the books handed on keep theirs. With nothing chosen, the
                // manage mode stays open.
                if (!chosen.isEmpty()) {
                    hideEditMode();
                    presenter.setBookList(chosen);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onShelfOpened();
        presenter.setEditMode(true, 0);
    }

    @Override
    public void onRefreshFragment() {
        presenter.setEditMode(false, 0);
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps events from reaching a presenter that is being destroyed.
        EventBusUtils.unregister(this);
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * A screen's "go to the store" (30025, sent to the shelf's presenter) brings the main page to the
     * store tab. The shelf reloads when the first books are in (500004), after a login (30024), a book
     * added (110116), a comic closed (10013) and the shelf's activity books changed (410012); a
     * checkbox flipped in the manage mode (110056) shows the count, and a book opened "from the
     * shelf" (110015) opens in the reader.
     */
    @Override
    public void onEventMainThread(EventMessage message) {
        int code = message.getRequestCode();
        boolean toShelf = "MainShelfFragment".equals(message.getType());
        // Only for the presenter's type, and only when the store is the target.
        if (code == 30025 && "MainShelfPresenterImpl".equals(message.getType()) && message.getBundle() != null
                && "store".equals(message.getBundle().getString("event_bookstore_type"))) {
            Main2Activity.launch(getActivity(), MainTabManager.getInstance().getStoreIndex());
        } else if (code == 500004 || toShelf && (code == 30024 || code == 110116 || code == 10013 || code == 410012)) {
            // Reached for 500004 whatever the type, but for the other codes only when typed for
            // the shelf, since && binds before ||.
            presenter.setEditMode(false, 0);
        } else if (toShelf && code == 110056) {
            // Counted afresh from the items on every flip.
            int count = 0;
            for (ShelfAdapter.Item item : adapter.items) {
                count += item.bookInfo.blnIsChecked ? 1 : 0;
            }
            showSelectedCount(count);
        } else if (toShelf && code == 110015 && message.getBundle() != null) {
            // The flag tells which bean "catelog_info" holds: ComicCatalogInfo for a comic,
            // CatelogInfo otherwise.
            if (message.getBundle().getBoolean("is_comic_catelog")) {
                ReaderUtils.intoReader(getActivity(), (ComicCatalogInfo) message.getBundle().getSerializable("catelog_info"), true);
            } else {
                CatelogInfo catelogInfo = (CatelogInfo) message.getBundle().getSerializable("catelog_info");
                // Opens at the chapter's saved reading position.
                ReaderUtils.intoReader(getActivity(), catelogInfo, catelogInfo.currentPos);
            }
        }
        // Only messages typed for the shelf are removed from the sticky store, so each is handled
        // once and isn't delivered again on a later registerSticky.
        if (toShelf) {
            EventBus.getDefault().removeStickyEvent(message);
        }
    }

    public boolean isSortByName() {
        // Any value other than "1", unset included, means by time.
        return "1".equals(AppPreferences.initWithContext(getContext()).getBooksSort());
    }

    public void sort(String booksSort) {
        // The choice is saved before the label and the list are redone, so both use it.
        AppPreferences.initWithContext(getContext()).putStringValue("books_sort", booksSort);
        showSort();
        presenter.setEditMode(false, 0);
    }

    public void showSort() {
        sortView.setText(isSortByName() ? R.string.dz_shelf_sort_name : R.string.dz_shelf_sort_time);
    }

    public void showMode() {
        // A grid of 3 columns, or one book per row.
        recyclerView.setLayoutManager(adapter.grid ? new GridLayoutManager(getContext(), 3) : new LinearLayoutManager(getContext()));
        // The label names the mode a tap switches to: in the grid it offers the list.
        modeView.setText(adapter.grid ? R.string.dz_shelf_list : R.string.dz_shelf_grid);
    }

    /** Shows the books as they now stand (the presenter deletes the chosen ones on a worker thread). */
    @Override
    public void refreshShelf() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBookList(final List shelfList) {
        // May be called off the main thread; the adapter is only changed on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setBooks(shelfList);
                emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showGroupedList(List shelfBooks, List groups) {
        showBookList(shelfBooks);
    }

    @Override
    public void showShelfEmpty() {
        // An empty list, so the empty view shows.
        showBookList(new ArrayList());
    }

    @Override
    public List getSelectedBooks() {
        // Every book now in the adapter, checked or not.
        List<BookInfo> books = new ArrayList<>();
        for (ShelfAdapter.Item item : adapter.items) {
            books.add(item.bookInfo);
        }
        return books;
    }

    @Override
    public void showEditMode() {
        // checkable false is the manage mode; isEditing reads it the other way round.
        adapter.checkable = false;
        adapter.notifyDataSetChanged();
        manageView.setText(R.string.dz_shelf_manage_done);
        deleteView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEditMode() {
        // Clears every check so the next manage mode starts with none, and the delete label loses
        // its count.
        for (ShelfAdapter.Item item : adapter.items) {
            item.bookInfo.blnIsChecked = false;
        }
        adapter.checkable = true;
        adapter.notifyDataSetChanged();
        manageView.setText(R.string.dz_shelf_manage);
        deleteView.setText(R.string.dz_shelf_delete);
        deleteView.setVisibility(View.GONE);
    }

    @Override
    public boolean isEditing() {
        return !adapter.checkable;
    }

    @Override
    public void showOperation(BookShelfOperation shelfOperation, boolean isVisible) {
        topView.bindOperation(shelfOperation, isVisible);
        topView.refreshSignStatus();
    }

    @Override
    public void refreshUserInfo() {
        topView.refreshSignStatus();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void dismissDialog() {
        dissMissDialog();
    }

    @Override
    public void showCloudSyncResult(LoginStatuCloudSysnBookBeanInfo cloudResult) {
        // After a cloud sync the shelf reloads to show the synced books.
        presenter.setEditMode(false, 0);
    }

    /** The shelf's notices: in the top's marquee, and the first one's picture in a dialog, as the store shows its notices. */
    @Override
    public void appendBooks(List books, boolean isFinished) {
        topView.marqueeView.setNotifications(books);
        // Expects at least one notice: the first one is read without a check for the dialog.
        ShelfNotificationDialog dialog = new ShelfNotificationDialog(getActivity());
        dialog.setShelfCallback(presenter);
        dialog.loadAndShow((ShelfNotificationBean.ShelfNotification) books.get(0), "书架");
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void showPageIndex(int index) {
    }

    @Override
    public void showRefreshDone() {
    }

    /** The shelf's activity: its books are kept on the shelf (410012 then reloads it). */
    @Override
    public void showActivityBanner(BookShelfActivityBean bookShelfActivityBean) {
        presenter.setShelfActivity(bookShelfActivityBean);
    }

    @Override
    public void showRechargeCell(CellRechargeBean cellRechargeBean, boolean isVisible) {
        if (isVisible) {
            giftCellView.bind(cellRechargeBean, "sj", "书架", "书架");
        } else {
            giftCellView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPendant(ShelfPendant shelfPendant) {
    }

    /** The books' status from the server is stored (updated, free, off sale): the shelf shows it. */
    @Override
    public void showRecommendList(List recommend) {
        presenter.setEditMode(false, 0);
    }

    @Override
    public void showSelectedCount(int count) {
        deleteView.setText(getString(R.string.dz_shelf_delete_count, count));
    }

    @Override
    public void setRefreshEnabled(boolean isRefreshEnabled) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void addHeaderView(RelativeLayout headerView) {
        // the recommended tile's layout, tapped: the shelf's recommendation list opens from it
        BookRcbActivity.launch(getActivity(), headerView);
    }

    @Override
    public void setTitle(String activeId) {
    }

    @Override
    public void showContent() {
    }
}
