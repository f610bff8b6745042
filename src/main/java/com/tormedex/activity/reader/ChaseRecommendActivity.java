package com.tormedex.activity.reader;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iss.app.IssActivity;
import com.tormedex.activity.detail.BookDetailActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.melroro.R;

import java.util.ArrayList;

import app.book.api.BookApiClient;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Shown after the last chapter of a book: whether the book is finished or still being written, and
 * the books the server recommends next.
 */
public class ChaseRecommendActivity extends IssActivity {
    public TextView titleView;
    public TextView tipsView;
    public ListView listView;
    public BookInfo bookInfo;
    public ArrayList<BookSimpleBean> books = new ArrayList<>();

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
    }

    @Override
    public void initData() {
        bookInfo = (BookInfo) getIntent().getSerializableExtra("chase_recommend_bookinfo");
        if (bookInfo == null) {
            finish();
            return;
        }
        titleView.setText(bookInfo.bookname);
        Single.create(new SingleOnSubscribe<ChaseRecommendBeanInfo>() {
            @Override
            public void subscribe(SingleEmitter<ChaseRecommendBeanInfo> emitter) throws Exception {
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
        tipsView.setText(info.showTips != null ? info.showTips
                : getString(info.isEndBook() ? R.string.reader_chase_finished : R.string.reader_chase_serial));
        ArrayList<String> names = new ArrayList<>();
        if (info.recommendBeans != null) {
            for (ChaseRecommendBeanInfo.ChaseRecommendBean group : info.recommendBeans) {
                if (group.simpleBeans != null) {
                    for (BookSimpleBean book : group.simpleBeans) {
                        books.add(book);
                        names.add(book.bookName);
                    }
                }
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookDetailActivity.launch(ChaseRecommendActivity.this, books.get(position).bookId);
            }
        });
    }
}
