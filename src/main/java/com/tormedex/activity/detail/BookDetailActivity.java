package com.tormedex.activity.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iss.app.IssActivity;
import com.melroro.R;
import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.ComicCatalogInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.bookdetail.DetailContentView;
import com.tormedex.view.bookdetail.DetailHorizonPeopleView;

import java.util.HashMap;
import java.util.List;

import app.presenter.BookDetailPresenter;
import app.util.ListUtils;
import app.presenter.view.BookDetailView;
import app.util.BookDbHelper;
import com.tormedex.activity.comment.BookCommentMoreActivity;

/**
 * A book's page: cover, title, author, intro, and the buttons to read it, add it to the shelf,
 * open its catalog and its comments; the first chapter's preview, the other books and, in the
 * title bar, share.
 */
public class BookDetailActivity extends AbsSkinActivity implements BookDetailView, View.OnClickListener {
    /**
     * Read by initData; a missing extra leaves bookId null.
     */
    public static final String KEY_BOOK_ID = "bookId";

    public DianZhongCommonTitle titleView;
    public View contentLayout;
    public ImageView coverView;
    public TextView nameView;
    public TextView authorView;
    public TextView statusView;
    public TextView introView;
    public TextView readView;
    public TextView addShelfView;
    public TextView catalogView;
    public TextView commentView;
    public DianzhongDefaultView defaultView;
    public DetailContentView chapterContentView;
    public DetailHorizonPeopleView otherBooksView;
    public BookDetailPresenter presenter;
    public BookInfoResBeanInfo.BookInfoResBean bookInfoResBean;
    public String bookId;

    public static void launch(Context context, String bookId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(KEY_BOOK_ID, bookId);
        // Starting an activity from a context that is not an Activity needs the new-task flag, or
        // Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.commontitle);
        contentLayout = findViewById(R.id.layout_content);
        coverView = findViewById(R.id.imageview_book_cover);
        nameView = findViewById(R.id.textview_book_name);
        authorView = findViewById(R.id.textview_book_author);
        statusView = findViewById(R.id.textview_book_status);
        introView = findViewById(R.id.textview_book_intro);
        readView = findViewById(R.id.textview_read);
        addShelfView = findViewById(R.id.textview_add_shelf);
        catalogView = findViewById(R.id.textview_catalog);
        commentView = findViewById(R.id.textview_comment);
        defaultView = findViewById(R.id.defaultview_nonet);
        chapterContentView = findViewById(R.id.detailcontentview);
        otherBooksView = findViewById(R.id.detailhorizonpeopleview);
    }

    @Override
    public void initData() {
        bookId = getIntent().getStringExtra(KEY_BOOK_ID);
        presenter = new BookDetailPresenter(this, bookId);
        chapterContentView.setDetailPresenter(presenter);
        // setPageData, showNoNetView or showEmptyPage follows; until then bookInfoResBean stays
        // null.
        presenter.loadBookDetail(bookId);
    }

    @Override
    public void setListener() {
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.share();
            }
        });
        readView.setOnClickListener(this);
        addShelfView.setOnClickListener(this);
        catalogView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        // The retry button on the no-network view reloads the whole page.
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadBookDetail(bookId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textview_read) {
            presenter.startFreeReading();
        } else if (id == R.id.textview_add_shelf) {
            // The empty map carries no extra fields for the add.
            presenter.addToShelf(new HashMap());
        } else if (id == R.id.textview_catalog) {
            showCatalog();
        } else if (id == R.id.textview_comment) {
            presenter.openCommentList();
        }
    }

    /** Lists the book's chapters, a comic's on its own chapter screen; choosing one opens it in the reader. */
    public void showCatalog() {
        if (bookInfoResBean != null && bookInfoResBean.getBookDetailInfoResBean() != null
                && bookInfoResBean.getBookDetailInfoResBean().isComic()) {
            startActivity(new Intent(this, ComicDetailChapterActivity.class)
                    .putExtra(ComicDetailChapterActivity.BOOK_DETAIL_DATA, bookInfoResBean.getBookDetailInfoResBean()));
            return;
        }
        if (bookInfoResBean == null || bookInfoResBean.getBookChapterBeanList() == null) {
            return;
        }
        List<BookInfoResBeanInfo.ChapterInfo> chapters = bookInfoResBean.getBookChapterBeanList();
        String[] names = new String[chapters.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = chapters.get(i).chapterName;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.dz_catalog)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dialog positions start at 0 and onChapterClick is given them plus one,
                        // so the first chapter is 1.
                        presenter.onChapterClick(which + 1);
                    }
                })
                .show();
    }

    @Override
    public void showLoadDataDialog() {
        showDialog(getString(R.string.dz_loading));
    }

    @Override
    public void dismissLoadDataDialog() {
        dissMissDialog();
    }

    @Override
    public void setPageData(BookInfoResBeanInfo.BookInfoResBean bean) {
        // Stored before the null check so the catalog and comment buttons can use the bean even
        // when it has no detail.
        bookInfoResBean = bean;
        BookDetailInfoResBean detail = bean.getBookDetailInfoResBean();
        defaultView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        // Without detail the content layout shows with its fields left unfilled.
        if (detail == null) {
            return;
        }
        titleView.setTitle(detail.getBookName());
        nameView.setText(detail.getBookName());
        authorView.setText(detail.getAuthor());
        // The status text takes two arguments: the status label and the total chapter count.
        statusView.setText(getString(R.string.dz_detail_status, detail.getStatusShow(), detail.getTotalChapterNum()));
        introView.setText(detail.getIntroduction());
        Glide.with(this).load(detail.getCoverWap()).into(coverView);
        List<BookInfoResBeanInfo.ChapterInfo> chapters = bean.getBookChapterBeanList();
        // The preview shows only when the first chapter has text; a list of titles alone hides it.
        if (chapters != null && !chapters.isEmpty() && !TextUtils.isEmpty(chapters.get(0).chapterContent)) {
            chapterContentView.bindChapter(chapters.get(0));
            chapterContentView.setVisibility(View.VISIBLE);
        } else {
            chapterContentView.setVisibility(View.GONE);
        }
        otherBooksView.setPeopleList(bean.getOtherBooks());
        // Hidden when there are no other books, so no empty strip is left.
        otherBooksView.setVisibility(ListUtils.isEmpty(bean.getOtherBooks()) ? View.GONE : View.VISIBLE);
        // Leads back to refreshMenu, which sets the shelf button.
        presenter.refreshMenu();
    }

    @Override
    public void showNoNetView() {
        contentLayout.setVisibility(View.GONE);
        defaultView.initNoNetMode();
        defaultView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyPage() {
        contentLayout.setVisibility(View.GONE);
        defaultView.setImageviewMark(R.drawable.ic_default_empty);
        defaultView.settextViewTitle(getString(R.string.dz_detail_empty));
        defaultView.setOprateTypeState(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * True here means the book can still be added: refreshMenu passes true when the book is not in
     * the local table or not marked added. True enables the button with the add text; false
     * disables it with the in-shelf text.
     */
    @Override
    public void setBookShelfMenu(boolean isInbookShelf) {
        addShelfView.setEnabled(isInbookShelf);
        addShelfView.setText(isInbookShelf ? R.string.dz_add_shelf : R.string.dz_in_shelf);
    }

    @Override
    public void skipToCommentList() {
        // Nothing opens until the page data with its detail has loaded.
        if (bookInfoResBean != null && bookInfoResBean.getBookDetailInfoResBean() != null) {
            BookDetailInfoResBean detail = bookInfoResBean.getBookDetailInfoResBean();
            BookCommentMoreActivity.launch(this, detail.getBookId(), detail.getBookName());
        }
    }

    @Override
    public void refreshMenu(BookDetailInfoResBean detailInfoResBean, int isSerialize, BookInfo bookInfo, boolean isFirst, boolean isConnect) {
        setBookShelfMenu(bookInfo == null || !bookInfo.isAddedBook());
    }

    @Override
    public void loadSpicelChapter(int chapterId) {
        presenter.onChapterClick(chapterId);
    }

    @Override
    public void intoReaderCatelogInfo(CatelogInfo catelogInfo) {
        // a short drama's episode plays in the drama player, as the shelf and the store open it
        BookInfo book = BookDbHelper.findBookInfo(this, catelogInfo.bookid);
        if (book != null && book.isPlayLet()) {
            WebPlayLetActivity.show(this, catelogInfo.bookid, catelogInfo.catelogid);
            return;
        }
        // The reader opens at the position stored in the catalog entry.
        ReaderUtils.intoReader(this, catelogInfo, catelogInfo.currentPos);
    }

    @Override
    public void intoReaderComicCatelogInfo(ComicCatalogInfo comicCatalogInfo) {
        ReaderUtils.intoReader(this, comicCatalogInfo, true);
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    public BookDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        // The presenter is made in initData; a page destroyed before that has none.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
