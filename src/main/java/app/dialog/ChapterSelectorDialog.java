/*
 * A full-width dialog pinned to the bottom of the screen lists chapter blocks and reports the one
 * the user picks. The constructor sizes and places the window, initView finds the list and cancel
 * text, initData attaches a fresh adapter, and setChapters fills it. Tapping a row marks it
 * checked, dismisses the dialog, then passes that row's block to the registered
 * BlockClickListener; the cancel text only dismisses.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ui.BaseDialog;
import app.util.DeviceInfoUtil;

import com.tormedex.activity.detail.BookDetailChapterSelectorAdapter;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.melroro.R;

import java.util.List;

public class ChapterSelectorDialog extends BaseDialog {

    /**
     * Receives the block behind the tapped row; it runs after the dialog has already been
     * dismissed.
     */
    public interface BlockClickListener {
        void onBlockClick(BookInfoResBeanInfo.BlockBean dirBlock);
    }

    public Context context;
    public BookDetailChapterSelectorAdapter adapter;
    public BlockClickListener listener;

    public ListView chapterList;
    public TextView cancelView;

    public ChapterSelectorDialog(Context context) {
        super(context, R.style.dialog_normal);
        this.context = context;
        setContentView(R.layout.dz_book_detail_chapter_select);

        // getWindow can return null, so width, gravity and animation are set only when a window
        // exists; the width equals the device window width so the sheet spans the screen.
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DeviceInfoUtil.getWindowWidth(context);
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);

            window.setWindowAnimations(R.style.Dialog_quit_enter_exit);
        }

        setProperty(1, 1);
    }

    public void setBlockClickListener(BlockClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initData() {
        // Needs initView to have run first, since chapterList is null until then.
        adapter = new BookDetailChapterSelectorAdapter(context);
        chapterList.setAdapter(adapter);
    }

    @Override
    public void initView() {
        chapterList = findViewById(R.id.chapter_list);
        cancelView = findViewById(R.id.tv_chapter_cancel);
    }

    public void setChapters(List<BookInfoResBeanInfo.BlockBean> chapters) {
        // Needs initData to have created the adapter; calling it earlier throws
        // NullPointerException.
        adapter.resetData(chapters);
    }

    @Override
    public void setListener() {
        chapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setChecked(position);

                dismiss();

                // With no listener set, a tap still checks the row and closes the dialog.
                if (listener != null) {
                    listener.onBlockClick(adapter.getItem(position));
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
