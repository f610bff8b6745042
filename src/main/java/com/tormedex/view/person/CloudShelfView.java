/*
 * Shows one book from the user's cloud reading record as a list row with cover, name, author,
 * intro line, comic and PlayLet tags, and an action button. bindData fills the views and looks the
 * book up in the local database. The stored BookInfo then decides both the button label and what a
 * tap does: continue reading when it is marked as added, otherwise add to the shelf. A long press
 * asks for confirmation and passes the book to the presenter for deletion. The presenter must be
 * set through setPersonCloudShelfPresenter before the user touches the row.
 */
package com.tormedex.view.person;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import presenter.PersonCloudShelfPresenter;
import app.tracking.StatisticsManager;
import app.util.AdStyleUtils;
import app.util.BookDbHelper;
import app.util.DateUtils;
import app.util.GlideImageLoader;
import app.util.NetworkUtils;
import app.util.TextFontUtils;
import app.util2.ColorUtils;
import app.toast.ToastUtil;

import com.tormedex.bean.CloudShelfReadingRecordBookInfoBean;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.dialog.CustomDialogNew;
import com.melroro.R;

/***
 * 云书架
 *
 */
public class CloudShelfView extends RelativeLayout {
    public Context context;
    public TextView playLetTag;
    public ImageView playLetIcon;
    public ImageView coverView;
    public TextView nameView;
    public TextView authorView;
    public TextView comicTag;
    public Button operateButton;
    public TextView chapterView;
    public BookInfo bookInfo;
    public int position;
    public long lastClickTime;
    public PersonCloudShelfPresenter presenter;
    public CloudShelfReadingRecordBookInfoBean bookBean;

    public CloudShelfView(Context context) {
        this(context, null);
    }

    public CloudShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initState();
        initListeners();
    }

    public final void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cloudshelf, this);
        coverView = (ImageView) view.findViewById(R.id.iv_book_icon);
        nameView = (TextView) view.findViewById(R.id.tv_book_name);
        authorView = (TextView) view.findViewById(R.id.tv_book_author);
        chapterView = (TextView) view.findViewById(R.id.tv_book_chapter_profile);
        comicTag = (TextView) view.findViewById(R.id.tv_comic);
        operateButton = (Button) view.findViewById(R.id.bt_operate);
        // Only styles 2 and 3 restyle the button; any other style keeps the layout's own look.
        if (AdStyleUtils.isStyle2()) {
            operateButton.setBackgroundResource(R.drawable.shape_btn_new_small_default_style2);
            operateButton.setTextColor(ColorUtils.getColor(context, R.color.color_100_f33548));
        } else if (AdStyleUtils.isStyle3()) {
            operateButton.setBackgroundResource(R.drawable.selector_btn_style3);
            operateButton.setTextColor(ColorUtils.getColor(context, R.color.white));
        }
        TextFontUtils.applyChineseFont(nameView);
        playLetTag = view.findViewById(R.id.tvPlayLetTag);
        playLetIcon = view.findViewById(R.id.iconPlayLet);
    }

    public void bindData(CloudShelfReadingRecordBookInfoBean bean, int position) {
        bookBean = bean;
        GlideImageLoader.getInstance().loadImageContext(getContext(), coverView, bean.coverWap);
        nameView.setText(bean.bookName);
        authorView.setText(bean.author);
        if (bean.isComic()) {
            comicTag.setVisibility(View.VISIBLE);
        } else {
            comicTag.setVisibility(View.GONE);
        }
        this.position = position;
        // The lookup runs on every bind, so the label reflects shelf changes made since the row
        // was last shown.
        bookInfo = BookDbHelper.findByBookId(getContext(), bean.bookId);
        // isAddBook 2 is the only value treated as added; a null BookInfo or any other value shows
        // the add-to-shelf label.
        if (bookInfo != null && 2 == bookInfo.isAddBook) {
            if (bean.isPlayLet()) {
                operateButton.setText(getResources().getString(R.string.keep_watch));
            } else {
                operateButton.setText(getResources().getString(R.string.keep_read));
            }
        } else {
            operateButton.setText(getResources().getString(R.string.add_bookshelf));
        }

        if (bean.isPlayLet()) {
            playLetIcon.setVisibility(View.VISIBLE);
            playLetTag.setVisibility(View.VISIBLE);
            // 隐藏作者
            authorView.setVisibility(INVISIBLE);
        } else {
            playLetIcon.setVisibility(View.GONE);
            playLetTag.setVisibility(View.GONE);
            authorView.setVisibility(VISIBLE);
        }
        // An empty intro leaves whatever text the chapter view already held, which on a reused row
        // can be the previous book's intro.
        if (!TextUtils.isEmpty(bean.indroduce)) {
            chapterView.setText(Html.fromHtml(bean.indroduce));
        }
    }

    public final void initState() {

    }

    public final void initListeners() {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a network connection no dialog opens; the user only sees a toast.
                if (NetworkUtils.isNetworkConnected(context)) {
                    final CustomDialogNew dialog = new CustomDialogNew(getContext(), 2);
                    dialog.setTitle(getResources().getString(R.string.delete_books));
                    dialog.setCheckListener(new CustomDialogNew.DialogListener() {
                        @Override
                        public void clickCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void clickConfirm() {
                            dialog.dismiss();
                            // bookBean is read when the user confirms, so the presenter gets the
                            // bean bound at that moment.
                            presenter.deleteBook(bookBean);
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.showToast(R.string.net_work_notuse);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        operateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // lastClickTime is updated on every tap, even ignored ones, so a tap acts only
                // after more than 1000 ms without one. For example, taps at 0 ms and 800 ms leave
                // the second ignored and restart the window.
                if (currentTime - lastClickTime > 1000) {
                    String markType = "5";
                    if (bookInfo != null && 2 == bookInfo.isAddBook) {
                        markType = "14";
                    }
                    // Logging is skipped when no bean is bound, but the presenter call below still
                    // runs.
                    if (getContext() != null && bookBean != null) {
                        StatisticsManager.getInstance().logEvent(
                                "wdysj", "2", "wdysj", "云书架",
                                "0", "ysj", "云书架", "0", bookBean.bookId, bookBean.bookName, position + "",
                                markType, DateUtils.currentTimestamp());
                    }
                    // This is the same condition bindData used for the label, and bookInfo is not
                    // refreshed between them, so the action matches the text shown.
                    if (bookInfo != null && 2 == bookInfo.isAddBook) {
                        presenter.continueReading(bookInfo);
                    } else {
                        // addToShelf receives the record bean, since a book not on the shelf may
                        // have no local BookInfo.
                        presenter.addToShelf(bookBean);
                    }
                }
                lastClickTime = currentTime;
            }
        });
    }

    public void setPersonCloudShelfPresenter(PersonCloudShelfPresenter presenter) {
        this.presenter = presenter;
    }

}
