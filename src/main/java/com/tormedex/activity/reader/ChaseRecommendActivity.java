package com.tormedex.activity.reader;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iss.app.IssActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.melroro.R;

import java.util.HashMap;

import app.adapter.ChaseRecommendAdapter;
import app.book.api.BookApiClient;
import app.presenter.ChaseRecommendView;
import app.tracking.StatisticsManager;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Shown after the last chapter of a book: whether the book is finished or still being written, and
 * the books the server recommends next, listed by ChaseRecommendAdapter (a finished or serial
 * header, then each group's books), whose items hand their clicks to the screen's contract.
 */
public class ChaseRecommendActivity extends IssActivity {
    public TextView titleView;
    public TextView tipsView;
    public RecyclerView listView;
    public ChaseRecommendAdapter adapter;
    public BookInfo bookInfo;
    /** The chapter the reader ended on. */
    public String lastChapterId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chase_recommend);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.textView_title);
        tipsView = findViewById(R.id.textView_tips);
        listView = findViewById(R.id.listView_books);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChaseRecommendAdapter(this);
        // The list's items call back through the contract, so it is handed over before the adapter
        // is attached.
        adapter.setPresenter(contract);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Fills bookInfo and lastChapterId from the intent, so it must run before the check below.
        // Without a book the screen closes.
        contract.getParams();
        if (bookInfo == null) {
            finish();
            return;
        }
        titleView.setText(bookInfo.bookname);
        // the book and the chapter read last, as the reader reports a chapter shown
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bookInfo.bookid);
        // Null when the intent carries no chapter; HashMap takes a null value.
        params.put("cid", lastChapterId);
        StatisticsManager.getInstance().logPageEvent(this, params, null);
        Single.create(new SingleOnSubscribe<ChaseRecommendBeanInfo>() {
            @Override
            public void subscribe(SingleEmitter<ChaseRecommendBeanInfo> emitter) throws Exception {
                // Fetched on an io thread and shown on the main thread. A thrown exception goes to
                // the error consumer, and so does a null answer, because RxJava 2 emitters turn a
                // null success into an error.
                emitter.onSuccess(BookApiClient.getInstance(ChaseRecommendActivity.this).fetchChaseRecommend(bookInfo.bookid));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ChaseRecommendBeanInfo>() {
            @Override
            public void accept(ChaseRecommendBeanInfo info) {
                showRecommend(info);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showMessage(R.string.net_work_notuse);
            }
        });
    }

    public final void showRecommend(ChaseRecommendBeanInfo info) {
        // The server's own tips win. Without them the text follows isEndBook(): finished or still
        // being written.
        tipsView.setText(!TextUtils.isEmpty(info.showTips) ? info.showTips
                : getString(info.isEndBook() ? R.string.reader_chase_finished : R.string.reader_chase_serial));
        // the header's comment on a finished book is about this book
        info.bookId = bookInfo.bookid;
        info.bookName = bookInfo.bookname;
        adapter.updateData(info.recommendBeans, info, true);
    }

    @Override
    public void setListener() {
    }

    /**
     * The screen's contract (ChaseRecommendView) as the list's items call it; an activity can't
     * take it on itself, as its getParams() would clash with ContextWrapper's.
     */
    public final ChaseRecommendView contract = new ChaseRecommendView() {
        @Override
        public void getParams() {
            // Callers must put the extras under exactly these two keys.
            bookInfo = (BookInfo) getIntent().getSerializableExtra("chase_recommend_bookinfo");
            lastChapterId = getIntent().getStringExtra("chase_recommend_last_chapterid");
        }

        /** A recommended book's cover was tapped (its id, from ChaseRecommendBookItemView): its page opens. */
        @Override
        public void showTips(String bookId) {
            BookDetailActivity.launch(ChaseRecommendActivity.this, bookId);
        }

        /** A group's "more" (shown for four books or more): the more list has no screen in the tree. */
        @Override
        public void showRecommend(ChaseRecommendBeanInfo.ChaseRecommendBean chaseRecommend) {
        }

        /** A book's or a group's click, which the item has logged itself. */
        @Override
        public void showRecommendLoaded(boolean isSuccess, String message, ChaseRecommendBeanInfo.ChaseRecommendBean detail) {
        }

        @Override
        public void showChaseSuccess() {
        }

        @Override
        public void showChaseFailure() {
        }

        @Override
        public void dismissLoading() {
        }

        @Override
        public void destroy() {
        }
    };
}
