/*
 * Coordinates an Android e-book reader screen on behalf of a ReaderView: it turns an Intent's
 * AkDocInfo into a loaded document, moves between chapters (downloading a chapter or refreshing
 * the catalog when the chapter is not yet readable), switches among normal, auto and voice
 * reading, runs subscription purchase and third-party login, and decides on exit whether the book
 * joins the shelf. Mutable fields such as currentDoc, bookInfo, readMode, lastDoc and the cached
 * chapter-report values are read and written both on the main thread and inside background
 * runnables and RxJava io callbacks. loadDocFromIntent has to run before the chapter methods,
 * because many of them dereference currentDoc or bookInfo. readChapter runs after each chapter is
 * shown and drives checkChapterChange, onChapterLoaded and reportReadProgress; onResume and
 * onPause bracket reading time; release reports, cancels requests and the auto-close message, and
 * unregisters from EventBus.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.tormedex.AppContext;
import com.tormedex.activity.reader.BookToShelfDialog;
import com.tormedex.activity.reader.ChaseRecommendActivity;
import com.tormedex.activity.reader.MissingContentActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.activity.reader.ReaderFocusManager;
import com.tormedex.activity.reader.ReaderNoteActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.BookDetailInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.CellRechargeInfo;
import com.tormedex.bean.ChapterBusinessInfo;
import com.tormedex.bean.PluginTtsInfo;
import com.tormedex.bean.PluginsBean;
import com.tormedex.bean.PublicBean;
import com.tormedex.bean.PublicResBean;
import com.tormedex.bean.RecommendBookBean;
import com.tormedex.bean.SubscribeItem;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.BookNote;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.database.bean.PluginInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;
import com.tormedex.event.type.BookNoteEvent;
import com.tormedex.lib.utils.ALog;
import com.tormedex.model.UserGrow;
import com.tormedex.pay.Listener;
import com.tormedex.reader.model.AkDocInfo;
import com.tormedex.reader.model.DzSelection;
import com.tormedex.recharge.RechargeObserver;
import com.tormedex.service.CheckCatelogService;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.ADReaderView;
import com.torsario.constant.RechargeAction;
import com.melroro.R;
import com.iss.app.IssActivity;
import com.iss.httpclient.core.HttpRequestException;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.async.AsyncExecutor;
import app.book.api.BookApiClient;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.counter.ReadCounter;
import app.dialog.EmailDialog;
import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import app.dialog.RetainDialog;
import app.dialog.VipNoAdDialog;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import app.image.AppGlobals;
import app.model3.BookEntry;
import app.model3.CharLine;
import app.model3.DisplayUtils;
import app.model3.ReaderSettings;
import app.model3.WorkerThread;
import io.reactivex.observers.DisposableObserver;
import app.payment.AccountBindTask;
import app.payment.BookDownloadTask;
import app.payment.ChapterDownloader;
import app.payment.BookRequestParams;
import app.payment.DownloadHelper;
import app.payment.PayErrorReporter;
import app.presenter.view.ReaderView;
import app.dispatch.RechargeManager;
import app.rx.RequestManager;
import rx.ThreadSchedulers;
import recharge.ActionResult;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import app.toast.ToastUtil;
import app.tracking.FlagUtils;
import app.tracking.ReportParams;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.util.AdStyleUtils;
import app.util.AnalyticsLogger;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.BrightnessUtils;
import app.util.ClipboardUtils;
import app.util.EventReporter;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.util.RegisterManager;
import app.util.StorageUtils;
import app.util2.JsonUtils2;
import app.util2.ThreadUtils;
import app.util2.TimeOffset;
import app.util3.ScreenBarUtil;
import payment.ErrorCodeUtils;
import reader.launch.ReaderLauncher;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 阅读器业务编排。
 *
 * 负责打开书籍与章节切换、自动阅读/语音朗读模式、订阅支付、登录回调、
 * 加入书架以及阅读相关的统计上报。
 *
 * 与 ReaderView 的关系：ReaderPresenter 是业务编排层，ReaderView 是 UI 承载层，
 * 两者通过 {@link ReaderView} 接口通信。
 *
 * @see ReaderView
 * @see ReaderFocusManager 音频焦点管理
 */
public class ReaderPresenter {

    /** 普通阅读模式 */
    private static final int MODE_NORMAL = 0;
    /** 自动阅读模式 */
    private static final int MODE_AUTO = 1;
    /** 语音朗读模式 */
    private static final int MODE_VOICE = 2;

    /**
     * Filled asynchronously by loadRecommendBook and stays null until that request succeeds;
     * openReader and addBookToShelf pass it on as it is at that moment.
     */
    public RecommendBookBean recommendBook;
    /**
     * Id of the chapter last handled by onChapterLoaded; when the next call sees the same chapter
     * id it returns early, so one chapter is not reported twice in a row.
     */
    public String lastChapterId;
    /**
     * Holds MODE_NORMAL, MODE_AUTO or MODE_VOICE: handleTtsInit sets voice, setAutoReadMode sets
     * auto, and stopVoiceRead or resetReadMode return it to normal. handleBackPress and release
     * branch on it.
     */
    public int readMode;
    /**
     * Set in onResume; onPause adds now minus this value to readDuration, and shouldAddToShelf
     * adds the same open interval to judge total reading time.
     */
    public long resumeTime;
    /**
     * Time the current voice session started; 0 means no session is pending, which is how
     * stopVoiceRead avoids sending its end event twice.
     */
    public long ttsStartTime;
    /**
     * Last time openChaseRecommend actually launched, used to drop calls within 1500 ms of it.
     */
    public long lastJumpTime;
    /**
     * Computed by recordVoiceDays before each chapter is recorded; reportAdjustEvents only sends
     * its second group of events when it is true, and it is also passed to addReadChapterId.
     */
    public boolean maxRead;
    /**
     * Empty until syncBookFromServer stores a server-side book id here from a background thread.
     * Once set, recordReadStart maps progress onto that book through loadCatelogByName, and
     * addBookToShelf takes its sync branch instead of the shelf prompt.
     */
    public String bookId;
    /**
     * True when the chapter's isread column is "1", taken in onChapterLoaded and sent with the
     * chapter-begin and quit events.
     */
    public boolean isRead;
    /**
     * Page report parameters, fetched lazily from ReportParams on the first loadDocFromIntent and
     * reused for every chapter report and the shelf dialog.
     */
    public HashMap extras;
    /**
     * Only ever switched to true, in onChapterLoaded when the loaded book's hasRead is 2; nothing
     * in this class sets it back to false.
     */
    public boolean hasReadBefore;
    /**
     * Document of the chapter whose begin event was last sent; checkChapterChange compares it with
     * currentDoc and reportReadProgress sends its end event.
     */
    public AkDocInfo lastDoc;
    /**
     * With chapterIndex, isVip, isFree and voiceType, a copy taken by onChapterLoaded when it
     * sends a begin event, so the matching end event carries the earlier chapter's values even
     * after the live fields move on; isVip copies hasReadBefore and voiceType copies payWay.
     */
    public String costType;
    public int chapterIndex;
    /**
     * Database row for the open book, reloaded by loadDocFromIntent; while it is null, openReader,
     * chapter navigation and jumpToProgress do nothing.
     */
    public BookInfo bookInfo;
    /**
     * Created on the first showSubscribeDialog call and reused; set back to null after a
     * successful purchase or dismissSubscribeDialog, so the next call builds a fresh dialog.
     */
    public VipNoAdDialog subscribeDialog;
    /**
     * Start of the interval measured by reportReadProgress; reset each time a chapter is read and
     * each time an end event is sent.
     */
    public long lastReadTime;
    public RetainDialog orderRetainDialog;
    public ADReaderView adView;
    /**
     * Copy of currentDoc.bookName taken on every document load; purchase reports and recharge
     * parameters use it, and loadDocFromIntent compares a new document against it to detect a
     * switch to another book.
     */
    public String currentBookId;
    /**
     * Remembered by the subscribe dialog before the login gate so handleLoginSuccess can resume
     * the purchase the user picked.
     */
    public SubscribeItem selectedItem;
    public String openFrom;
    /**
     * Subscription of the voice-duration timer; startVoiceTimer disposes the previous one first,
     * so at most one timer runs.
     */
    public Disposable disposable;
    /**
     * When true, handleBackPress first closes the reader menu and may stop there instead of
     * leaving the reader.
     */
    public boolean checkMenu;
    /**
     * Source index of the last readChapter call, sent later by reportReadStat.
     */
    public int pendingReadMode;
    public LoginDialog loginDialog;
    public boolean isFree;
    public AkDocInfo currentDoc;
    public boolean isVip;
    public String voiceType;
    /**
     * Holds request subscriptions under string keys; release clears them so late responses are not
     * delivered after the reader is closed.
     */
    public RequestManager requestManager = new RequestManager();
    /**
     * Reading time in milliseconds summed over every pause of this presenter; the interval since
     * the last resume is not included until onPause.
     */
    public long readDuration = 0L;
    /**
     * Chapters shown through readChapter in this presenter: the first triggers the shelf refresh
     * message, and 3 or more lets shouldAddToShelf add the book without asking.
     */
    public int readCount = 0;
    /**
     * Number of the current chapter, -1 when unknown; applyChapterNumber recomputes it and
     * reportReaderEvent picks the event name from it.
     */
    public int styleIndex = -1;
    /**
     * 300 * 1000 = 300,000 ms, the same 5 minutes as the voice timer period, so each tick credits
     * one period of listening.
     */
    public int recordIntervalMs = 300 * 1000;
    /**
     * Countdown passed to the retain dialog; -1 until loadCellInfo receives a value from
     * getReadExpireTime.
     */
    public int retainPosition = -1;
    /**
     * 语音朗读定时关闭：收到消息 1 时停止语音朗读。
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the delayed stop posted by startAutoCloseTimer touches the
        // view on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; startAutoCloseTimer posts it, and stopVoiceRead and
            // release remove any pending copy.
            if (msg.what == 1) {
                // Tag 3 is sent as finishTag in the voice-stop event, separating a timer stop from
                // the tag 2 used by back press and release.
                stopVoiceRead(3);
            }
        }
    };
    /**
     * Cost label and pay way of the current chapter, refreshed by onChapterLoaded and sent with
     * the chapter-begin event.
     */
    public String costText = "";
    public String payWay = "";
    /** 云端阅读进度只查询一次 */
    public boolean hasSynced = false;
    /**
     * Start of the retry window for jumpToProgress, set only on the first call of a jump so the
     * retries share one 6 second limit.
     */
    public long jumpStartTime = 0L;
    /**
     * Holds the presenter through a weak reference, so a login flow that outlives the screen does
     * not keep the presenter alive.
     */
    public final LoginWayUtils.LoginWayCallback loginListener = new LoginListener(this);
    public ReaderView view;
    public ReaderFocusManager focusManager;

    /**
     * 构造 ReaderPresenter
     *
     * @param view ReaderView 引用
     */
    public ReaderPresenter(ReaderView view) {
        // EventBus registration makes the two onEventMainThread methods receive events; release
        // unregisters, so the two calls must stay paired.
        this.view = view;
        focusManager = new ReaderFocusManager(this, view.getContext());
        EventBusUtils.register(this);
    }

    /**
     * 获取当前阅读样式编码（由字号换算）
     *
     * @return 阅读样式编码
     */
    public final int getReadStyleCode() {
        // Converts the stored font size into the style code sent with read events.
        int fontSize = ReaderSettings.getInstance(AppGlobals.getAppContext()).getFontSize(AppGlobals.getAppContext());
        return DisplayUtils.scaleByThree(AppGlobals.getAppContext(), fontSize);
    }

    /**
     * 是否是自动阅读模式
     *
     * @return true-自动阅读模式，false-非自动阅读模式
     */
    public boolean isAutoReadMode() {
        return readMode == MODE_AUTO;
    }

    /**
     * 语音朗读时每 5 分钟累计一次朗读时长
     */
    public void startVoiceTimer() {
        // Voice-duration accounting: each tick adds recordIntervalMs to the stored TTS play
        // duration. interval(0, 5, MINUTES) fires at once, so five minutes are credited when voice
        // starts and again every five minutes after; take(32768) bounds the ticks and the map
        // turns tick n into 32767 - n, a value that is only logged. Outside voice mode it just
        // cancels the timer.
        try {
            if (isVoiceMode()) {
                // Dispose the previous subscription so a second start does not leave two timers
                // adding duration.
                if (disposable != null) {
                    disposable.dispose();
                }
                Observable.interval(0L, 5L, TimeUnit.MINUTES)
                        .take(32768L)
                        .map(new Function<Object, Object>() {
                            @Override
                            public Object apply(Object o) {
                                return remaining((Long) o);
                            }

                            public Long remaining(Long value) {
                                return 32767L - value;
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        recordTick((Long) o);
                    }

                    public void recordTick(Long value) {
                        try {
                            ALog.debug("recordVoiceReadTime startRecordVoiceReadTime  shcedule run");
                            AppPreferences appPreferences = AppPreferences.getInstance(AppGlobals.getAppContext());
                            // Read-add-write of the preference; an exception here is printed and
                            // the tick is skipped, so the timer keeps running.
                            appPreferences.setTtsPlayDuration(appPreferences.getTtsPlayDuration() + recordIntervalMs);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        ALog.debug("startRecordVoiceReadTime value:" + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the stream is finished; disposing releases the stored
                        // subscription.
                        e.printStackTrace();
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });

                ALog.debug("recordVoiceReadTime startRecordVoiceReadTime");
            } else {
                // Called outside voice mode so a leftover timer stops crediting time.
                cancelVoiceTimer();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * 取消定时器
     */
    public void cancelVoiceTimer() {
        // The field is not cleared, so calling this again only disposes the same subscription
        // again.
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * 获取当前章节名
     */
    public String getChapterName() {
        // Empty string when no document is loaded or the document has no fileName.
        return (currentDoc != null && !TextUtils.isEmpty(currentDoc.fileName)) ? currentDoc.fileName : "";
    }

    /**
     * 刷新当前文档
     */
    public AkDocInfo refreshCurrentDoc() {
        // Pulls the document the view currently shows into the field; callers run this before
        // reading currentDoc so page turns made inside the view are seen.
        return currentDoc = view.getDocument();
    }

    /**
     * 下一章文档（从章节开头阅读），不可用时返回 null
     */
    public AkDocInfo getNextChapterDoc() {
        // The layout asks from its IO thread: a local, so a chapter the main thread is opening
        // stays in the field.
        AkDocInfo currentDoc = view.getDocument();
        Context context = view.getContext();
        // The neighbour is looked up by the document's bookName and chapterId; the BookInfo is
        // read again from the database rather than taken from the field.
        CatelogInfo next = BookDbHelper.getNextChapter(context, currentDoc.bookName, currentDoc.chapterId);
        BookInfo book = BookDbHelper.getBook(view.getContext(), currentDoc.bookName);
        // A chapter that exists but is not available (not downloaded or readable) gives null, so
        // the layout does not advance into it.
        if (next != null && next.isAvailable()) {
            AkDocInfo doc = ReaderUtils.generateDoc(view.getContext(), book, next);
            // fileSize is used as the reading position here: 0 opens the next chapter at its
            // start.
            doc.fileSize = 0L;
            return doc;
        }
        return null;
    }

    /**
     * 上一章文档（从章节末尾阅读），不可用时返回 null
     */
    public AkDocInfo getPrevChapterDoc() {
        // A local, as in getNextChapterDoc.
        AkDocInfo currentDoc = view.getDocument();
        Context context = view.getContext();
        CatelogInfo prev = BookDbHelper.getPrevChapter(context, currentDoc.bookName, currentDoc.chapterId);
        BookInfo book = BookDbHelper.getBook(view.getContext(), currentDoc.bookName);
        if (prev != null && prev.isAvailable()) {
            AkDocInfo doc = ReaderUtils.generateDoc(view.getContext(), book, prev);
            // Long.MAX_VALUE as the position opens the previous chapter at its end, so backward
            // paging continues from the last page.
            doc.fileSize = Long.MAX_VALUE;
            return doc;
        }
        return null;
    }

    /**
     * 章节切换后的统计上报
     *
     * @param bookInfo 书籍信息
     * @param index    阅读来源索引
     */
    public void onChapterLoaded(BookInfo bookInfo, int index) {
        // Nothing is reported until the document has both a book and a chapter id.
        if (TextUtils.isEmpty(currentDoc.bookName) || TextUtils.isEmpty(currentDoc.chapterId)) {
            return;
        }
        // A repeat call for the chapter already handled returns, so reopening the same chapter
        // sends no new begin or page event.
        if (TextUtils.equals(currentDoc.chapterId, lastChapterId)) {
            return;
        }

        lastChapterId = currentDoc.chapterId;
        CatelogInfo catelogInfo = BookDbHelper.getChapter(view.getContext(), currentDoc.bookName, currentDoc.chapterId);

        HashMap params = new HashMap();

        // Book and chapter parameters merged into the page event; the same map is read for
        // cid_numb by applyChapterNumber.
        HashMap deliveryParams = ReportParams.putBookParams(view.getContext(), extras, bookInfo, catelogInfo);
        if (deliveryParams != null) {
            params.putAll(deliveryParams);
        }

        // Runs before the begin event so styleIndex already holds this chapter's number when it is
        // sent.
        applyChapterNumber(catelogInfo, deliveryParams);

        if (catelogInfo != null) {
            if (this.bookInfo != null && this.bookInfo.hasRead == 2) {
                hasReadBefore = true;
            }

            // Paid state, cost label and pay way are refreshed from this chapter's catalog row
            // before the begin event uses them.
            isRead = "1".equals(catelogInfo.isread);
            costText = getCostText(catelogInfo.cost);
            payWay = catelogInfo.payWay;
            // The begin event and the cached end-event values are skipped when the row's next
            // field equals this chapter id.
            if (!lastChapterId.equals(catelogInfo.next)) {
                SensorsEventTracker.getInstance().trackReadChapterBegin(
                        getBookId(),
                        getBookName(),
                        getChapterId(),
                        styleIndex,
                        catelogInfo.catelogname,
                        index,
                        AppGlobals.testHost,
                        getBookStatus(),
                        hasReadBefore,
                        isRead,
                        costText,
                        payWay,
                        getAnimStyleText(),
                        getReadStyleCode());

                // testHost is sent with one begin event and then cleared, so a marker set by
                // loadDocFromIntent is not repeated on later chapters.
                AppGlobals.testHost = "";

                // 缓存本章信息，翻章时上报
                lastDoc = currentDoc;
                chapterIndex = index;
                isVip = hasReadBefore;
                isFree = isRead;
                costType = costText;
                voiceType = payWay;
            }
        }

        params.put("bid", currentDoc.bookName);
        params.put("cid", currentDoc.chapterId);
        // The preference is read before incrementReadChapterNum at the end, so the checks below
        // use the count as it stood before this chapter.
        long bookCounter = AppPreferences.getInstance(view.getContext()).getReadChapterNum();
        params.put("readNum", "" + bookCounter);

        StatisticsManager.getInstance().logPageEvent(view.getHostActivity(), params, null);

        // Only exact values fire: 5 sends read_total_five and 10 sends message 7000002; any other
        // count sends nothing extra.
        if (bookCounter == 5) {
            AnalyticsLogger.logEvent(view.getHostActivity(), "read_total_five", null);
        } else if (bookCounter == 10) {
            EventBusUtils.sendMessage(7000002);
        }
        AppPreferences.getInstance().incrementReadChapterNum();
    }

    /**
     * 确定章节序号
     *
     * <p>优先使用上报参数中的 cid_numb，否则查询数据库。
     */
    public final void applyChapterNumber(CatelogInfo catelogInfo, HashMap deliveryParams) {
        // Reset first so a missing or malformed cid_numb leaves -1 rather than the previous
        // chapter's number.
        styleIndex = -1;
        if (deliveryParams != null) {
            try {
                String passCatelogNumb = (String) deliveryParams.get("cid_numb");
                if (!TextUtils.isEmpty(passCatelogNumb)) {
                    // For example cid_numb "12" gives 12; a non-number throws, is logged, and
                    // leaves -1.
                    styleIndex = Integer.parseInt(passCatelogNumb);
                }
            } catch (Exception e) {
                ALog.logException(e);
            }
        }

        if (catelogInfo == null) {
            return;
        }

        // 0 or -1 falls back to the database index of the chapter within its book.
        if (styleIndex <= 0) {
            styleIndex = BookDbHelper.getChapterIndex(AppGlobals.getAppContext(), catelogInfo.bookid, catelogInfo.id);
        }

        // Per-chapter events are only sent while getBookReadHours is between 0 and 48 inclusive;
        // for example 30 sends, 49 does not.
        if (AppPreferences.getInstance().getBookReadHours(catelogInfo.bookid) <= 48L && AppPreferences.getInstance().getBookReadHours(catelogInfo.bookid) >= 0L) {
            reportReaderEvent(catelogInfo);
        }

    }

    /**
     * 获取当前阅读动效文本
     *
     * @return 阅读动效
     */
    public final String getAnimStyleText() {
        // Maps the animation style to its display string for reports; styles 0, 1, 2 and 5 have
        // strings and any other value gives an empty string.
        ReaderSettings readerSettings = ReaderSettings.getInstance(AppGlobals.getAppContext());
        int animStyle = readerSettings.getAnimStyle();
        String str = "";
        switch (animStyle) {
            case 0:
                str = view.getContext().getResources().getString(R.string.reader_anim_0);
                break;
            case 1:
                str = view.getContext().getResources().getString(R.string.reader_anim_1);
                break;
            case 2:
                str = view.getContext().getResources().getString(R.string.reader_anim_2);
                break;
            case 5:
                str = view.getContext().getResources().getString(R.string.reader_anim_5);
                break;
            default:
                break;
        }
        return str;
    }


    /**
     * 加载章末推荐信息
     */
    public final void loadEndRecommend(final CatelogInfo catelogInfo) {
        // 没有章节信息
        if (catelogInfo == null) {
            // Without a catalog row the view is still called, with null values, so it can leave
            // the end-of-chapter area empty.
            view.setChapterEndRecommendInfo(null, null, null, true);
            return;
        }
        // The chapter index and video state go with the request on an io thread; a reply that is
        // not isSuccess is turned into an error so the same fallback as a network failure is used.
        Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) throws HttpRequestException, JSONException {
                int addFlag = BookDbHelper.getChapterIndex(view.getContext(), catelogInfo.bookid, catelogInfo.id);
                int videoState = view.getVideoState();
                PublicBean bean = BookApiClient.getInstance(view.getContext()).getChapterBusinessInfo(catelogInfo.bookid, catelogInfo.catelogid, addFlag, videoState);
                if (bean.isSuccess()) {
                    emitter.onSuccess(bean);
                } else {
                    emitter.onError(new RuntimeException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registered under a key so release can cancel the request.
                requestManager.add("getRecommendInfo", d);
            }

            @Override
            public void onError(Throwable e) {
                view.setChapterEndRecommendInfo(catelogInfo.catelogid, null, null, true);
            }

            @Override
            public void onSuccess(Object o) {
                // The emitted PublicBean is cast to ChapterBusinessInfo, which then fills the end
                // recommendation, the banner config and the video ad info.
                ChapterBusinessInfo chapterBusinessInfo = (ChapterBusinessInfo) o;
                view.setChapterEndRecommendInfo(catelogInfo.catelogid, chapterBusinessInfo.book, chapterBusinessInfo.mCellRechargeBean, true);
                // 横幅广告位
                view.setBannerAdConfig(chapterBusinessInfo.bannerAdConf);
                // 视频广告
                view.setVideoAdInfo(chapterBusinessInfo.video);
            }
        });
    }

    /**
     * 处理笔记相关动作
     *
     * @param docInfo  文档信息
     * @param showText 选中展示文本
     * @param noteText 笔记文本
     * @param startPos start
     * @param endPos   end
     * @param action   （1：划线，3：复制，4：写笔记，5：清除）
     * @return true 拦截
     */
    public boolean handleNoteAction(AkDocInfo docInfo, String showText, String noteText, long startPos, long endPos, int action) {
        // Builds one BookNote from the document and selection; each action below adds, copies,
        // edits or deletes with it and sends one click event with its action_type.
        BookNote note = new BookNote();
        note.bookId = docInfo.bookName;
        note.bookName = docInfo.bookId;
        note.chapterId = docInfo.chapterId;
        note.chapterName = docInfo.fileName;
        note.startPos = startPos;
        note.endPos = endPos;
        note.showText = showText;
        note.noteText = noteText;
        note.updateTime = System.currentTimeMillis();

        // Underline saves the note and draws the selection at once, without waiting for a note
        // event.
        if (action == 1) {// 划线
            BookDbHelper.addNote(view.getContext(), note);
            DzSelection selection = new DzSelection(startPos, endPos, showText, noteText);
            view.getReader().addSelection(selection);
            HashMap hashMap = new HashMap();
            hashMap.put("action_type", "action_line");
            hashMap.put("cid", note.chapterId);
            StatisticsManager.getInstance().logClick("ydq", "ydcz", note.bookId, hashMap, null);
        } else if (action == 3) {// 复制
            ClipboardUtils.copyText(view.getContext(), showText);
            view.showMessage("\u590d\u5236\u5b8c\u6210");
            HashMap hashMap = new HashMap();
            hashMap.put("action_type", "action_copy");
            hashMap.put("cid", note.chapterId);
            StatisticsManager.getInstance().logClick("ydq", "ydcz", note.bookId, hashMap, null);
        } else if (action == 4) {// 写笔记
            ReaderNoteActivity.launch(view.getContext(), note);
            HashMap hashMap = new HashMap();
            hashMap.put("action_type", "action_note");
            hashMap.put("cid", note.chapterId);
            StatisticsManager.getInstance().logClick("ydq", "ydcz", note.bookId, hashMap, null);
        } else if (action == 5) {// 清除
            BookDbHelper.deleteNote(view.getContext(), note);
            DzSelection selection = new DzSelection(startPos, endPos, showText, noteText);
            view.getReader().removeSelection(selection);
            HashMap hashMap = new HashMap();
            hashMap.put("action_type", "action_clear");
            hashMap.put("cid", note.chapterId);
            StatisticsManager.getInstance().logClick("ydq", "ydcz", note.bookId, hashMap, null);
        }

        // Returns true for every action, including codes other than 1, 3, 4 and 5, which do
        // nothing.
        return true;
    }

    /**
     * 按章节序号上报阅读事件
     */
    public final void reportReaderEvent(CatelogInfo catelogInfo) {

        // Chapters 1 to 10 have fixed event names and any other number uses reader_ plus the
        // number, for example 15 gives reader_15.
        String eventName = "";
        switch (styleIndex) {
            case 1:
                eventName = "reader_one";
                break;
            case 2:
                eventName = "reader_two";
                break;
            case 3:
                eventName = "reader_three";
                break;
            case 4:
                eventName = "reader_four";
                break;
            case 5:
                eventName = "reader_five";
                break;
            case 6:
                eventName = "reader_six";
                break;
            case 7:
                eventName = "reader_seven";
                break;
            case 8:
                eventName = "reader_eight";
                break;
            case 9:
                eventName = "reader_nine";
                break;
            case 10:
                eventName = "reader_ten";
                break;
            default:
                // 其他章节使用 reader_+章节序号
                eventName = "reader_" + styleIndex;
                break;
        }

        // 只上报前 20 章
        if (!TextUtils.isEmpty(eventName) && styleIndex <= 20) {
            // Events are capped at chapter 20, so chapter 21 sends nothing here.
            Bundle bundle = new Bundle();
            bundle.putString("bid", catelogInfo.bookid);
            bundle.putString("cid", catelogInfo.catelogid);
            AnalyticsLogger.logEvent(view.getHostActivity(), eventName, bundle);
        }

        // 读到最后一章免费章节
        CatelogInfo lastFree = BookDbHelper.getLastFreeChapter(AppGlobals.getAppContext(), catelogInfo.bookid);
        // Matches this chapter against the last free chapter of the book by catelogid; the event
        // is extra and is sent regardless of the 20 chapter cap.
        if (lastFree != null && TextUtils.equals(lastFree.catelogid, catelogInfo.catelogid)) {
            Bundle bundle = new Bundle();
            bundle.putString("bid", catelogInfo.bookid);
            bundle.putString("cid", catelogInfo.catelogid);
            AnalyticsLogger.logEvent(view.getHostActivity(), "reader_last_free", bundle);
        }
    }

    /**
     * 获取书籍状态名称
     *
     * @return 书籍状态名称
     */
    public final String getBookStatus() {
        // Empty string when no book is loaded.
        if (bookInfo != null) {
            return String.valueOf(bookInfo.getBookStatus());
        }
        return "";
    }

    /**
     * 打开已可阅读的章节
     *
     * @param catelogInfo 章节目录信息
     * @param isShowMenu  true 从章节开头阅读，false 从章节末尾阅读
     */
    public void openReader(CatelogInfo catelogInfo, boolean isShowMenu) {
        // Both the catalog row and the open book are needed; otherwise nothing opens.
        if (catelogInfo == null || bookInfo == null) {
            return;
        }
        // A chapter whose content was deleted opens the missing-content screen instead of the
        // reader, with the book, chapter and recommendation as extras.
        if (catelogInfo.isContentEmptyDeleted()) {
            Intent intent = new Intent(view.getContext(), MissingContentActivity.class);
            intent.putExtra("bookInfo", bookInfo);
            intent.putExtra("catelogInfo", catelogInfo);
            intent.putExtra("reader_reccommend_singlebook", recommendBook);
            view.getContext().startActivity(intent);
            return;
        }
        AkDocInfo bDocInfo = ReaderUtils.generateDoc(view.getContext(), bookInfo, catelogInfo);
        // The start offset opens the chapter at its beginning and Long.MAX_VALUE at its end,
        // matching the isShowMenu meaning in the method doc.
        bDocInfo.fileSize = isShowMenu ? bDocInfo.startOffset : Long.MAX_VALUE;
        // Only books with bookfrom 1 get enabled set on the document.
        bDocInfo.enabled = bookInfo.bookfrom == 1;
        Intent intent = new Intent(view.getContext(), ReaderActivity.class);
        intent.putExtra("docInfo", bDocInfo);
        // Reuses the normal load path; clearCache false means the switch-of-book stats report in
        // loadDocFromIntent does not run.
        loadDocFromIntent(intent, false);
    }

    /**
     * 初始化TTS
     *
     * @param entry TTS 配置
     */
    public final void initTts(final BookEntry entry) {
        // initTts runs on an io thread and only code 3 counts as success; any other code goes to
        // the error branch, which shows a failure message.
        Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) {
                int code = view.getReader().initTts(entry);
                if (code == 3) {
                    emitter.onSuccess(code);
                } else {
                    emitter.onError(new RuntimeException());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SingleObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                requestManager.add("initTts", d);
                // The loading dialog type 2 is shown when subscription starts and dismissed in
                // both outcomes.
                view.showDialogByType(2);
            }

            @Override
            public void onError(Throwable e) {
                view.dissMissDialog();
                view.showMessage("\u521d\u59cb\u5316\u8bed\u97f3\u63d2\u4ef6\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

            @Override
            public void onSuccess(Object o) {
                handleTtsInit((Integer) o);
            }

            private void handleTtsInit(Integer integer) {
                view.dissMissDialog();

                // Voice starts only when there is a start line and audio focus is granted;
                // otherwise the mode is left unchanged and a failure message is shown.
                CharLine charLine = view.getReader().getVoiceStartLine(null, false);
                if (charLine != null && focusManager.requestAudioFocus()) {// 获得焦点
                    // Mode is switched before starting the voice so isVoiceMode checks made during
                    // playback already see voice mode.
                    readMode = MODE_VOICE;
                    view.setMenuState(3);
                    view.getReader().startVoice(charLine);

                    // 启动自动关闭语音朗读定时器
                    int time = ReaderSettings.getInstance(view.getContext()).getTimeIndex();
                    // The saved time index picks the auto-close delay; startAutoCloseTimer also
                    // hides the menu and replaces any earlier timer.
                    startAutoCloseTimer(time);

                    refreshCurrentDoc();
                    if (currentDoc != null) {
                        // The session start time is kept so stopVoiceRead can report the listening
                        // duration.
                        ttsStartTime = System.currentTimeMillis();

                        // 上报TTS启动事件
                        HashMap hashMap = new HashMap();
                        hashMap.put("bid", currentDoc.bookName);
                        hashMap.put("cid", currentDoc.chapterId);
                        StatisticsManager.getInstance().logEvent("ydq_tts_a", hashMap, null);
                    }
                } else {
                    view.showMessage("\u83b7\u53d6\u8bed\u97f3\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }

    /**
     * 设置语速
     *
     * @param speed 语速
     */
    public void setTtsSpeed(String speed) {
        view.getReader().setTtsSpeed(speed);
    }

    /**
     * 设置朗读语音
     *
     * @param payWay 语音索引
     */
    public void setVoicePlus(int payWay) {
        view.getReader().setVoicePlusType(payWay);
    }

    /**
     * 切换本地语音
     *
     * @param index 本地语音索引
     */
    public void setLocalVoice(int index) {
        // Uses the plugin row named ttsPlugin02; without it, or without a file path for the index,
        // the call does nothing.
        PluginInfo pluginInfo = BookDbHelper.getPlugin(view.getContext(), "ttsPlugin02");
        PluginTtsInfo pluginTtsInfo = pluginInfo != null ? pluginInfo.getTtsInfo() : null;
        if (pluginTtsInfo == null) {
            return;
        }
        String voiceFilePath = pluginTtsInfo.getVoiceFilePath(index);
        if (!TextUtils.isEmpty(voiceFilePath)) {
            view.getReader().setVoiceFile(voiceFilePath, pluginTtsInfo.getBaseFilePath());
        }
    }


    /**
     * 上报广告数据
     *
     * @param adData   广告数据
     * @param location 广告位置
     * @param view     页面标识
     */
    public void reportAd(JSONObject adData, String location, String view) {

        // Fields missing from the document or ad data are sent as empty strings.
        String bookId = "";
        String chapterId = "";
        String adId = "";
        String adPartnerId = "";

        if (this.currentDoc != null) {
            bookId = this.currentDoc.bookName;
            chapterId = this.currentDoc.chapterId;
        }

        if (adData != null) {
            adId = adData.optString("adId");
            adPartnerId = adData.optString("adPartnerId");
        }

        // Here view is the String parameter (the page tag), not the ReaderView field.
        StatisticsManager.getInstance().logAd(view, location, adId, adPartnerId, bookId, chapterId);
    }

    /**
     * 上报阅读页广告
     *
     * @param advertData 广告数据
     * @param location   广告位置
     * @see #reportAd(JSONObject, String, String)
     */
    public void reportAdYdq(JSONObject advertData, String location) {
        // Fixed page tag "ydq" for ads on the reader page.
        reportAd(advertData, location, "ydq");
    }

    /**
     * 开启语音朗读
     */
    public void showTtsSetting() {
        // 隐藏菜单
        view.hideMenuPanel(false);

        // 获取插件中的 TTS 配置
        PluginInfo pluginInfo = BookDbHelper.getPlugin(view.getContext(), "ttsPlugin02");
        // Without the TTS plugin the plugin dialog is shown and voice is not started.
        PluginTtsInfo pluginTtsInfo = pluginInfo != null ? pluginInfo.getTtsInfo() : null;
        if (pluginTtsInfo == null) {
            view.showPluginDialog();
        } else {
            // BookEntry carries the TTS settings in general fields: author holds the speed, cover
            // the voice name, category the base path and summary the local voice file.
            BookEntry entry = new BookEntry(pluginTtsInfo.appId, pluginTtsInfo.appKey, pluginTtsInfo.secretKey);
            // Stored speed divided by 10 with integer division, for example 55 gives "5".
            entry.author = "" + (ReaderSettings.getInstance(view.getContext()).getSpeed() / 10);
            entry.cover = ReaderSettings.getVoicePlusName(ReaderSettings.getInstance(view.getContext()).getVoicePlusIndex());
            entry.category = pluginTtsInfo.getBaseFilePath();
            entry.summary = pluginTtsInfo.getVoiceFilePath(ReaderSettings.getInstance(view.getContext()).getVoiceLocalIndex());

            // initTts gets the current keys; updateTtsConfig may then refresh the same plugin
            // object in the background, so new keys only apply on a later start.
            initTts(entry);
            updateTtsConfig(pluginTtsInfo);
        }
    }

    /**
     * 获取文档的 h 值
     *
     * @return 取整后的值，出错时为 0
     */
    public final int getDocumentHeight() {
        // Any exception, including no document, gives 0; otherwise the float height is truncated,
        // for example 812.7 gives 812.
        float docHeight;
        try {
            docHeight = view.getDocument().height;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return (int) docHeight;
    }

    /**
     * 显示订阅档位弹窗
     *
     * @param list 档位列表
     */
    public void showSubscribeDialog(List list) {
        // The dialog and its listener are built once; later calls only refresh the item list and
        // show it if hidden.
        if (subscribeDialog == null) {
            subscribeDialog = new VipNoAdDialog(view.getContext());
            subscribeDialog.setVipListener(new VipNoAdDialog.VipListener() {
                @Override
                public void onSubscribe(SubscribeItem item) {
                    // An item without money is rejected with a toast and nothing is remembered.
                    if (TextUtils.isEmpty(item.money)) {
                        ToastUtil.show("\u60a8\u5c1a\u672a\u547d\u4e2d\u4efb\u4f55\u6a94\u4f4d");
                        return;
                    }
                    selectedItem = item;
                    // 未登录时先登录，登录成功后再发起购买
                    if (!AppPreferences.getInstance().isBindAccountLogin()) {
                        subscribeDialog.dismiss();
                        showLoginDialog();
                        return;
                    }
                    startPurchase(item);
                }
            });
        }
        subscribeDialog.updateVipItems(currentBookId, list);
        if (!subscribeDialog.isShowing()) {
            subscribeDialog.show();
        }
    }

    /**
     * 发起订阅购买（Google 支付）
     */
    public void startPurchase(final SubscribeItem subscribeItem) {

        // Checks run in order: network, item, host activity; any failure returns before the
        // loading dialog appears.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            ToastUtil.show(R.string.net_work_notuse);
            return;
        }
        if (subscribeItem == null) {
            return;
        }
        if (view.getHostActivity() == null) {
            return;
        }
        // The loading dialog cannot be cancelled by back or outside touch; the listener callbacks
        // dismiss it.
        final LoadingDialog loadingDialog = new LoadingDialog(view.getContext());
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setLoadingText(view.getContext().getString(R.string.dialog_isLoading));
        loadingDialog.show();

        HashMap feeParams = AppServices.getInstance().getPayHelper().buildParams(view.getContext(), "", null, null);
        feeParams.put("itemId", "" + subscribeItem.itemId);
        feeParams.put(ActionResult.PAY_TYPE_KEY, "GOOGLE_PAY_V3");
        feeParams.put("pay_way_type", "6");

        // When the built parameters carry no user id, the stored user id is filled in.
        if (TextUtils.isEmpty((String) feeParams.get(ActionResult.USER_ID_KEY))) {
            AppPreferences appPref = AppPreferences.getInstance(AppGlobals.getAppContext());
            feeParams.put(ActionResult.USER_ID_KEY, appPref.getUserId());
        }

        RechargeObserver observer = new RechargeObserver(view.getContext(), new Listener() {
            @Override
            public void onSuccess(int payResultCode, Map retMap) {
                dismissLoading(loadingDialog);
                ToastUtil.show("\u8a02\u95b1\u6210\u529f");
                view.hideAdBanner();

                // Local subscription state is updated before the result is reported and the dialog
                // is closed.
                AppPreferences.getInstance(view.getContext()).onSubscribed();

                reportRechargeResult("GOOGLE_PAY_V3", "1", retMap, subscribeItem);
                // The subscribe dialog is dropped after success, so the next showSubscribeDialog
                // creates a new one.
                if (subscribeDialog != null) {
                    subscribeDialog.dismiss();
                    subscribeDialog = null;
                }

                // 订阅成功，弹出邮件赠送
                handleRechargeSuccess(retMap);
            }

            @Override
            public void onFail(Map err) {
                if (err == null) return;

                String errorMessage = ErrorCodeUtils.getErrorMessage(view.getContext(), err);
                if (!TextUtils.isEmpty(errorMessage)) {
                    ALog.info("VipPresenter:::onFail:" + err.toString());
                }
                PayErrorReporter.uploadIfPayError(view.getHostActivity(), null, err, 1, "\u5145\u503c:\u5f00\u901a\u8d85\u7ea7VIP");
                dismissLoading(loadingDialog);

                // A failure report with result "3" is sent only when an order number and status
                // exist and the status is not "6".
                if (!TextUtils.isEmpty((String) err.get("recharge_order_num"))
                        && !TextUtils.isEmpty((String) err.get("recharge_status"))
                        && !TextUtils.equals((String) err.get("recharge_status"), "6")) {
                    reportRechargeResult("GOOGLE_PAY_V3", "3", err, subscribeItem);
                }

                String err_code = (String) err.get("err_code");
                // Only five-character error codes pick a message; characters 3 and 4 choose it,
                // for example "12336" gives "36". Codes of other lengths show no toast here.
                if (err_code != null && !TextUtils.isEmpty(err_code) && err_code.length() == 5) {
                    String str_two_code = err_code.substring(3, 5);

                    if (TextUtils.equals("61", err_code)) {
                        view.hideAdBanner();
                    }
                    if (TextUtils.equals("36", str_two_code)) {
                        ToastUtil.show("\u8a02\u95b1\u5931\u6557");
                    } else if (TextUtils.equals("50", str_two_code)) {
                        ToastUtil.show(R.string.str_vip_open_down_fail);
                    } else {
                        ToastUtil.show(errorMessage);
                    }
                }
            }

            @Override
            public void onStatusChange(int rechargeType, Map retMap) {
                // Progress text from the recharge flow replaces the loading dialog text.
                String msg = (String) retMap.get("status_change_msg");
                loadingDialog.setLoadingText(msg);
            }

            @Override
            public void onRechargeStatus(int status, Map params) {
                reportOrderStatus(loadingDialog, status, params, "GOOGLE_PAY_V3", subscribeItem);

                ALog.info("VipPresenter:::onRechargeStatus status:" + status);
            }
        }, RechargeAction.RECHARGE);

        // Book and report parameters go into the fee map as one JSON string before the recharge
        // starts.
        feeParams.put("recharge_gh_paramss", JsonUtils2.toJsonString(buildRechargeParams(subscribeItem.layerId, subscribeItem.groupId)));
        RechargeManager.getInstance().startRecharge(view.getHostActivity(), feeParams, RechargeAction.RECHARGE.ordinal(), observer);
    }

    /**
     * 订阅成功后如有邮件奖励，弹出邮件赠送弹窗
     */
    public final void handleRechargeSuccess(Map retMap) {
        // Only a reply that carries email_award shows the email dialog; EmailSubmitCallback
        // receives the presenter, ids, award and dialog.
        String emailAward = (String) retMap.get("email_award");
        if (TextUtils.isEmpty(emailAward)) {
            return;
        }
        String layerId = (String) retMap.get("layerId");
        String actSourceId = (String) retMap.get("actSourceId");
        EmailDialog emailDialog = new EmailDialog(view.getContext());
        emailDialog.setActionListener(new EmailSubmitCallback(this, actSourceId, layerId, emailAward, emailDialog));
        emailDialog.showAward(emailAward, layerId, actSourceId);
        emailDialog.show();
    }

    /**
     * 上报充值结果
     *
     * @param results 1：成功，2：下单失败，3：失败，4：订单通知失败
     */
    public final void reportRechargeResult(String rechargeType, String results, Map retMap, SubscribeItem item) {
        // Item fields default to empty or zero when no item is given; every failure inside is
        // logged instead of thrown.
        if (retMap == null) {
            return;
        }
        try {
            String actSourceName = "";
            String actSourceId = "";
            String layerId = "";
            String groupId = "";
            double subMoney = 0;
            int czId = 0;
            int amount = 0;
            int dailyAward = 0;
            String validityText = "";

            if (item != null) {
                actSourceName = item.actSourceName;
                actSourceId = item.actSourceId;
                layerId = item.layerId;
                groupId = item.groupId;
                subMoney = item.subMoney;
                czId = item.czId;
                amount = item.amount;
                dailyAward = item.dailyAward;
                validityText = item.getService_cycle();
            }

            String czCodeNumber = nullToEmpty((String) retMap.get("err_code"));
            String orderIdNumber = nullToEmpty((String) retMap.get("recharge_order_num"));
            // desc joins errdes and more_desc with a colon.
            String desc = nullToEmpty((String) retMap.get("errdes") + ":" + (String) retMap.get("more_desc"));

            String errGCode = nullToEmpty((String) retMap.get("err_g_code"));
            String productId = nullToEmpty((String) retMap.get("productId"));
            HashMap hashMap = new HashMap();
            hashMap.put("cztype", rechargeType);
            hashMap.put("result", results);
            hashMap.put("czcode", czCodeNumber);
            hashMap.put("orderid", orderIdNumber);
            hashMap.put("desc", desc);
            hashMap.put("bid", currentBookId);

            SensorsEventTracker.getInstance().trackSubscribeResult(
                    currentBookId,
                    actSourceId,
                    actSourceName,
                    orderIdNumber,
                    Integer.parseInt(results),
                    subMoney,
                    layerId,
                    groupId,
                    productId,
                    "" + czId,
                    amount,
                    dailyAward,
                    validityText,
                    "\u65b0\u8ba2\u9605",
                    "\u9605\u8bfb\u5668\u5f39\u7a97",
                    desc,
                    czCodeNumber,
                    errGCode,
                    rechargeType

            );
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * 充值上报参数
     */
    public HashMap buildRechargeParams(String layerId, String groupId) {
        // Book parameters are looked up by currentBookId; when origin or content_id is still
        // empty, or there is no book id, global parameters are used, and the book name comes from
        // content_name only in the first case.
        HashMap baseParams = new HashMap();
        String bookId = currentBookId;
        String bookName = "";
        // 基础参数：origin、content_id、content_name
        if (!TextUtils.isEmpty(bookId)) {
            baseParams = ReportParams.putBookParamsById(view.getContext(), baseParams, bookId);
            if (TextUtils.isEmpty((CharSequence) baseParams.get("origin")) || TextUtils.isEmpty((CharSequence) baseParams.get("content_id"))) {
                baseParams = ReportParams.putGlobalParams(baseParams);
            }
            bookName = (String) baseParams.get("content_name");
        } else {
            baseParams = ReportParams.putGlobalParams(baseParams);
        }
        baseParams.put("item_id", bookId);
        baseParams.put("item_name", bookName);
        baseParams.put("action", "2");
        baseParams.put("layerId", layerId);
        baseParams.put("groupId", groupId);
        baseParams.put("bid", bookId);
        // The map is combined with OfficialAccountTracker.extraInfo before it is returned.
        return OfficialAccountTracker.toHashMap(baseParams, OfficialAccountTracker.extraInfo);
    }

    /**
     * null 转 ""
     *
     * @param value 输入字符串
     * @return 空则 ""
     */
    public final String nullToEmpty(String value) {
        // Both null and "" come back as "".
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * 上报订单状态 onRechargeStatus
     */
    public final void reportOrderStatus(LoadingDialog loadingDialog, int statusCode, Map err, String rechargeType, SubscribeItem item) {
        // A null map skips the report; only statuses 2 and 6 send a failure result ("2" and "4")
        // and close the loading dialog, the others only pick a text for the status event.
        if (err == null) {
            return;
        }
        String text;
        switch (statusCode) {
            case 1:
                text = "\u5f00\u59cb\u4e0b\u5355";
                break;
            case 2:
                reportRechargeResult(rechargeType, "2", err, item);
                dismissLoading(loadingDialog);
                text = "\u4e0b\u5355\u5931\u8d25";
                break;
            case 3:
                text = "\u53d1\u8d77\u5145\u503c";
                break;
            case 4:
                text = "\u8ba2\u5355\u901a\u77e5\u5f00\u59cb";
                break;
            case 5:
                text = "\u8ba2\u5355\u901a\u77e5\u6210\u529f";
                break;
            case 6:
                reportRechargeResult(rechargeType, "4", err, item);
                dismissLoading(loadingDialog);
                text = "\u8ba2\u5355\u901a\u77e5\u5931\u8d25";
                break;
            default:
                text = "";
                break;
        }

        SensorsEventTracker.getInstance().trackChargeStatus(statusCode, item.subMoney, "", "" + item.amount, text, "\u65b0\u8ba2\u9605");
    }

    /**
     * 获取付费类型
     *
     * @param amount 章节价格
     */
    public final String getCostText(double amount) {
        // The label depends on the book's marketStatus and the price: for 1, a zero price gives
        // one of two labels by super-VIP state and a paid price the normal label; 12 and 13 give
        // the normal label when paid and otherwise choose by the VIP flag or super-VIP. 15, then
        // 3, 5 and 6, each have their own fixed label, and any other status falls to the default
        // label.
        if (bookInfo != null) {
            int vip = AppPreferences.getInstance().getIntDefaultZero("dz.sp.is.vip") == 1 ? 1 : 0;
            boolean isSuperVip = AppPreferences.getInstance().isSuperVip();
            int marketStatus = bookInfo.marketStatus;
            switch (marketStatus) {
                case 1:
                    if (amount == 0) {
                        if (isSuperVip) {
                            return "\u5305\u6708\u514d\u8d39";
                        }
                        return "\u514d\u8d39";
                    } else {
                        return "\u6b63\u5e38";
                    }
                case 12:
                case 13:
                    if (amount > 0) {
                        return "\u6b63\u5e38";
                    } else {
                        if (vip == 0 && !isSuperVip) {
                            return "\u514d\u8d39";
                        }
                        return "\u5305\u6708\u514d\u8d39";
                    }
                case 15:
                    return "\u514d\u8d39\u4e66\u7c4d";
                case 3:
                case 5:
                case 6:
                    return "\u9650\u514d";
                default:
                    return "\u514d\u8d39";
            }
        }

        return "";
    }


    /**
     * 打开书籍后的后台处理：纠正章节下载状态、查询云端进度、上传未同步的订阅关系
     */
    public void downloadAllChapters() {

        // Local books and a missing book skip every step below.
        if (bookInfo == null || bookInfo.isLocalBook()) {
            return;
        }

        // 章节下载状态纠正
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Chapters stuck in the downloading state get isdownload "1" and are counted.
                ArrayList<CatelogInfo> list = BookDbHelper.getDownloadingChapters(view.getContext(), currentDoc.bookName);
                int count = 0;
                int oldCount = 0;
                if (list != null && list.size() > 0) {
                    for (CatelogInfo catelogInfo : list) {
                        if (catelogInfo != null) {
                            CatelogInfo updateInfo = new CatelogInfo(catelogInfo.bookid, catelogInfo.catelogid);
                            updateInfo.isdownload = "1";
                            BookDbHelper.updateChapter(view.getContext(), updateInfo);
                            count++;
                        }
                    }
                }

                // Downloaded chapters whose content is not available also get isdownload "1",
                // checked only while external storage is mounted.
                if (StorageUtils.isExternalStorageMounted()) {
                    ArrayList<CatelogInfo> downloadedChapters = BookDbHelper.getDownloadedChapters(view.getContext(), currentDoc.bookName);
                    if (downloadedChapters != null && downloadedChapters.size() > 0) {
                        for (CatelogInfo newCatelogInfo : downloadedChapters) {
                            if (newCatelogInfo != null) {
                                if (!newCatelogInfo.isAvailable()) {// 标记已下载但内容不可读
                                    CatelogInfo updateInfo = new CatelogInfo(newCatelogInfo.bookid, newCatelogInfo.catelogid);
                                    updateInfo.isdownload = "1";
                                    BookDbHelper.updateChapter(view.getContext(), updateInfo);
                                    oldCount++;
                                }
                            }
                        }
                    }
                }

                ALog.trace("\u56fe\u4e66:" + currentDoc.bookId + " " + count + "\u4e2a\u4e0b\u8f7d\u4e2d\u7ae0\u8282\u7ea0\u6b63\uff0c" + oldCount + "\u4e2a\u5df2\u4e0b\u8f7d\u7ae0\u8282\u7ea0\u6b63");

                // Hook called on the background thread after both fixes; the method here does
                // nothing.
                onBackgroundDone();

            }
        });


        // The cloud progress query and the download check start at once, not after the background
        // fixes.
        loadCloudProgress(bookInfo);
        DownloadHelper.checkDownload(view.getContext(), bookInfo.bookid);

        // 上传未上传的章节订阅关系
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Unsynced chapter orders are uploaded and the local list is cleared only when the
                // server reply is a success, so a failed upload is retried on a later open.
                ArrayList subCatelogOrders = BookDbHelper.getUnsyncedOrders(view.getContext());
                if (subCatelogOrders != null && subCatelogOrders.size() > 0) {
                    PublicBean bean;
                    try {
                        bean = BookApiClient.getInstance(view.getContext()).uploadOrders(subCatelogOrders);
                    } catch (Exception e) {
                        ALog.printStackTrace(e);
                        bean = null;
                    }
                    if (bean != null && bean.isSuccess()) {
                        BookDbHelper.clearUnsyncedOrders(view.getContext());
                    }
                }
            }
        });

    }

    /**
     * 后台章节状态纠正完成（供子类覆写）。
     */
    public void onBackgroundDone() {
    }

    /**
     * 缓存后续章节
     */
    public void downloadBook(final String downloadBookId, String chapterId) {

        // Without a network the toast is shown and no request is made.
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            ToastUtil.show(R.string.net_work_notcool);
            return;
        }

        // The single ComicLoadResult is shown through dialogOrToast; errors only dismiss the
        // loading dialog and log.
        Disposable subscription = (Disposable) buildDownloadObservable(view.getHostActivity(), downloadBookId, chapterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onStart() {
                        // Runs as the subscription is made, showing the loading dialog before the
                        // io work starts.
                        view.showDialogByType(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dissMissDialog();
                        ALog.debug("load ex:" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        ALog.debug("load onComplete");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDownloadResult((ComicLoadResult) o);
                    }

                    private void handleDownloadResult(ComicLoadResult result) {
                        view.dissMissDialog();
                        // A null result is treated as a network failure message.
                        if (result == null) {
                            ALog.warn("LoadResult null");
                            view.showMessage(R.string.net_work_notcool);
                            return;
                        }

                        ReaderUtils.dialogOrToast(view.getHostActivity(), result.getErrorMessage(view.getContext()), true, downloadBookId);
                        ALog.debug("LoadResult:" + result.resultCode);
                    }
                });
        requestManager.add("downloadBook", subscription);


    }

    public Observable buildDownloadObservable(
            final Activity activity, final String bookId, final String chapterId) {

        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) {

                // Emits one ComicLoadResult and completes: code 17 with a message for bookfrom 2
                // or when no later chapter needs downloading, otherwise the result of
                // downloadChapters from the first undownloaded chapter after chapterId.
                BookInfo book_info = BookDbHelper.getBook(activity, bookId);
                if (book_info.bookfrom == 2) {// 本地书籍不支持离线缓存
                    emitter.onNext(new ComicLoadResult(17, "\u4eb2,\u672c\u5730\u4e66\u7c4d\u4e0d\u652f\u6301\u79bb\u7ebf\u7f13\u5b58\u529f\u80fd"));
                    emitter.onComplete();
                    return;
                }

                CatelogInfo chapter_info = BookDbHelper.getChapter(activity, book_info.bookid, chapterId);

                // Request parameters carry type "4", tag "4" and the activity's class name as
                // state.
                BookRequestParams params = new BookRequestParams("4", book_info);
                params.state = activity.getClass().getSimpleName();
                params.tag = "4";
                params.flag = true;
                CatelogInfo info = BookDbHelper.getNextUndownloadedChapter(activity, chapter_info);
                // 后续章节已全部缓存
                if (info == null) {
                    emitter.onNext(new ComicLoadResult(17, "\u4eb2,\u540e\u7eed\u5df2\u65e0\u53ef\u7f13\u5b58\u7ae0\u8282"));
                    emitter.onComplete();
                    return;
                }

                emitter.onNext(AppServices.getInstance().downloadChapters(activity, book_info, info, params));
                emitter.onComplete();
            }
        });
    }

    /**
     * 跳转到云端阅读进度
     *
     * @param mBookReadProgressBeanInfo 云端阅读进度
     * @param isRequestThreeSec         是否首次请求（首次会更新目录后重试）
     */
    public void jumpToProgress(final BookReadProgressBeanInfo mBookReadProgressBeanInfo, boolean isRequestThreeSec) {
        // Opens the chapter of a cloud progress record, retrying while the catalog is not yet
        // local. The first call stamps jumpStartTime; while the chapter is missing, an update in
        // progress (isUpdate 3) retries every 3 seconds, and the first call otherwise runs a
        // catalog download and retries once. After 6 seconds it gives up; for example a call at 0
        // s with isUpdate 3 retries near 3 s and 6 s and fails at about 9 s.
        if (bookInfo == null ||
                mBookReadProgressBeanInfo == null) {
            return;
        }

        view.showDialogByType(2);
        if (isRequestThreeSec) {
            jumpStartTime = System.currentTimeMillis();
        }

        CatelogInfo catelogInfo = BookDbHelper.getChapter(view.getContext(), bookInfo.bookid, mBookReadProgressBeanInfo.chapterId);

        // 本地已有该章节，直接跳转
        if (catelogInfo != null) {
            view.dissMissDialog();
            // The jump opens at the chapter start with tag "6".
            openChapter(catelogInfo, true, "6");
            ALog.debug(this.getClass().getSimpleName() + "->>showReadProgressOperate->toReaderChapter");
            return;
        } else {
            // The book row is reloaded so a catalog update finished in the meantime is seen.
            bookInfo = BookDbHelper.getBook(view.getContext(), bookInfo.bookid);
            // 超过 6 秒不再重试
            long time = System.currentTimeMillis() - jumpStartTime;
            // Elapsed time is measured from the first call, not from this retry.
            if (time > 6 * 1000) {
                view.dissMissDialog();
                ToastUtil.show("\u8fdb\u5ea6\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u91cd\u8bd5");
                return;
            }

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    jumpToProgress(mBookReadProgressBeanInfo, false);
                }
            };

            // 目录更新中则 3 秒后重试；首次请求则先更新目录再重试
            if (bookInfo != null) {
                if (bookInfo.isUpdate == 3) {
                    ALog.debug(this.getClass().getSimpleName() + "->>showReadProgressOperate->mBookInfo.isUpdate==3");
                    WorkerThread.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jumpToProgress(mBookReadProgressBeanInfo, false);
                        }
                    }, 3000L);
                    return;
                } else if (isRequestThreeSec) {
                    BookDownloadTask task = new BookDownloadTask(view.getContext(), bookInfo.bookid);
                    WorkerThread.getInstance().executeThen(task, runnable);
                    return;
                }
            }

            view.dissMissDialog();
            ToastUtil.show("\u8fdb\u5ea6\u8df3\u8f6c\u5931\u8d25\uff0c\u8bf7\u624b\u52a8\u91cd\u8bd5");
        }
    }


    /**
     * 上一章
     */
    public void openPrevChapter() {
        // Reads the view's document first so the lookup starts from the chapter actually shown.
        refreshCurrentDoc();
        if (currentDoc == null || bookInfo == null) return;

        CatelogInfo prev = BookDbHelper.getPrevChapter(view.getContext(), currentDoc.bookName, currentDoc.chapterId);
        if (prev != null) {
            // false opens the previous chapter at its end.
            openChapter(prev, false, "6");
        } else {
            view.showMessage(R.string.str_first_page);
        }
    }

    /**
     * 下一章
     */
    public void openNextChapter() {
        // Decision order: known next chapter, local book at its end, then a serial book
        // (bookstatus 2) refreshes its catalog and tries again, and any other book goes to the
        // chase recommendation.
        refreshCurrentDoc();
        if (currentDoc == null || bookInfo == null) return;

        Context context = view.getContext();
        final CatelogInfo nextChapter = BookDbHelper.getNextChapter(context, currentDoc.bookName, currentDoc.chapterId);

        if (nextChapter != null) {
            openChapter(nextChapter, true, "6");
        } else if (bookInfo.isLocalBook()) {
            view.showMessage(R.string.str_last_page);
        } else {
            if (bookInfo.bookstatus == 2) {
                runWithBookInfo(new Runnable() {// 连载中，先更新目录
                    @Override
                    public void run() {
                        view.dissMissDialog();
                        // Looked up again after the catalog refresh; still missing means the
                        // reader is at the newest chapter.
                        final CatelogInfo updatedNext = BookDbHelper.getNextChapter(view.getContext(), currentDoc.bookName, currentDoc.chapterId);
                        if (updatedNext != null) {
                            openChapter(updatedNext, true, "6");
                        } else {
                            openChaseRecommend(currentDoc.chapterId);
                        }
                    }
                });
            } else {
                openChaseRecommend(currentDoc.chapterId);
            }
        }
    }

    /**
     * Shows the loading dialog and runs the runnable after a catalog download for the current
     * book; with no book nothing runs and the runnable is dropped.
     */
    public final void runWithBookInfo(Runnable runnable) {
        if (bookInfo != null) {
            view.showDialogByType(2);
            WorkerThread.getInstance().executeThen(new BookDownloadTask(view.getContext(), bookInfo.bookid), runnable);
        }
    }

    /**
     * 追读推荐
     */
    public void openChaseRecommend(final String lastChapterId) {
        // 防止连续点击
        long currentTime = System.currentTimeMillis();
        // Calls within 1500 ms of the last launch are ignored; for example launches at 10,000 ms
        // and 11,000 ms start one screen, a call at 11,600 ms starts another.
        if (currentTime - lastJumpTime > 1500) {
            lastJumpTime = currentTime;
        } else {
            return;
        }

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(view.getContext(), ChaseRecommendActivity.class);
                intent.putExtra("chase_recommend_bookinfo", bookInfo);
                intent.putExtra("chase_recommend_last_chapterid", lastChapterId);
                view.getHostActivity().startActivity(intent);
                IssActivity.showActivity(view.getHostActivity());
            }
        });
    }

    /**
     * 章节显示后的处理：阅读计数、记录进度、统计上报、章末推荐等
     *
     * @param index 阅读来源索引
     */
    public void readChapter(final int index) {

        // 阅读计数器减一
        ReadCounter readCounter = new ReadCounter();
        // The counter is lowered by one per shown chapter and never below 0.
        int count = readCounter.getCount(AppGlobals.getAppContext());
        if (count > 0) {
            count--;
            readCounter.setCount(AppGlobals.getAppContext(), count);
        }

        // The view's document is taken before the background work so every step below uses the
        // shown chapter.
        refreshCurrentDoc();
        if (currentDoc == null || bookInfo == null) {
            ToastUtil.show("\u56fe\u4e66\u4fe1\u606f\u4e3a\u7a7a");
            return;
        }

        AppGlobals.uuid = currentDoc.bookName;

        // Background order matters: recordVoiceDays computes maxRead before addReadChapterId uses
        // it, and checkChapterChange must run before onChapterLoaded because onChapterLoaded
        // replaces lastDoc with the current document.
        ThreadUtils.runInBackground(new Runnable() {

            @Override
            public void run() {

                pendingReadMode = index;
                recordVoiceDays(currentDoc.bookName + currentDoc.chapterId);

                AppPreferences.getInstance(view.getContext()).addReadChapterId(currentDoc.bookName + currentDoc.chapterId, maxRead);

                BookInfo savedBook = BookDbHelper.getBook(view.getContext(), currentDoc.bookName);

                checkChapterChange();

                onChapterLoaded(savedBook, index);
                // The next chapter's read time is measured from here.
                lastReadTime = System.currentTimeMillis();
                readCount = readCount + 1;
                // 检查图书更新状态
                updateBookStatus();

                // 更新图书阅读状态
                bookInfo.hasRead = 1;
                BookInfo readBook = new BookInfo();
                readBook.bookid = currentDoc.bookName;
                readBook.currentCatelogId = currentDoc.chapterId;
                readBook.time = "" + System.currentTimeMillis();
                readBook.hasRead = 1;
                BookDbHelper.updateBook(view.getContext(), readBook);
                // Only the first chapter of this presenter sends the shelf refresh message 410012.
                if (readCount <= 1) {
                    // 更新书架图书阅读状态
                    EventBusUtils.sendMessage(410012, "MainShelfFragment", null);
                }

                CatelogInfo chapter = new CatelogInfo(currentDoc.bookName, currentDoc.chapterId);
                chapter.isread = "0";
                CatelogInfo current = BookDbHelper.getChapter(view.getContext(), currentDoc.bookName, currentDoc.chapterId);
                // The chapter's dlTime is stamped only when it has none yet (0 or less), so the
                // first read time is kept.
                if (current != null && current.dlTime <= 0) {
                    chapter.dlTime = TimeOffset.getCurrentTime();
                }
                BookDbHelper.updateChapter(view.getContext(), chapter);

                // Started from this background thread; the request itself subscribes on io and
                // delivers to the main thread.
                loadEndRecommend(current);

                if (bookInfo.bookfrom == 1) {
                    CatelogInfo catelog = BookDbHelper.getNextChapter(view.getContext(), currentDoc.bookName, currentDoc.chapterId);
                    if (catelog != null) {
                        // Books with bookfrom 1 preload the following chapter.
                        AppServices.getInstance().preloadChapter(view.getHostActivity(), bookInfo, catelog);
                    }
                }

                reportAdjustEvents();
            }
        });
    }

    /**
     * 检测是否翻章，翻章时上报上一章的阅读进度。
     */
    public final void checkChapterChange() {
        // Nothing is reported on the first chapter, when no begin event has been cached yet.
        if (currentDoc == null) {
            return;
        }

        if (lastDoc == null) {
            return;
        }
        // A different book or a different chapter both count as a change and end the earlier
        // chapter's timing.
        if (!TextUtils.equals(lastDoc.bookName, currentDoc.bookName)
                || !TextUtils.equals(lastDoc.chapterId, currentDoc.chapterId)) {
            ALog.verbose("\u68c0\u6d4b\u5230\u7ffb\u7ae0\u4e86\uff0c\u4e0a\u4e00\u7ae0[" + lastDoc.fileName + "," + lastDoc.chapterId + "],\u5f53\u524d\u7ae0[" + currentDoc.fileName + "," + currentDoc.chapterId + "]");
            reportReadProgress();
        }
    }

    /**
     * 上报上一章的阅读时长
     */
    public void reportReadProgress() {
        // Sends the end event for lastDoc using the values cached when its begin event was sent;
        // release also calls it so the final chapter is reported.
        if (lastDoc == null) {
            return;
        }

        String bookName = lastDoc.bookName;
        String chapterId = lastDoc.chapterId;
        String fileName = lastDoc.fileName;
        int finalChapterIndex = chapterIndex;
        boolean finalIsVip = isVip;
        boolean finalIsFree = isFree;

        long readTime = System.currentTimeMillis() - lastReadTime;

        // A positive limit caps the read time; for example with a limit of 600,000 ms, 900,000 ms
        // read is sent as 600,000.
        if (UserGrow.getReadTimeLimit() > 0) {
            if (readTime > UserGrow.getReadTimeLimit()) {
                readTime = UserGrow.getReadTimeLimit();
            }
        }

        long chapterIdInt = 0;
        try {
            // Chapter ids that are not numbers are sent as 0.
            chapterIdInt = Long.parseLong(chapterId);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
        SensorsEventTracker.getInstance().trackReadChapterEnd(
                bookName,
                lastDoc.bookId,
                chapterIdInt,
                styleIndex,
                fileName,
                finalChapterIndex,
                getBookStatus(),
                finalIsVip,
                finalIsFree,
                costType,
                voiceType,
                getAnimStyleText(),
                getReadStyleCode(),
                readTime
        );

        // Reset so a second report without a new chapter measures only the time since this one.
        lastReadTime = System.currentTimeMillis();
    }

    /**
     * 播放语音
     */
    public void playVoice() {
        // Voice commands are ignored outside voice mode.
        if (isVoiceMode()) {
            view.getReader().playVoice();
        }
    }

    /**
     * 重新加载语音
     */
    public void resumeVoice() {
        if (isVoiceMode()) {
            view.getReader().reloadVoice();
        }
    }

    /**
     * 暂停阅读器。
     */
    public void onPause() {
        // Progress is saved first, downloads are stopped off the main thread, then the interval
        // since onResume is added both to this presenter's total and to the stored total read
        // time.
        UserGrow.onAction(UserGrow.EnumUserGrowAction.PAUSE, "");

        // 1. 保存阅读进度
        recordReadStart();

        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.stopDownload(view.getContext(), null);
            }
        });
        // 2. 累计阅读时长
        long now = System.currentTimeMillis();
        // For example a resume at 1,000,000 ms and a pause at 1,180,000 ms add 180,000 ms.
        long currentReadTime = (now - resumeTime);
        readDuration += currentReadTime;

        long allReadDuration = AppPreferences.getInstance(view.getContext()).getReadTime() + currentReadTime;
        AppPreferences.getInstance(view.getContext()).setReadTime(allReadDuration);
    }

    /**
     * 恢复阅读器。
     */
    public void onResume() {
        resumeTime = System.currentTimeMillis();
        UserGrow.onAction(UserGrow.EnumUserGrowAction.RESUME, "");
    }

    /**
     * 打开章节，未下载时先加载章节内容
     */
    public void openChapter(final CatelogInfo catelogInfo, final boolean remember, final String isShowMenu) {
        // A readable chapter opens at once; otherwise it is loaded on an io thread with type "1"
        // and isShowMenu as tag, then opened from the reloaded catalog row.
        if (catelogInfo == null) {
            return;
        }
        // 已下载的直接打开
        if (catelogInfo.isAvailable()) {
            // remember is passed as openReader's isShowMenu, so true opens at the chapter start.
            openReader(catelogInfo, remember);

        } else {
            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter emitter) {
                    BookRequestParams params = new BookRequestParams("1", bookInfo);
                    params.state = view.getHostActivity().getClass().getSimpleName();
                    params.tag = isShowMenu;
                    params.flag = true;
                    ComicLoadResult result = AppServices.getInstance().loadChapter(view.getHostActivity(), bookInfo, catelogInfo, params);
                    if (result != null) {
                        // The result keeps the requested catalog row.
                        result.bookCatalog = catelogInfo;
                    }
                    emitter.onNext(result);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onStart() {
                            view.showDialogByType(2);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.dissMissDialog();
                        }

                        @Override
                        public void onComplete() {
                            view.dissMissDialog();
                        }

                        @Override
                        public void onNext(Object o) {
                            handleLoadResult((ComicLoadResult) o);
                        }

                        private void handleLoadResult(ComicLoadResult result) {
                            view.dissMissDialog();
                            if (result.isSuccess()) {
                                // The row is read again because the load changed its stored state,
                                // which openReader checks.
                                CatelogInfo book = BookDbHelper.getChapter(view.getContext(), catelogInfo.bookid, catelogInfo.catelogid);
                                openReader(book, remember);
                            } else {
                                ReaderUtils.dialogOrToast(view.getHostActivity(), result.getErrorMessage(view.getContext()), true, catelogInfo.bookid);
                            }
                        }
                    });
        }
    }

    /**
     * 退出阅读器：按条件加入书架，然后回到主页
     */
    public final void addBookToShelf() {
        // Runs when leaving the reader. With no server copy (bookId empty), the shelf state is
        // synced and a book not yet on the shelf (isAddBook 1) is added directly or the shelf
        // dialog is shown, which returns without leaving. With a server copy, its sync state is
        // reset to 0 and progress is synced. Otherwise the app goes to the main screen and this
        // activity finishes.
        refreshCurrentDoc();
        if (currentDoc != null) {
            if (TextUtils.isEmpty(bookId)) {
                BookInfo bookInfo = BookDbHelper.getBook(view.getContext(), currentDoc.bookName);
                syncCloudShelf(bookInfo, currentDoc.bookName);
                if (bookInfo != null && bookInfo.isAddBook == 1) {
                    if (shouldAddToShelf()) {
                        addToShelf(bookInfo.bookid);
                    } else {
                        // Leaving is left to the dialog, so this method returns before finishing
                        // the activity.
                        new BookToShelfDialog(view.getHostActivity(), bookInfo, openFrom, extras, recommendBook).show();
                        return;
                    }
                }
            } else {
                AppPreferences.getInstance(AppGlobals.getAppContext()).setFreeBookSyncState(currentDoc.bookName, 0);
                syncShelfInfo();
            }
        }

        ReaderLauncher.gotoMain(view.getHostActivity());
        view.getHostActivity().finish();
    }

    /**
     * 同步阅读记录到服务端
     */
    public final void syncShelfInfo() {
        // Fire-and-forget sync with mode "2" and offset 0; onErrorComplete drops any failure.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws HttpRequestException, JSONException {
                BookApiClient.getInstance(view.getContext()).syncReadProgress("2", currentDoc.bookName, "", 0);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    /**
     * 将图书加入到书架
     *
     * @param bookId 书籍ID
     */
    public final void addToShelf(String bookId) {
        // Writes only the fields set here, marking the book as shelved (isAddBook 2) with the
        // current reader source if one exists.
        BookInfo info = new BookInfo();
        info.bookid = bookId;
        info.isAddBook = 2;
        if (OfficialAccountTracker.currentInfo != null) {
            info.readerFrom = OfficialAccountTracker.currentInfo.toString();
        }
        BookDbHelper.updateBook(view.getContext(), info);

        UserGrow.addGrowth(view.getContext(), "3");
        // The click event uses this.bookInfo's id rather than the bookId argument.
        StatisticsManager.getInstance().logClick("ydq", "jrsj_qd", bookInfo.bookid, null, null);
    }

    /**
     * 该书籍是否直接加入书架
     * 符合以下条件任一，直接加入书架：
     * 1. 阅读次数不少于3次；
     * 2. 阅读时间大于5分钟。
     *
     * @return 是否直接加入书架
     */
    public final boolean shouldAddToShelf() {
        boolean shouldAdd;
        // Either condition adds the book; for example 2 chapters, a resume 240,000 ms ago and
        // 90,000 ms stored give 330,000 ms, over the 300,000 ms limit.
        shouldAdd = readCount >= 3 || (System.currentTimeMillis() - resumeTime + readDuration) > 5 * 60 * 1000;
        ALog.print("\u662f\u5426\u76f4\u63a5\u52a0\u5165\u4e66\u67b6\uff1a" + shouldAdd + " \u9605\u8bfb\u6b21\u6570\uff1a" + readCount + "\u9605\u8bfb\u65f6\u95f4\uff1a" + (System.currentTimeMillis() - resumeTime + readDuration));
        return shouldAdd;
    }

    /**
     * 返回处理：退出自动阅读/语音朗读，必要时弹出挽留框或退出阅读器
     *
     * @param isBackPress 是否是主动退出
     */
    public void handleBackPress(boolean isBackPress) {
        // Back handling in order: leave auto mode, leave voice mode, close the menu, show the
        // retain dialog, then exit. When isBackPress is false, leaving either mode consumes the
        // event.
        if (readMode == MODE_AUTO) {// 自动阅读 ==》 普通阅读
            view.finishAutoRead();
            if (!isBackPress) {
                return;
            }
        }

        if (readMode == MODE_VOICE) {// 语音朗读模式 ==》 普通模式
            stopVoiceRead(2);
            ToastUtil.show("\u60a8\u5df2\u9000\u51fa\u8bed\u97f3\u6717\u8bfb\u6a21\u5f0f");
            if (!isBackPress) {
                return;
            }
        }

        // With isBackPress false, handling continues past the menu only when it was showing (state
        // 1) and the device has a navigation bar.
        if (checkMenu) {// 菜单处理
            int menuState = view.getMenuState();
            view.hideMenuPanel(true);
            boolean showing = menuState == 1;
            boolean l_bar = ScreenBarUtil.hasNavigationBar(view.getContext());
            // 非主动退出时，只有菜单显示且带导航栏才继续返回
            if (!isBackPress && (!showing || !l_bar)) {
                return;
            }
        }

        // 批量订阅返回拦截
        if (showOrderRetain()) {
            return;
        }

        addBookToShelf();
    }

    public final boolean showOrderRetain() {
        AppPreferences appPreferences = AppPreferences.getInstance();

        // Shown only when the view allows it and the order_retain flag is not set yet.
        if (!view.OrderRetainDialogCanShow()) {
            return false;
        }

        if (appPreferences.getBoolean("order_retain", false)) {
            return false;
        }

        if (orderRetainDialog == null) {
            orderRetainDialog = new RetainDialog(this);
        }
        orderRetainDialog.showWithCountdown(retainPosition);
        // The flag is stored as soon as the dialog is shown, so this method returns false on every
        // later back press.
        appPreferences.putBooleanValue("order_retain", true);

        orderRetainDialog.setCallback(new RetainDialog.RetainCallback() {
            @Override
            public void onCancel() {
                // Cancel continues with the normal exit path.
                addBookToShelf();
            }

            @Override
            public void onReward() {
                // 确认订阅，加入书架
                if (currentDoc != null) {
                    addToShelf(currentDoc.bookName);
                }
                // Reward adds the book to the shelf, loads cell info for the view and stores
                // marketStatus 3 on the book, without leaving the reader.
                loadCellInfo();
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        if (bookInfo != null) {
                            bookInfo.marketStatus = 3;
                        }
                        if (!TextUtils.isEmpty(getBookId())) {
                            BookInfo updateBook1 = new BookInfo();
                            updateBook1.bookid = getBookId();
                            updateBook1.marketStatus = 3;
                            BookDbHelper.updateBook(view.getContext(), updateBook1);
                        }
                    }
                });
            }
        });

        return true;
    }

    /**
     * 获取CellInfo
     */
    public void loadCellInfo() {
        Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) throws HttpRequestException, JSONException {
                // A missing book sends a null id to the request.
                String bookId = bookInfo != null ? bookInfo.bookid : null;
                emitter.onSuccess(BookApiClient.getInstance(view.getContext()).getCellRechargeInfo(bookId));
            }
        }).compose(ThreadSchedulers.io())
                .subscribe(new SingleObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setCellInfo(null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        applyCellInfo((CellRechargeInfo) o);
                    }

                    private void applyCellInfo(CellRechargeInfo info) {
                        // 挽留框倒计时
                        if (info != null) {
                            // The expire time becomes the next countdown for the retain dialog; a
                            // null reply leaves the previous value.
                            retainPosition = info.getReadExpireTime();
                        }
                        view.setCellInfo(info);
                    }
                });
    }

    /**
     * 同步书架信息
     *
     * @param bookInfo  书籍信息
     * @param chapterId 书籍ID
     */
    public final void syncCloudShelf(final BookInfo bookInfo, final String chapterId) {
        // Sends the time since the book row was last saved, for example a row saved 120,000 ms ago
        // gives "120000"; the second argument receives currentDoc.bookName from addBookToShelf.
        // Both outcomes are ignored.
        Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter emitter) throws HttpRequestException, JSONException {
                // bookInfo.time must hold a number in milliseconds; a parse failure ends as an
                // ignored error.
                long offTime = System.currentTimeMillis() - Long.parseLong(bookInfo.time);
                BookApiClient.getInstance(view.getContext()).fetchPublicRes(chapterId, bookInfo.currentCatelogId, "" + offTime);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestManager.add("syncCloudShelf", d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * 释放资源
     */
    public void release() {
        // 上报阅读进度
        reportReadProgress();

        // 阅读器统计上报
        reportReadStat();

        // 退出自动阅读模式、语音朗读模式
        if (isAutoReadMode()) {
            // The reports above run first, while the mode and document fields still describe the
            // session.
            view.finishAutoRead();
            ToastUtil.show("\u60a8\u5df2\u9000\u51fa\u81ea\u52a8\u9605\u8bfb\u6a21\u5f0f");
        }
        if (isVoiceMode()) {
            // stopVoiceRead sends the voice-stop event with tag 2 and cancels the duration timer.
            stopVoiceRead(2);
            ToastUtil.show("\u60a8\u5df2\u9000\u51fa\u8bed\u97f3\u6717\u8bfb\u6a21\u5f0f");
        }

        // 清除请求
        requestManager.clear();
        // Removes a pending auto-close so the handler cannot stop voice after release.
        handler.removeMessages(1);
        // Pairs with the registration in the constructor.
        EventBusUtils.unregister(this);
        if (currentDoc != null && !TextUtils.isEmpty(currentDoc.bookName)) {
            // Stops downloads for this book only.
            DownloadHelper.stopDownload(view.getContext(), currentDoc.bookName);
        }
    }

    /**
     * 关闭订阅弹出框
     */
    public void dismissSubscribeDialog() {
        // The field is cleared so showSubscribeDialog builds a new dialog.
        if (subscribeDialog != null) {
            subscribeDialog.dismiss();
            subscribeDialog = null;
        }
    }

    /**
     * 上报阅读统计
     */
    public final void reportReadStat() {
        // Snapshot of the whole session; sent from release and when loadDocFromIntent switches to
        // a different book.
        SensorsEventTracker.getInstance().trackReadNovelQuit(
                getBookId(),
                getBookName(),
                getChapterId(),
                styleIndex,
                getChapterName(),
                pendingReadMode,
                getBookStatus(),
                hasReadBefore,
                isRead,
                readCount,
                costType,
                getDocumentHeight(),
                getAnimStyleText(),
                getReadStyleCode(),
                UserGrow.getReadTimeLimit()
        );
    }

    /**
     * 暂停或继续语音朗读
     *
     * @param isPause true 暂停
     */
    public void toggleVoice(boolean isPause) {
        // Pause and continue are ignored outside voice mode.
        if (isVoiceMode()) {
            if (isPause) {
                view.getReader().pauseVoice();
            } else {
                view.getReader().continueVoice();
            }
        }
    }

    /**
     * 超过 30 分钟未更新时，从服务端刷新TTS配置
     *
     * @param pluginTtsInfo TTS插件信息
     */
    public final void updateTtsConfig(final PluginTtsInfo pluginTtsInfo) {
        if (pluginTtsInfo == null) {
            return;
        }

        // 30 * 60 * 1000 = 1,800,000 ms; a plugin saved 31 minutes ago is refreshed, one saved 10
        // minutes ago is not.
        long l_timeout = 30 * 60 * 1000;
        if (System.currentTimeMillis() - pluginTtsInfo.updateTime > l_timeout) {
            // 从远端获取最新的appId,appKey,secretKey
            Disposable subscription = (Disposable) Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter emitter) throws HttpRequestException, JSONException {
                    emitter.onNext(BookApiClient.getInstance(view.getContext()).getPlugins());
                    emitter.onComplete();
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(Object o) {
                            applyPlugin((PluginsBean) o);
                        }

                        private void applyPlugin(PluginsBean pluginsBean) {
                            // Only an enabled plugin in the reply replaces the keys, in the same
                            // object initTts used, and stamps updateTime before saving.
                            if (pluginsBean != null
                                    && pluginsBean.ttsPlugin != null
                                    && pluginsBean.ttsPlugin.isEnable()) {
                                // 更新新的配置
                                pluginTtsInfo.appKey = pluginsBean.ttsPlugin.ttsInfo.appKey;
                                pluginTtsInfo.appId = pluginsBean.ttsPlugin.ttsInfo.appId;
                                pluginTtsInfo.secretKey = pluginsBean.ttsPlugin.ttsInfo.secretKey;
                                pluginTtsInfo.updateTime = System.currentTimeMillis();
                                // 更新数据库内容
                                TtsPluginStore.save(view.getContext(), pluginTtsInfo);
                            }
                        }
                    });
            // Registered so release cancels the request.
            requestManager.add("updateTts", subscription);
        }
    }

    /**
     * 是否是语音模式
     *
     * @return true-语音模式，false-非语音模式
     */
    public boolean isVoiceMode() {
        return readMode == MODE_VOICE;
    }


    /**
     * 开启自动关闭定时器
     *
     * @param periodIndex 定时索引
     */
    public void startAutoCloseTimer(int periodIndex) {
        // 隐藏菜单
        view.hideMenuPanel(false);

        // Any earlier close is cancelled first, so only the newest delay applies.
        handler.removeMessages(1);
        int delayTime = ReaderSettings.getCloseDelay(periodIndex);
        // A delay of 0 or less only cancels. For example 1,800,000 ms shows "30" in the message
        // (integer minutes) and stops voice after that delay.
        if (delayTime > 0) {
            // 通知用户
            view.showMessage((delayTime / (60 * 1000)) + "\u5206\u949f\u540e\u81ea\u52a8\u5173\u95ed\u8bed\u97f3\u6717\u8bfb");
            // 开启延时关闭功能
            handler.sendEmptyMessageDelayed(1, delayTime);
        }
    }

    /**
     * 获取书籍唯一ID
     *
     * @return 书籍唯一ID
     */
    public String getBookId() {
        // The book id is taken from currentDoc.bookName; empty when no document is loaded.
        return (currentDoc == null || TextUtils.isEmpty(currentDoc.bookName))
                ? ""
                : currentDoc.bookName;
    }

    /**
     * 获取章节唯一ID
     *
     * @return 章节唯一ID
     */
    public String getChapterId() {
        // Empty when no document or chapter id is loaded.
        return (currentDoc == null || TextUtils.isEmpty(currentDoc.chapterId))
                ? ""
                : currentDoc.chapterId;
    }

    /**
     * 重置阅读模式
     */
    public void resetReadMode() {
        this.readMode = MODE_NORMAL;
    }

    /**
     * 停止语音朗读
     */
    public void stopVoiceRead(int tag) {
        // The stop order: cancel auto-close, hide the menu, switch to normal mode, stop speech and
        // give up audio focus, then report.
        handler.removeMessages(1);
        view.hideMenuPanel(true);
        readMode = MODE_NORMAL;
        view.getReader().stopVoice();
        focusManager.abandonAudioFocus();

        // 上报停止
        refreshCurrentDoc();
        if (currentDoc != null && ttsStartTime > 0) {
            long endTime = System.currentTimeMillis();
            // Seconds rounded to nearest; for example 61,600 ms gives 61.6 + 0.5 = 62.1, truncated
            // to 62.
            int totalTime = (int) ((endTime - ttsStartTime) / 1000F + 0.5F);
            int speed = ReaderSettings.getInstance(view.getContext()).getSpeed() / 10;
            int voicePlusIndex = ReaderSettings.getInstance(view.getContext()).getVoicePlusIndex();
            int voiceLocalIndex = ReaderSettings.getInstance(view.getContext()).getVoiceLocalIndex();
            int timeIndex = ReaderSettings.getInstance(view.getContext()).getTimeIndex();

            HashMap hashMap = new HashMap();
            hashMap.put("bid", currentDoc.bookName);
            hashMap.put("cid", currentDoc.chapterId);
            hashMap.put("totalTime", "" + totalTime);
            hashMap.put("speed", "" + speed);
            hashMap.put("voicePlusIndex", "" + voicePlusIndex);
            hashMap.put("voiceLocalIndex", "" + voiceLocalIndex);
            hashMap.put("timeIndex", "" + timeIndex);
            hashMap.put("finishTag", "" + tag);
            StatisticsManager.getInstance().logEvent("ydq_tts_b", hashMap, null);
            // Cleared so a second stop sends no second event.
            ttsStartTime = 0;
        }

        // The duration timer stops in every case, even without a report.
        cancelVoiceTimer();

    }

    /**
     * 检查章节是否已阅读
     *
     * @param catelogId 章节ID
     * @return true-已阅读，false-未阅读
     */
    public final boolean isChapterRead(String catelogId) {
        // A plain substring search in the stored id string.
        String ids = AppPreferences.getInstance().getString("read_chapter_ids", "");
        return ids.contains(catelogId);
    }

    /**
     * 关闭加载中对话框
     *
     * @param loadingDialog 加载提示框
     */
    public final void dismissLoading(LoadingDialog loadingDialog) {
        // Safe to call with a dialog that is null or already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public int getReadStyleIndex() {
        return styleIndex;
    }

    /**
     * 登录用户首次打开时查询云端阅读进度，与当前章节不同则提示跳转
     */
    public final void loadCloudProgress(final BookInfo book) {
        // Runs once per presenter and only with a bound login; hasSynced is set before the book
        // checks, so an ineligible book also uses up the one query. Books already shelved
        // (isAddBook 2) but with hasRead other than 2, and local books, are skipped.
        if (!hasSynced && AppPreferences.getInstance(view.getContext()).isBindAccountLogin()) {
            hasSynced = true;
            if (!((book.isAddBook == 2 && book.hasRead != 2) || book.isLocalBook())) {
                Observable.create(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) throws HttpRequestException, JSONException {
                        // Mode "1" with the book's current chapter and offset -10 asks for the
                        // cloud progress.
                        emitter.onNext(BookApiClient.getInstance(view.getContext()).syncReadProgress("1", book.bookid, book.currentCatelogId, -10));
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                showCloudProgress((BookReadProgressBeanInfo) o);
                            }

                            private void showCloudProgress(BookReadProgressBeanInfo info) {
                                if (info != null) {
                                    PublicResBean publicBean = info.publicBean;
                                    // The dialog appears only for status "0", non-empty ids, at
                                    // least one tip, and a cloud chapter different from the one
                                    // shown.
                                    if (publicBean != null && publicBean.getStatus() != null
                                            && TextUtils.equals(info.publicBean.getStatus(), "0")
                                            && !TextUtils.isEmpty(info.bookId) && !TextUtils.isEmpty(info.chapterId)) {
                                        List<BookReadProgressBeanInfo.BookReadProgressTipsBean> listTips = info.listTips;
                                        if (listTips != null && listTips.size() > 0 && currentDoc != null
                                                && !TextUtils.equals(currentDoc.chapterId, info.chapterId)) {
                                            view.showCloudProgressDialog(info);
                                        }
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * 从 Intent 加载文档
     */
    public boolean loadDocFromIntent(Intent intent, boolean clearCache) {
        // A null Intent returns false before any state changes.
        if (intent == null) {
            return false;
        }

        if (extras == null) {
            // Page parameters are fetched once and kept for all later chapters.
            extras = ReportParams.getPageParams();
        }

        // 启动检查目录服务
        startCheckCatelogService();

        AkDocInfo newDoc = intent.getParcelableExtra("docInfo");

        // An invalid document still replaces currentDoc (possibly with null) before returning
        // false.
        if (newDoc == null || TextUtils.isEmpty(newDoc.docPath) || TextUtils.isEmpty(newDoc.bookName)) {
            currentDoc = newDoc;
            ToastUtil.showLong("\u6587\u4ef6\u4e0d\u5b58\u5728\u3002");
            return false;
        }

        // Only a reload that switches books reports the old book's session and marks the next
        // begin event through testHost.
        if (clearCache && !TextUtils.equals(newDoc.bookName, currentBookId)) {
            reportReadStat();
            AppGlobals.setTestHost("\u5c0f\u8bf4\u9605\u8bfb\u4e2d\u8df3\u8f6c\u5230\u65b0\u7684\u5c0f\u8bf4");
        }
        currentDoc = newDoc;

        RegisterManager.getInstance().registerWithListener(AppGlobals.getAppContext(), null);

        bookInfo = BookDbHelper.getBook(view.getContext(), currentDoc.bookName);

        openFrom = intent.getStringExtra("openFrom");

        // The ids and book row are set before file validation, so a failed check leaves them
        // pointing at the new book.
        currentBookId = currentDoc.bookName;

        if (!checkFileValid(currentDoc)) {
            return false;
        }

        if (bookInfo == null) {
            return false;
        }

        // When this is the first opened book and pull properties are registered, they are removed.
        if (TextUtils.equals(AppPreferences.getInstance().getFirstOpenBookId(), currentDoc.bookName)
                && SensorsEventTracker.pullPropsRegistered) {
            SensorsEventTracker.getInstance().unsetPullProperties(currentDoc.bookId);
        }

        if (!TextUtils.isEmpty(currentDoc.bookName)) {
            AppPreferences.getInstance(view.getContext()).putBooleanValue("from.h5uri.book.open" + currentDoc.bookName, false);
        }

        // A one-time read event for the first book ever opened, then marked so it is never sent
        // again.
        if (!AppPreferences.getInstance(view.getContext()).isReadOnce()) {
            Bundle bundle = new Bundle();
            bundle.putString("bid", currentDoc.bookName);
            AnalyticsLogger.logEvent(view.getContext(), "read", bundle);
            AppPreferences.getInstance(view.getContext()).markReadOnce();
        }

        updatePayRemind();

        // 阅读器-埋点
        EventReporter.reportEventWithValue(view.getContext(), "dz_reader_page", null, 1);
        EventReporter.reportTimedEvent(view.getContext(), "dz_reader_page", null, 1L);

        view.applyCopyrightImg(null);

        // 加载阅读内容
        view.loadDocument(currentDoc);

        // Server sync starts after loading so it does not delay the first page.
        syncBookFromServer(bookInfo);

        // true means the document was handed to the view.
        return true;
    }

    /**
     * 批量订阅开启时关闭付费提醒
     */
    public void updatePayRemind() {
        // Skipped for a missing book, bookstatus 1, a reminder already off (payRemind 2), or a
        // reminder the user opened for this book; otherwise batch ordering turns the reminder off
        // with confirmStatus 2 and payRemind 2.
        if (bookInfo == null) {
            return;
        }
        if (bookInfo.bookstatus == 1) {
            return;
        }
        if (bookInfo.payRemind == 2) {// 已经关闭
            return;
        }
        AppPreferences appPref = AppPreferences.getInstance(view.getContext());
        if (appPref.isPayRemindOpen(bookInfo.bookid)) {
            return;
        }
        if (appPref.isBatchOrderOpen()) {
            BookInfo info = new BookInfo();
            info.bookid = bookInfo.bookid;
            info.confirmStatus = 2;
            info.payRemind = 2;
            BookDbHelper.updateBook(view.getContext(), info);
        }
    }


    /**
     * 保存当前阅读进度
     */
    public void recordReadStart() {
        // Saves progress from the view's document. When a server copy exists (bookId set), the
        // position is mapped onto it by chapter name; otherwise the book's current chapter and
        // time and the chapter's currentPos are stored for the book itself.
        refreshCurrentDoc();
        if (currentDoc == null) {
            return;
        }
        if (!TextUtils.isEmpty(bookId)) {
            // 按章节名匹配对应书籍的章节
            loadCatelogByName();
        } else {
            BookInfo info = new BookInfo();
            info.bookid = currentDoc.bookName;
            info.currentCatelogId = currentDoc.chapterId;
            info.time = "" + System.currentTimeMillis();
            BookDbHelper.updateBook(view.getContext(), info);
            // 当前阅读到哪个章节
            CatelogInfo catelog = new CatelogInfo(currentDoc.bookName, currentDoc.chapterId);
            // fileSize holds the reading position inside the chapter.
            catelog.currentPos = currentDoc.fileSize;
            BookDbHelper.updateChapter(view.getContext(), catelog);
        }
    }


    /**
     * 按当前章节名在 bookId 对应的书中查找章节并保存进度，找不到时按章节序号查找
     */
    public final void loadCatelogByName() {
        CatelogInfo infos = BookDbHelper.getChapter(view.getContext(), currentDoc.bookName, currentDoc.chapterId);
        if (infos != null) {
            String name = infos.catelogname;
            String cateName = "";
            // The name is stripped of spaces, brackets, &, %, *, colons and every digit, then a
            // pattern with % before each remaining character is built; for example "Chapter 12
            // (Rain)" becomes "ChapterRain" and "%C%h%a%p%t%e%r%R%a%i%n".
            if (!TextUtils.isEmpty(name)) {
                name = name.replaceAll(" ", "");
                name = name.replaceAll("[(]", "");
                name = name.replaceAll("[)]", "");
                name = name.replaceAll("&", "");
                name = name.replaceAll("%", "");
                name = name.replaceAll("[*]", "");
                name = name.replaceAll("\uff08", "");
                name = name.replaceAll("\uff09", "");
                name = name.replaceAll(":", "");
                name = name.replaceAll("\\d+", "");
                name = name.trim();
                for (int i = 0, len = name.length(); i < len; i++) {
                    cateName += "%" + name.charAt(i);
                }
            }


            CatelogInfo catelogInfo = null;

            if (!TextUtils.isEmpty(cateName)) {
                catelogInfo = BookDbHelper.findChapterByName(view.getContext(), bookId, cateName);
            }

            if (catelogInfo != null) {// 从目录中找到了匹配的章节
                saveCatelogProgress(catelogInfo);
                reportChapterMatch(infos, catelogInfo);

            } else {// 按章节序号查找
                // Without a name match, the chapter number is used; 0 falls back to the first
                // chapter.
                int themeType = BookDbHelper.getChapterNumber(view.getContext(), infos.bookid, infos.id);
                int pos = 1;
                if (themeType != 0) {
                    pos = themeType;
                }
                catelogInfo = BookDbHelper.getChapterByIndex(view.getContext(), bookId, pos);

                if (catelogInfo != null) {

                    saveCatelogProgress(catelogInfo);
                    reportChapterMatch(infos, catelogInfo);
                } else {
                    // A failed match is still reported, with ismatch "0".
                    reportChapterMatch(infos, null);
                }
            }
        }
    }

    /**
     * 上报章节匹配结果。
     */
    public final void reportChapterMatch(CatelogInfo infos, CatelogInfo catelogInfo) {
        // s fields describe the local chapter, d fields the matched chapter in the server copy.
        HashMap hashMap = new HashMap();
        hashMap.put("sbid", infos.bookid);
        hashMap.put("scid", infos.catelogid);
        hashMap.put("scname", infos.catelogname);
        hashMap.put("dbid", bookId);
        if (catelogInfo != null) {
            hashMap.put("dcid", catelogInfo.catelogid);
            hashMap.put("dcname", catelogInfo.catelogname);
            hashMap.put("ismatch", "1");
        } else {
            hashMap.put("ismatch", "0");
        }
        StatisticsManager.getInstance().logEvent("zisjjdsjzzy", hashMap, "");
    }

    /**
     * The matched chapter becomes the current chapter of its book, and its row keyed by bookId
     * gets the shown document's position.
     */
    public final void saveCatelogProgress(CatelogInfo catelogInfo) {
        if (catelogInfo != null) {
            BookInfo info = new BookInfo();
            info.bookid = catelogInfo.bookid;
            info.currentCatelogId = catelogInfo.catelogid;
            BookDbHelper.updateBook(view.getContext(), info);
            // 当前阅读到哪个章节
            CatelogInfo catelog = new CatelogInfo(bookId, catelogInfo.catelogid);
            catelog.catelogid = catelogInfo.catelogid;
            catelog.currentPos = currentDoc.fileSize;
            BookDbHelper.updateChapter(view.getContext(), catelog);
        }
    }

    /**
     * 检查目录
     */
    public final void startCheckCatelogService() {
        // Starting the service is wrapped so any exception is printed and loading goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent intentTemp = new Intent(view.getContext(), CheckCatelogService.class);
                CheckCatelogService.start(view.getContext(), intentTemp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent intentTemp = new Intent(view.getContext(), CheckCatelogService.class);
                CheckCatelogService.start(view.getContext(), intentTemp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 应用阅读设置并上报
     */
    public void applyReadSettings() {
        // Reads and may correct the stored reader settings, applies them to the window, then
        // reports the final values.
        AppContext.checkInit();
        ReaderSettings readerSettings = ReaderSettings.getInstance(view.getContext());
        int colorStyleCode = readerSettings.getColorStyle();

        boolean colorBackgroundStyle2 = AppPreferences.getInstance().getBoolean("read_menu_set_bg", false);
        // With ad style 2 and no background chosen from the menu, the color style is forced to 1
        // and saved.
        if (AdStyleUtils.isStyle2() && !colorBackgroundStyle2) {
            readerSettings.setColorStyle(1);
            view.getHostActivity().applyColorStyle(1);
            colorStyleCode = 1;
        }
        int layoutStyleCode = readerSettings.getLayoutStyle();

        boolean eyeEnabled = readerSettings.isEyeMode();

        // This local isVip is the stored VIP flag, not the field of the same name.
        boolean isVip = AppPreferences.getInstance(view.getContext()).isVip();
        // VIP 关闭横屏显示
        boolean landscapeEnabled = readerSettings.isLandscape();
        // VIP users are switched back to portrait and the change is saved.
        if (isVip && landscapeEnabled) {
            readerSettings.setLandscape(false);
            landscapeEnabled = false;
        }

        if (landscapeEnabled) {// 横屏
            view.applyScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {// 竖屏
            view.applyScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        boolean isSystemBrightness = readerSettings.isSystemBrightness();
        int brightness = readerSettings.getBrightness();
        // 屏幕亮度
        if (isSystemBrightness) {
            // -1 hands brightness back to the system setting.
            BrightnessUtils.setWindowBrightness(view.getHostActivity(), -1);
        } else {
            BrightnessUtils.setBrightnessClamped(view.getHostActivity(), brightness);
        }

        int animStyle = readerSettings.getAnimStyle();
        // VIP users with animation 5 get style 2, saved and applied.
        if (isVip && animStyle == 5) {
            animStyle = 2;
            readerSettings.setAnimStyle(animStyle);
            view.applyAnim(animStyle);
        }

        int fontSize = readerSettings.getFontSize(view.getContext());

        HashMap statisticsParams = new HashMap<>();
        statisticsParams.put("isLandscape", FlagUtils.toFlag(landscapeEnabled));
        statisticsParams.put("isSystemBrightness", FlagUtils.toFlag(isSystemBrightness));
        statisticsParams.put("brightness", "" + brightness);
        statisticsParams.put("isEyeMode", FlagUtils.toFlag(eyeEnabled));
        statisticsParams.put("colorStyle", "" + colorStyleCode);
        statisticsParams.put("layoutStyle", "" + layoutStyleCode);
        statisticsParams.put("animStyle", "" + animStyle);
        statisticsParams.put("fontSize", "" + fontSize);
        StatisticsManager.getInstance().logEvent("ydq_config", statisticsParams, null);
    }


    /**
     * 检查文档文件是否存在、非空且格式受支持
     *
     * @param doc 要加载的文档
     */
    public boolean checkFileValid(AkDocInfo doc) {
        // A missing path fails; a file of 3 bytes or less fails as empty; otherwise the lowercased
        // path must end in one of five extensions, for example "Book.TXT" passes. A directory that
        // exists skips the size check and is judged by its name.
        File file = new File(doc.docPath);
        if (!file.exists()) {
            ToastUtil.show("\u6587\u4ef6\u4e0d\u5b58\u5728\u3002");
            return false;
        } else if (file.isFile() && file.length() <= 3) {
            ToastUtil.show("\u6587\u4ef6\u4e3a\u7a7a\u6216\u5df2\u635f\u574f");
            return false;
        } else {
            String path = doc.docPath.toLowerCase();
            if (path.endsWith(".epub") || path.endsWith(".txt") || path.endsWith(".kf")
                    || path.endsWith(".xhtml") || path.endsWith(".html")) {
                return true;
            } else {
                ToastUtil.showLong("\u4eb2,\u73b0\u5728\u6682\u65f6\u4e0d\u652f\u6301\u8be5\u683c\u5f0f\u7684\u6587\u4ef6");
                return false;
            }
        }
    }

    /**
     * 显示第三方登录弹窗
     */
    public final void showLoginDialog() {
        // One dialog per presenter; each button starts LoginWayUtils with its own way code (18, 17
        // or 27) and the shared weak listener.
        if (loginDialog == null) {
            loginDialog = new LoginDialog(view.getContext());
            loginDialog.setLoginListener(new LoginDialog.LoginListener() {
                @Override
                public void loginFb() {
                    LoginWayUtils.getInstance().login(view.getHostActivity(), 18, "", loginListener);
                }

                @Override
                public void loginGoogle() {
                    LoginWayUtils.getInstance().login(view.getHostActivity(), 17, "", loginListener);
                }

                @Override
                public void loginLine() {
                    LoginWayUtils.getInstance().login(view.getHostActivity(), 27, "", loginListener);
                }
            });
        }
        if (!loginDialog.isShowing()) {
            loginDialog.show();
        }
    }

    /**
     * 上报登录结果
     */
    public final void reportLoginFailure(String loginWay, String result, String desc, String email) {
        // A loginWay that is not a number throws, is logged, and no event is sent.
        try {
            String wayName = LoginWayUtils.getLoginWayName(Integer.parseInt(loginWay));
            HashMap hashMap = new HashMap();
            hashMap.put("dlfs", wayName);
            hashMap.put("ext", "2");
            hashMap.put("result", result);
            hashMap.put("des", desc);
            hashMap.put("email", email);
            StatisticsManager.getInstance().logEvent("dljg", hashMap, null);
        } catch (Exception e) {
            ALog.printStackTrace(e);
        }
    }

    /**
     * 授权登录回调
     */
    public static class LoginListener implements LoginWayUtils.LoginWayCallback {

        /**
         * Each callback returns early if the presenter was collected or its activity is finishing,
         * so results after leaving the reader are dropped.
         */
        public final WeakReference ref;

        public LoginListener(ReaderPresenter presenter) {
            ref = new WeakReference<>(presenter);
        }

        @Override
        public void onError(int loginWay, String error) {
            if (ref == null) {
                return;
            }
            ReaderPresenter presenter = (ReaderPresenter) ref.get();
            if (null != presenter) {
                ReaderView view = presenter.getHostView();
                if (view.getHostActivity() != null && !view.getHostActivity().isFinishing()) {
                    ALog.error("login onError " + LoginWayUtils.getLoginWayName(loginWay) + " onError: " + error);
                    // Failure and cancel both close the loading dialog and report result "2".
                    view.dissMissDialog();

                    ToastUtil.show("\u767b\u9304\u5931\u6557");
                    presenter.reportLoginFailure("" + loginWay, "2", error, "");

                }
            }
        }

        @Override
        public void onComplete(String status, String channelId, String payStatus, String headIcon, int loginWay) {
            if (ref == null) {
                return;
            }
            ReaderPresenter presenter = (ReaderPresenter) ref.get();
            if (null != presenter) {
                ReaderView view = presenter.getHostView();
                if (view.getHostActivity() != null && !view.getHostActivity().isFinishing()) {
                    ALog.debug("login onComplete " + LoginWayUtils.getLoginWayName(loginWay) + ",bindId:" + status);
                    // Success hands the login data to account binding with bindSource "1".
                    presenter.handleLoginComplete(presenter.getHostView().getHostActivity(), "1", status, "" + loginWay, channelId, payStatus, headIcon);

                }
            }
        }

        @Override
        public void onCancel(int loginWay) {
            if (ref == null) {
                return;
            }
            ReaderPresenter presenter = (ReaderPresenter) ref.get();
            if (null != presenter) {

                ReaderView view = presenter.getHostView();
                if (view.getHostActivity() != null && !view.getHostActivity().isFinishing()) {
                    view.dissMissDialog();
                    ToastUtil.show(AppGlobals.getAppContext().getString(R.string.akpay_login_cancel_tips));
                    ALog.debug("login onCancel " + LoginWayUtils.getLoginWayName(loginWay));
                    presenter.reportLoginFailure("" + loginWay, "2", "\u767b\u5f55\u53d6\u6d88", "");

                }
            }
        }
    }

    /**
     * 第三方授权完成后绑定账号
     */
    public void handleLoginComplete(Activity activity, String bindSource, String status,
                                    String loginWay, String channelId, String payStatus, String headIcon) {
        // The binding runs through AsyncExecutor; AccountBindCallback receives this presenter and
        // all login details.
        AsyncExecutor.execute(new AccountBindTask(activity, bindSource, status,
                "" + loginWay, currentBookId, getBookName(), headIcon,
                new AccountBindCallback(this, activity, bindSource, channelId, payStatus, headIcon, loginWay)));
    }

    public void setAutoReadMode() {
        this.readMode = MODE_AUTO;
    }

    /**
     * 后台同步服务端对应书籍的目录与信息
     */
    public final void syncBookFromServer(final BookInfo book) {
        // Runs only for a non-empty id shorter than 11 characters, not bookfrom 2 and not a comic.
        if (book == null) {
            return;
        }
        final String syncBookId = book.bookid;
        if (!TextUtils.isEmpty(syncBookId) && book.bookfrom != 2 && syncBookId.length() < 11 && !book.isComic()) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    AppPreferences appPreferences = AppPreferences.getInstance(AppGlobals.getAppContext());
                    int state = appPreferences.getFreeBookSyncState(syncBookId);
                    // 0：未同步，1：同步中，2：成功，3：失败
                    if (state == 0 || state == 3) {
                        try {
                            appPreferences.setFreeBookSyncState(syncBookId, 1);
                            BookInfoResBeanInfo.BookInfoResBean bookInfoResBean = BookApiClient.getInstance(view.getContext())
                                    .fetchBookInfo(syncBookId, 0, null).bookInfoResBean;
                            if (bookInfoResBean != null) {
                                List<BookInfoResBeanInfo.ChapterInfo> bookChapterBeanList = bookInfoResBean.getBookChapterBeanList();
                                // A reply without chapters counts as failed (state 3).
                                if (bookChapterBeanList == null || bookChapterBeanList.size() <= 0) {
                                    appPreferences.setFreeBookSyncState(syncBookId, 3);
                                    return;
                                }
                                BookDetailInfoResBean bookDetailInfoResBean = bookInfoResBean.getBookDetailInfoResBean();
                                // Written from this background thread; from then on
                                // recordReadStart and addBookToShelf use the server copy.
                                bookId = bookDetailInfoResBean.bookId;
                                ChapterDownloader.saveBookWithChapters(view.getContext(), bookChapterBeanList,
                                        bookDetailInfoResBean, true, null);
                                BookInfo serverBook = new BookInfo();
                                String serverBookId = serverBook.bookid = bookDetailInfoResBean.bookId;
                                // The server copy is stored as read (hasRead 2) and on the shelf
                                // (isAddBook 2), with the local book's reader source and a fresh
                                // time.
                                serverBook.hasRead = 2;
                                serverBook.isAddBook = 2;
                                serverBook.readerFrom = book.readerFrom;
                                appPreferences.setBookTurnLimit(serverBookId, (int) bookInfoResBean.limitTime);
                                serverBook.time = "" + System.currentTimeMillis();
                                BookDbHelper.updateBook(view.getContext(), serverBook);
                                BookInfo localBook = new BookInfo();
                                localBook.bookid = book.bookid;
                                localBook.isAddBook = 1;
                                // The local book is marked isAddBook 1.
                                BookDbHelper.updateBook(view.getContext(), localBook);
                                appPreferences.setFreeBookSyncState(syncBookId, 2);
                            } else {
                                appPreferences.setFreeBookSyncState(syncBookId, 3);
                            }
                        } catch (Exception e) {
                            appPreferences.setFreeBookSyncState(syncBookId, 3);
                        }
                    }
                }
            });
        }
    }

    /**
     * 统计本书已读章节数，用于 Adjust 上报
     */
    public final void recordVoiceDays(final String currentChapterId) {
        // Keeps a per-book count of distinct chapters in AppGlobals.extras; maxRead uses the count
        // before this chapter. For example with a max of 5, a count of 4 gives false and becomes 5
        // if the chapter is new, then the next new chapter gives true.
        if (TextUtils.isEmpty(currentDoc.bookName))
            return;

        if (AppGlobals.extras == null)
            return;

        String key = currentDoc.bookName;
        int i = 0;
        if (AppGlobals.extras.containsKey(key) && AppGlobals.extras.get(key) != null) {
            i = (Integer) AppGlobals.extras.get(key);
        }

        int j = AppPreferences.getInstance().getChapterNumMax();
        ALog.info("logAdjustMaxReadNow:: " + i + "  max::  " + j);
        maxRead = i >= j;
        // A chapter already in the read list does not raise the count.
        if (!isChapterRead(currentChapterId)) {
            AppGlobals.extras.put(key, i + 1);
        }
        ALog.info("logAdjustMaxRead: " + (i + 1));
    }

    /**
     * 按图书状态决定是否更新目录
     */
    public final void updateBookStatus() {
        // Decides whether to refresh the catalog; missing data, local books (bookfrom 2) and no
        // network return at once.
        if (currentDoc == null
                || bookInfo == null
                || bookInfo.bookfrom == 2) {// 图书信息为空 或者 本地图书
            return;
        }

        // 判断网络是否可用
        if (!NetworkUtils.isNetworkConnected(view.getContext())) {
            return;
        }

        // The first read of a book always downloads the catalog once and stores a flag so this
        // branch never runs again for it.
        if (!AppPreferences.getInstance().getBoolean(currentDoc.bookName + "_upcatalog", false)) {// 首次请求目录
            WorkerThread.getInstance().execute(new BookDownloadTask(view.getContext(), bookInfo.bookid));
            AppPreferences.getInstance().putBooleanValue(currentDoc.bookName + "_upcatalog", true);
            return;
        }

        // Books marked read (hasRead 2), flagged for update (isUpdate 2), or with bookstatus 1 and
        // isUpdate 1 refresh at once.
        if (bookInfo.hasRead == 2 || bookInfo.isUpdate == 2
                || (bookInfo.bookstatus == 1 && bookInfo.isUpdate == 1)) {
            WorkerThread.getInstance().execute(new BookDownloadTask(view.getContext(), bookInfo.bookid));
            return;
        }

        // 连载未到最新或完结书，读到最后一章时更新目录
        if ((bookInfo.bookstatus == 2 && bookInfo.isEnd != 2)
                || (bookInfo.bookstatus == 1 && bookInfo.isdefautbook == 2)) {
            CatelogInfo chapter = BookDbHelper.getLastChapter(view.getContext(), currentDoc.bookName);
            if (chapter != null && TextUtils.equals(chapter.catelogid, currentDoc.chapterId)) {
                WorkerThread.getInstance().execute(new BookDownloadTask(view.getContext(), bookInfo.bookid));
            }
            return;
        }

        // 3 秒后检查更新状态，最多检查 3 次
        if (bookInfo.isUpdate == 3
                && NetworkUtils.isNetworkConnected(view.getContext())) {
            WorkerThread.getInstance().executeDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < 3; i++) {
                                            BookInfo newBookInfo = BookDbHelper.getBook(view.getContext(), bookInfo.bookid);
                                            if (newBookInfo != null && newBookInfo.isUpdate == 2) {
                                                WorkerThread.getInstance().execute(new BookDownloadTask(view.getContext(), bookInfo.bookid));
                                                break;
                                            }
                                            try {
                                                Thread.sleep(1500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                    , 3000L);
        }
    }

    /**
     * 按阅读章节数上报 Adjust 事件
     */
    public final void reportAdjustEvents() {

        String packageName = AppGlobals.getAppContext().getPackageName();

        // These two package names send no Adjust events.
        if (TextUtils.equals(packageName, "com.book.rmxs")) {
            return;
        }

        if (TextUtils.equals(packageName, "com.yj.xskd")) {
            return;
        }

        long readChapterOne = AppPreferences.getInstance(view.getContext()).getReadChapterOne();
        int maxChapterOne = AppPreferences.getInstance().getChapterNumMax();

        // Below 14, the odd counts 3 to 13 each send one token; for example getReadChapterOne 7
        // sends ADJUST_EVENT_TOKEN_3, and even counts send nothing.
        if (readChapterOne < 14) {
            String token = null;
            if (readChapterOne == 3) {
                token = "ADJUST_EVENT_TOKEN_1";
            } else if (readChapterOne == 5) {
                token = "ADJUST_EVENT_TOKEN_2";
            } else if (readChapterOne == 7) {
                token = "ADJUST_EVENT_TOKEN_3";
            } else if (readChapterOne == 9) {
                token = "ADJUST_EVENT_TOKEN_4";
            } else if (readChapterOne == 11) {
                token = "ADJUST_EVENT_TOKEN_5";
            } else if (readChapterOne == 13) {
                token = "ADJUST_EVENT_TOKEN_6";
            }
            if (!TextUtils.isEmpty(token)) {
                AdjustEvent pay = new AdjustEvent(token);
                pay.addCallbackParameter("bookid", currentDoc.bookName);
                Adjust.trackEvent(pay);

                ALog.info("logAdjustCount: " + readChapterOne + "  token  " + token);
            }
        }
        if (maxChapterOne < 14) {
            String token = null;
            if (maxChapterOne == 3) {
                token = "ADJUST_EVENT_TOKEN_7";
            } else if (maxChapterOne == 5) {
                token = "ADJUST_EVENT_TOKEN_8";
            } else if (maxChapterOne == 7) {
                token = "ADJUST_EVENT_TOKEN_9";
            } else if (maxChapterOne == 9) {
                token = "ADJUST_EVENT_TOKEN_10";
            } else if (maxChapterOne == 11) {
                token = "ADJUST_EVENT_TOKEN_11";
            } else if (maxChapterOne == 13) {
                token = "ADJUST_EVENT_TOKEN_12";
            }
            // The second group uses the same odd steps on getChapterNumMax but only fires when
            // maxRead was set.
            if (maxRead && !TextUtils.isEmpty(token)) {
                AdjustEvent pay = new AdjustEvent(token);
                pay.addCallbackParameter("bookid", currentDoc.bookName);
                Adjust.trackEvent(pay);

                ALog.info("logAdjustMax: " + maxChapterOne + "  token  " + token);
            }
        }

    }

    public ReaderActivity getHostActivity() {
        return view.getHostActivity();
    }

    public ReaderView getHostView() {
        return view;
    }

    /**
     * 账号绑定成功后的处理
     */
    public final void handleLoginSuccess(Activity activity, AccountOperateBeanInfo account, String bindSource, String payStatus, String headIcon, String channelId) {
        // 保存账号信息。
        AccountBindTask.saveAccountInfo(payStatus, activity, account, bindSource);
        // For paid channels the provider's avatar is stored only when the account has none, and a
        // non-empty channel id is stored.
        if (isPaidChannel(bindSource, payStatus)) {
            if (TextUtils.isEmpty(account.avater) && !TextUtils.isEmpty(headIcon)) {
                AppPreferences.getInstance(activity).setLoginPicture(headIcon);
            }

            if (!TextUtils.isEmpty(channelId)) {
                AppPreferences.getInstance(activity).setLoginInfo(channelId);
            }
        }
        // The bound state is stored before the purchase resumes, so the login gate in the
        // subscribe dialog passes next time.
        AppPreferences.getInstance(activity).markBindAccountSuccess(true);
        view.getHostActivity().dissMissDialog();
        AppContext.onLoginSuccess(activity);
        ToastUtil.show("\u767b\u9304\u6210\u529f");
        Context context = view.getContext();
        // The current chapter row is read for the banner refresh below.
        CatelogInfo chapter = BookDbHelper.getChapter(context, currentDoc.bookName, currentDoc.chapterId);
        // 继续登录前选择的购买
        startPurchase(selectedItem);
        refreshBannerAd(chapter);
        // Message 30029 goes to two named pages after login.
        EventBusUtils.sendMessage(30029, "LotOrderPageActivity", null);
        EventBusUtils.sendMessage(30029, "SingleOrderActivity", null);
    }

    /**
     * 刷新横幅广告配置
     */
    public void refreshBannerAd(final CatelogInfo catelog) {
        // Same request as loadEndRecommend, but only the banner config is applied and failures are
        // ignored.
        if (catelog == null) {
            return;
        }

        Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) throws HttpRequestException, JSONException {
                int addFlag = BookDbHelper.getChapterIndex(view.getContext(), catelog.bookid, catelog.id);
                int videoState = view.getVideoState();
                PublicBean bean = BookApiClient.getInstance(view.getContext()).getChapterBusinessInfo(catelog.bookid, catelog.catelogid, addFlag, videoState);
                if (bean.isSuccess()) {
                    emitter.onSuccess(bean);
                } else {
                    emitter.onError(new Exception());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        requestManager.add("refreshBannerAdConfig", d);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        applyBannerConfig((ChapterBusinessInfo) o);
                    }

                    private void applyBannerConfig(ChapterBusinessInfo chapterBusinessInfo) {
                        view.setBannerAdConfig(chapterBusinessInfo.bannerAdConf);
                    }
                });
    }

    public final boolean isPaidChannel(String bindSource, String payStatus) {
        // && binds tighter than ||: sources "10" or "16" need payStatus "1", while "17", "18",
        // "27" and "28" pass alone; for example "10" with "0" is false and "17" with any status is
        // true.
        return (TextUtils.equals(bindSource, "10") || TextUtils.equals(bindSource, "16")) && TextUtils.equals(payStatus, "1")
                || TextUtils.equals(bindSource, "17") || TextUtils.equals(bindSource, "18") || TextUtils.equals(bindSource, "27")
                || TextUtils.equals(bindSource, "28");
    }

    public String getBookName() {
        // The name is taken from currentDoc.bookId; empty when no document is loaded.
        return (currentDoc == null || TextUtils.isEmpty(currentDoc.bookId))
                ? ""
                : currentDoc.bookId;
    }

    public void onEventMainThread(BookNoteEvent event) {
        // Keeps page highlights in step with note events: type 1 adds, 2 removes, 3 reloads all
        // notes; other types are ignored.
        if (event == null || event.bookNote == null) {
            return;
        }
        BookNote note = event.bookNote;
        int type = event.type;
        if (type == 1) {
            DzSelection selection = new DzSelection(note.startPos, note.endPos, note.showText, note.noteText);
            view.getReader().addSelection(selection);
        } else if (type == 2) {
            DzSelection selection = new DzSelection(note.startPos, note.endPos, note.showText, note.noteText);
            view.getReader().removeSelection(selection);
        } else if (type == 3) {
            view.getReader().refreshNotes();
        }
    }

    public void onEventMainThread(EventMessage message) {
        int requestCode = message.getRequestCode();
        // Request 400003 with type type_add_book_from_h5 marks the current book as shelved; 500000
        // finishes the reader; 410010 hides the ad view when one is set.
        if (requestCode == 400003
                && TextUtils.equals(message.getType(), "type_add_book_from_h5")) {
            // 加入书架
            if (currentDoc != null && !TextUtils.isEmpty(currentDoc.bookName)) {
                BookInfo insertBookInfo = new BookInfo();
                insertBookInfo.bookid = currentDoc.bookName;
                insertBookInfo.isAddBook = 2;
                insertBookInfo.time = "" + System.currentTimeMillis();
                BookDbHelper.updateBook(view.getContext(), insertBookInfo);
            }
        } else if (requestCode == 500000) {
            view.getHostActivity().finish();
        } else if (410010 == message.getRequestCode()) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置广告视图
     */
    public void setAdView(ADReaderView adView) {
        // Kept so event 410010 can hide it.
        this.adView = adView;
    }

    public void loadRecommendBook() {
        // The reply replaces recommendBook; errors are ignored and the previous value stays.
        Single.create(new SingleOnSubscribe() {
            @Override
            public void subscribe(SingleEmitter emitter) throws HttpRequestException, JSONException {

                String bookId = bookInfo != null ? bookInfo.bookid : null;
                emitter.onSuccess(BookApiClient.getInstance(view.getContext()).getRecommendBook(bookId));
            }
        }).compose(ThreadSchedulers.io())
                .subscribe(new SingleObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        setRecommended((RecommendBookBean) o);
                    }

                    private void setRecommended(RecommendBookBean recommendBookBean) {
                        recommendBook = recommendBookBean;
                    }
                });
    }
}
