/*
 * Runs the launch-time work for a screen reached through SignView. It checks the app's signing
 * certificate against a list of MD5 digests, sets up ad units from stored JSON, and sends launch
 * intents to a reader, a web player or a detail page. The network-backed methods (openReaderAsync,
 * playLetAsync, changeAdFree) load on the RxJava io scheduler and handle results on the Android
 * main thread, where they touch the view or start activities. State is shared through
 * AppPreferences, AppGlobals static fields such as accountInfo and userId, and the local book
 * database read through BookDbHelper. Several methods cast view.getContext() to Activity,
 * AbsLoadActivity or IssActivity, so the view must be backed by such an activity.
 */
package app.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import app.book.api.BookApiClient;
import app.chapter.AppServices;
import app.chapter.ComicLoadResult;
import app.image.AppGlobals;
import app.model2.BookRecord;
import app.presenter.view.SignView;
import app.tracking.SensorsEventTracker;
import app.tracking.StatisticsManager;
import app.util.AdMobManager;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.DeviceInfoUtil;
import app.util.EventReporter;
import app.util.FileUtils2;
import com.dalreren.utils.StringUtils;
import app.util.NetworkUtils;
import app.util.OfficialAccountTracker;
import app.util.RestorePayHelper;
import app.util.StorageUtils;
import app.util.UpstepHelper;
import app.util2.ThreadUtils;
import reader.launch.ReaderLauncher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.toast.ToastUtil;

import com.tormedex.AbsLoadActivity;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.GuideActivity;
import com.tormedex.activity.reader.ReaderUtils;
import com.tormedex.activity.skits.WebPlayLetActivity;
import com.tormedex.bean.CommonResultInfo;
import com.tormedex.bean.RewardAdInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.lib.utils.ALog;
import com.melroro.R;
import com.iss.app.IssActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own beyond the view and the signature lists; every call reads the current
 * preferences, globals and database.
 */
public class LaunchHandler {

    /**
     * Set once in the constructor; every context, activity, dialog and message in this class comes
     * through it, including the callbacks that run later on the main thread.
     */
    public SignView view;
    /**
     * Raw list of package names for which isSignatureValid skips the digest check; the constructor
     * fills it with a single entry.
     */
    public List whitelistPackages = new ArrayList();
    /**
     * md5签名值与此一致则通过签名校验
     */
    public String signatureMd5 = "e55227ef84dc3df395edd59d44941c8b";

    /**
     * 本地包名签名
     */
    public String[] knownSignatureHashes = {
            "e5321173a5b98b201d9c3db76978a3ac",
            "b3d9278cb39af3f2d5956ed8f9331a15",
            "5cbb0dedd6d247e12ed3208b0d7d2a4a",
            "bcb5302230cfa379d190c75437aacc46",
            "cb53e291e4d571de6aa715e55db8c675",
            "26873443474ef075e6360bef184a3d1f",
            "dbf895de20863da9f9ec1c7dc3026c6c",
            "9fa033029e3ae423f08094d9026c75c5",
            "7c5bff41c515287edd3227cbf89b9f84",
            "1e409c61270a6c99a25a58cb363f7618",
            "c43f219450ebb066c23b12a1e2e8260d",
            "f183552d44c40b0da5ed78bdad831031",
            "6d04d3d7e7f53ff21ab7ed3c806974f6",
            "03a07e1fc9b2969494fc4af874fb73a2",
            "4acf27dcdb41876919d37631f0f4164a",
            "dd92d4d551bc155c372af5e3a72e07ea",
            "bbdb20875918938d1a44dbd24ef02245",
            "bd0d9d12815908d7be02cf1033a28546",
            "8733dbe35eb453b3ba982f30c1926ae6",
            "aceb4bbfc73e75971845ecda670747a4",
            "bfffac420ada76f4a348260a13633a6d",
            "c0df5e1eb2d3d239706ba1c937c58429",
            "39f993755d73260ec9f5e49b7cdc300f",
            "0ee7c7693a8410794ef0a6a433eb97ee",
            "aa1590d369c7c49204c7fe1530d77b0d",
            "d8e753e68b99e22714844dc8a57390b6",
            "5904a7337cb3369fcc33c6b110e2f6b2",
            "7ce7a223f65d946e14d44be98fc05e93",
            "cc46622e353394ab571e95710d8a04d7",
            "bbdb20875918938d1a44dbd24ef02245",
            "a1b65a18de3af81acaa58a51e32fd246",
            "6588e334ffb9568e58eff2d5849473b4",
            "1c56db401c540aacbfba3dbe15ac57f5",
            "e15f1bd9ae06d55e81d51160e4629068",
            "8cfaaedef7a7e24a716732ff5428958f",
            "E89B158E4BCF988EBD09EB83F5378E87",
            "6398dd4887bfeed4ad98e8964d89b6b8",
            "2733ca03b83edd7cb407d305021e9325",
    };

    /**
     * A new instance whitelists exactly one package name.
     */
    public LaunchHandler(SignView view) {
        this.view = view;
        whitelistPackages.add("com.zhiyou.wnxsydq");
    }

    public final boolean isSignatureValid(Context context) {
        // The package name is looked up in the whitelist first; an empty name falls through to the
        // digest check.
        String pn = DeviceInfoUtil.getPackageName2(context);
        // 白名单不用校验
        if (!TextUtils.isEmpty(pn) && whitelistPackages != null && whitelistPackages.contains(pn)) {
            ALog.logInfo("无需进行签名校验");
            return true;
        }


        // Returns the first signing certificate as the char string from Signature.toCharsString,
        // or null if the package lookup failed.
        String signature = getSignature(context);

        if (!TextUtils.isEmpty(signature)) {

            // The MD5 of that string is compared first with each entry of knownSignatureHashes and
            // then with signatureMd5, using String.equals, so a match must be exact and
            // case-sensitive. Example: a digest equal to any list entry returns true inside the
            // loop, and the fallback is never reached.
            String md5sign = StringUtils.getMD5Str(signature, "");

            ALog.logDebug("md5sign:" + md5sign);

            for (String signatureHash : knownSignatureHashes) {
                if (signatureHash.equals(md5sign)) {
                    return true;
                }
            }
            return signatureMd5.equals(md5sign);
        } else {

            // When no signature string is available, the gap is reported with code "21" and the
            // package name, and the check counts as passed, so launch is not blocked.
            UpstepHelper.requestUpstepForced(context, "21", "Main2Activity没获取到签名信息!" + context.getPackageName(), null);
            return true;
        }
    }

    public final String getSignature(Context context) {
        try {
            // GET_SIGNATURES makes PackageManager fill the signatures array; only element 0 is
            // read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (null != packageInfo) {
                return packageInfo.signatures[0].toCharsString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is logged and the method returns null, which sends
            // isSignatureValid down its missing-signature branch.
            ALog.printStackTrace(e);
        }
        return null;
    }

    /**
     * 验证签名，如果不对就退出应用
     */
    public final void verifySignature(Context context) {
        // On failure it records a user action, then sends a forced report with the package name
        // and at most 20 characters of the signature, then asks the view for its dialog. Example:
        // a 700-character signature string is cut to its first 20 characters.
        if (!isSignatureValid(context)) {
            // 对签名进行md5 没通过 进行记录
            EventReporter.reportUserAction(context, "tcnotsignlegal");
            String signature = getSignature(context);
            String sig = null;
            if (signature != null && signature.length() > 20) {
                sig = signature.substring(0, 20);
            } else {
                sig = signature;
            }
            UpstepHelper.requestUpstepForced(context, "21", "Main2Activity签名验证没通过!" + context.getPackageName() + "-" + sig, null);
            // The dialog itself comes from the view; showSignDialog in this class builds one whose
            // only button exits the app.
            view.showSignLegalDialog();
        }
    }

    public void handleAdInfo() {
        // Parses the stored JSON array into RewardAdInfo entries. Three flags make the first
        // matching entry win in each group. Positions 1–3 named "Admob" start the SDK with that
        // unit id. The first entry at position 4 or 5 claims the feed slot even when it is not
        // Admob, and then no feed loads. Example: [{position 4, other network}, {position 5,
        // Admob}] loads no feed.
        String adInfo = AppPreferences.getInstance().getAdmobInfo();
        boolean isInitMobFeedAd = false;
        boolean isInitInterstitialAdId = false;
        boolean isInitMobAd = false;

        if (!TextUtils.isEmpty(adInfo)) {
            ALog.logTag("adinfo", adInfo);
            JSONArray jsonArray = null;
            try {
                // Malformed JSON leaves jsonArray null, so the loop is skipped and only the
                // fallback initialization below runs.
                jsonArray = new JSONArray(adInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject != null) {
                        RewardAdInfo adInfo1 = new RewardAdInfo();
                        adInfo1.parseJSON(jsonObject);
                        if ((adInfo1.position == 1 || adInfo1.position == 2 || adInfo1.position == 3) && "Admob".equals(adInfo1.adName) && !isInitMobAd) {
                            isInitMobAd = true;
                            AdMobManager.getInstance().initAdMob(view.getActivity(), adInfo1.advertisingUnitId);
                        }
                        if ((adInfo1.position == 4 || adInfo1.position == 5) && !isInitMobFeedAd) {
                            isInitMobFeedAd = true;
                            if ("Admob".equals(adInfo1.adName)) {
                                AdMobManager.getInstance().loadFeed(view.getActivity(), adInfo1.advertisingUnitId);
                            }
                        }
                        // 插屏广告的id 7
                        if (adInfo1.position == 7 && !TextUtils.isEmpty(adInfo1.advertisingUnitId) && !isInitInterstitialAdId) {
                            isInitInterstitialAdId = true;
                            AppPreferences.getInstance().setInterstitialAdId(adInfo1.advertisingUnitId);
                            // The load is posted on ThreadUtils with a 500 ms delay, and the
                            // runnable reads view.getActivity() when it runs, not when it is
                            // posted.
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdMobManager.getInstance().loadInterstitial(view.getActivity(), adInfo1.advertisingUnitId);
                                }
                            }, 500);

                        }
                    }
                }
            }
        }
        // Without a position 1–3 Admob entry the SDK is started with an empty unit id, so
        // initAdMob runs exactly once per handleAdInfo call.
        if (!isInitMobAd) {
            AdMobManager.getInstance().initAdMob(view.getActivity(), "");
        }
        // The stored config is cleared after processing, so a later call without new config does
        // only the fallback initialization.
        AppPreferences.getInstance().setAdmobInfo("");
    }

    /**
     * 续读处理
     *
     * @param intent 启动意图
     */
    public void handleIntent(Intent intent) {
        // A null intent is ignored. Branches are tried in this order: goWhere 1–3 with a non-empty
        // goBookId, then openFrom "shortcut", then goWhere 4 with goUrl. Example: goWhere 4
        // together with openFrom "shortcut" takes the shortcut branch, and goUrl is never opened.
        if (null == intent) {
            return;
        }
        int goWhere = intent.getIntExtra("goWhere", -1);
        String goBookId = intent.getStringExtra("goBookId");
        String openFrom = intent.getStringExtra("openFrom");
        String bookid = intent.getStringExtra("bookid");
        intent.getStringExtra("openBookid");

        String goChapterId = intent.getStringExtra("goChapterId");
        String goUrl = intent.getStringExtra("goUrl");
        // Missing extras default to -1 for goChapterPos and 7 for goFrom, and both are passed on
        // to ReaderLauncher.
        long goChapterPos = intent.getLongExtra("goChapterPos", -1);
        int goFrom = intent.getIntExtra("goFrom", 7);
        if ((1 == goWhere || 2 == goWhere || 3 == goWhere) && !TextUtils.isEmpty(goBookId)) {
            // "launcherShortcut" goes through openLauncherBook, which can fall back to the
            // network; any other openFrom opens straight through ReaderLauncher with goWhere
            // passed on.
            if (TextUtils.equals("launcherShortcut", openFrom)) {
                openLauncherBook(goBookId);
            } else {
                ReaderLauncher.openBookWithFrom((Activity) (view.getContext()), goWhere, -1, goBookId, goChapterId, goChapterPos, true, goFrom);
            }
        } else if ("shortcut".equals(openFrom)) {
            //桌面快捷方式
            if (!TextUtils.isEmpty(bookid)) {
                // This branch uses the bookid extra, not goBookId, and opens the book only when
                // both the book and its current chapter exist locally; otherwise nothing happens.
                BookInfo bookInfo = BookDbHelper.findBookInfo(view.getContext(), bookid);
                if (bookInfo != null) {
                    CatelogInfo catelogInfo = BookDbHelper.findCatalogInfo(view.getContext(), bookInfo.bookid, bookInfo.currentCatelogId);
                    if (catelogInfo != null) {
                        ReaderUtils.intoReader(view.getContext(), catelogInfo, catelogInfo.currentPos);
                    }
                }
            } else {
                ALog.logWarn("cmt---bookid为空");
            }

        } else if (4 == goWhere) {

            // goWhere 4 with an empty goUrl returns without opening anything.
            if (TextUtils.isEmpty(goUrl)) {
                return;
            }
            CenterDetailActivity.show(view.getContext(), goUrl);
        }
    }

    public final void openLauncherBook(String goBookId) {
        // Only an IssActivity host goes on, because the loading dialog calls come from that class;
        // a null or other host returns quietly.
        Activity activity = (Activity) view.getContext();
        if (activity == null || !(activity instanceof IssActivity)) {
            return;
        }
        IssActivity loadActivity = (IssActivity) activity;
        if (TextUtils.isEmpty(goBookId)) {
            return;
        }
        loadActivity.showDialog();
        BookInfo bookInfo = BookDbHelper.findBookInfo(loadActivity, goBookId);
        if (bookInfo != null) {
            CatelogInfo catelogInfo = BookDbHelper.findCatalogInfo(loadActivity, bookInfo.bookid, bookInfo.currentCatelogId);
            // The local chapter is used only when it exists and isAvailable(); otherwise
            // openReaderAsync loads the continue chapter from the network.
            if (catelogInfo == null || !catelogInfo.isAvailable()) {
                // 本地数据库没数据,请求接口
                openReaderAsync(activity, goBookId);
            } else {
                ReaderUtils.intoReader(loadActivity, catelogInfo, catelogInfo.currentPos);
            }
        } else {
            // 本地数据库没数据,请求接口
            openReaderAsync(activity, goBookId);
        }
        // Runs right after openReaderAsync has only subscribed, so the dismissal does not wait for
        // the network result.
        loadActivity.dissMissDialog();
    }

    public void continueReading(String continueId) {
        // Opens only when the book and its current chapter record both exist locally. After
        // continueReadBook, markQdnzsStatus records the book id. The context must be an
        // AbsLoadActivity.
        if (!TextUtils.isEmpty(continueId)) {
            BookInfo bookInfo = BookDbHelper.findBookInfo(view.getContext(), continueId);
            // 判断书籍有没有删
            if (bookInfo != null) {
                CatelogInfo catelogInfo = BookDbHelper.findCatalogInfo(view.getContext(), bookInfo.bookid, bookInfo.currentCatelogId);
                if (catelogInfo != null) {
                    ReaderUtils.continueReadBook((AbsLoadActivity) (view.getContext()), bookInfo);
                    AppPreferences.initWithContext(view.getContext()).markQdnzsStatus(bookInfo.bookid);
                }
            }
        }
    }

    /**
     * 弹出签名不正确提示框
     */
    public void showSignDialog() {
        // The dialog is not cancelable, so back and outside touches do not close it. Its one
        // button dismisses it and exits through finishAndExit.
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle(R.string.sign_title);
        // The message is the app name placed between two string resources.
        builder.setMessage(view.getContext().getString(R.string.sign_tips_1) + view.getContext().getString(R.string.app_name) + view.getContext().getString(R.string.sign_tips_2));
        builder.setNegativeButton(R.string.sign_quit_app, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ReaderLauncher.finishAndExit((Activity) view.getContext(), true);
            }
        });
        builder.setCancelable(false);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The cancel listener fires only on a programmatic cancel(); the exit is then
                // posted 300 ms later on the Looper of the thread that cancelled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ReaderLauncher.finishAndExit((Activity) view.getContext(), true);
                    }
                }, 300);
            }
        });
        builder.show();
    }

    /**
     * 恢复购买的商品订单
     */
    public void restorePurchase() {
        // Restore runs only with a network connection and a non-empty stored user id; otherwise it
        // returns silently.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
            return;
        }
        if (TextUtils.isEmpty(AppPreferences.getInstance().getUserId())) {
            return;
        }
        RestorePayHelper.getInstance().startRestore(view.getActivity(), "GOOGLE_PAY_RESTORE");
    }

    public void directOpenReader(String bookId, String chapterId, String type) {

        ALog.logTag("directOpenReader", "sbConfigBid=" + bookId + ";chapterId=" + chapterId + ";type=" + type);

        // Opens a book pulled up from outside the app, but only if it exists in the local
        // database; an unknown or empty bookId does nothing.
        AppPreferences appPreferences = AppPreferences.initWithContext(view.getContext());
        if (!TextUtils.isEmpty(bookId)) {
            BookInfo bookInfo = BookDbHelper.findBookInfo(view.getContext(), bookId);
            if (bookInfo != null) {
                CatelogInfo catelogInfo = BookDbHelper.findCatalogInfo(view.getContext(), bookInfo.bookid, chapterId);
                if (catelogInfo != null) {
                    // A locally known chapterId replaces currentCatelogId on the in-memory
                    // BookInfo that continueReadBook and the player receive below.
                    bookInfo.currentCatelogId = chapterId;
                }
                // Both globals are set to the same fixed label before the pull result is tracked.
                AppGlobals.setTestHost("单本书拉起");
                AppGlobals.setDeviceKey("单本书拉起");
                boolean isPlayLet = false;

                // accountInfo is optional; when it is null, no pull result is tracked and the VIP
                // rule below cannot apply.
                BookRecord accountInfo = AppGlobals.accountInfo;

                if (accountInfo != null) {
                    // VIP status or a play-let book makes isPlayLet true, and that value goes into
                    // both the tracking call and reportOpen.
                    isPlayLet = accountInfo.isVip || bookInfo.isPlayLet();
                    SensorsEventTracker.getInstance().trackPullResult(accountInfo.bookStatus, 1, accountInfo.bookSource, "Success", accountInfo.bookKey, accountInfo.lastReadPos, accountInfo.bookType, isPlayLet);
                }

                // The second isPlayLet() check covers a null accountInfo, where the flag stays
                // false. Example: with no accountInfo and a play-let book, the player still opens.
                if (isPlayLet || (bookInfo.isPlayLet())) {
                    // The player starts at the requested chapter when it exists locally, otherwise
                    // at the book's stored current chapter.
                    if (catelogInfo != null) {
                        WebPlayLetActivity.show(view.getActivity(), bookId, catelogInfo.catelogid);
                    } else {
                        WebPlayLetActivity.show(view.getActivity(), bookId, bookInfo.currentCatelogId);
                    }
                } else {
                    ReaderUtils.continueReadBook((AbsLoadActivity) (view.getContext()), bookInfo);
                }

                // After opening, it sets a per-book opened flag keyed "dz.sp.sb.open.bid" plus the
                // id, records the pull-up and its hour, and empties the clip book and chapter
                // keys.
                appPreferences.putBooleanValue("dz.sp.sb.open.bid" + bookId, true);
                appPreferences.addPullUpBid(bookId);
                appPreferences.initPullBookHour(bookId);
                appPreferences.putStringValue("dz.sp.clip.bookid", "");
                appPreferences.putStringValue("dz.sp.clip.chapterId", "");
                // The open event is reported only when type is non-empty.
                if (!TextUtils.isEmpty(type)) {
                    reportOpen(bookId, type, isPlayLet);
                }
                // accountInfo is used once and then reset, so a later call without new info skips
                // tracking and the VIP rule.
                AppGlobals.accountInfo = null;
            }
        }
    }

    /**
     * 异步调用续读接口
     *
     * @param continueId 续读的书籍id
     */
    public final void openReaderAsync(final Activity activity, final String continueId) {
        // loadContinueChapter runs on the io scheduler, and its result or exception is handled on
        // the main thread. Every failure path shows the same load-fail toast.
        Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                try {
                    ComicLoadResult comicLoadResult = AppServices.getInstance().loadContinueChapter(activity, continueId, true);
                    emitter.onNext(comicLoadResult);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComicLoadResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ComicLoadResult comicLoadResult) {
                openCatalog(comicLoadResult);
            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown by loadContinueChapter lands here as a toast; nothing is
                // retried.
                ToastUtil.showShort(R.string.preload_load_fail);
            }

            private void openCatalog(ComicLoadResult comicLoadResult) {
                // Success needs a non-null result, isSuccess() and a bookCatalog. The chapter is
                // then read again from the database, so the reader opens at the locally stored
                // currentPos.
                if (comicLoadResult != null && comicLoadResult.isSuccess() && comicLoadResult.bookCatalog != null) {
                    CatelogInfo catelogInfo = comicLoadResult.bookCatalog;
                    catelogInfo = BookDbHelper.findCatalogInfo(activity, catelogInfo.bookid, catelogInfo.catelogid);
                    if (catelogInfo != null) {
                        ReaderUtils.intoReader(activity, catelogInfo, catelogInfo.currentPos);
                    } else {
                        ToastUtil.showShort(R.string.preload_load_fail);
                    }
                } else {
                    ToastUtil.showShort(R.string.preload_load_fail);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void reportOpen(String bid, String type, boolean isPlayLet) {
        // Sends the "hwdbs" event with bid, type and isPlayLet as "1" or "0". Example: isPlayLet
        // false sends "0".
        Map<String, String> params = new HashMap<>();
        params.put("bid", bid);
        params.put("type", type);
        params.put("isPlayLet", isPlayLet ? "1" : "0");
        StatisticsManager.getInstance().logEvent("hwdbs", params, "");
    }

    public void playLetAsync(final Activity activity, final String bookId) {

        // Needs an IssActivity, because the loading dialog is dismissed on completion or error;
        // this method never shows that dialog itself.
        if (!(activity instanceof IssActivity)) {
            return;
        }
        final IssActivity loadActivity = (IssActivity) activity;
        Observable.create(new ObservableOnSubscribe<ComicLoadResult>() {
            @Override
            public void subscribe(ObservableEmitter<ComicLoadResult> emitter) {
                try {
                    String adInfo = "";
                    // The ad info passed to loadChapterInfo is the string form of
                    // OfficialAccountTracker.currentInfo, or empty when that is null.
                    if (OfficialAccountTracker.currentInfo != null) {
                        adInfo = OfficialAccountTracker.currentInfo.toString();
                        if (TextUtils.isEmpty(adInfo)) {
                            adInfo = "";
                        }
                    }

                    // catalogId stays null when the book is not in the local database, and is
                    // passed on as null.
                    String catalogId = null;
                    BookInfo bookInfo = BookDbHelper.findBookInfo(activity, bookId);
                    if (bookInfo != null) {
                        catalogId = bookInfo.currentCatelogId;
                    }
                    ComicLoadResult comicLoadResult = AppServices.getInstance().loadChapterInfo(activity, bookId, catalogId, false, adInfo);
                    emitter.onNext(comicLoadResult);
                    // onComplete follows onNext, so the dialog is dismissed only after openPlayLet
                    // has run on the main thread.
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ComicLoadResult>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ComicLoadResult comicLoadResult) {
                openPlayLet(comicLoadResult);
            }

            private void openPlayLet(ComicLoadResult comicLoadResult) {
                // The player opens only when the load succeeded, the chapter exists locally and
                // isCanPlayLet() is true; otherwise nothing happens except dismissing the dialog.
                if (comicLoadResult != null && comicLoadResult.isSuccess() && comicLoadResult.bookCatalog != null) {
                    CatelogInfo catelogInfo = BookDbHelper.findCatalogInfo(activity, bookId, comicLoadResult.bookCatalog.catelogid);
                    if (catelogInfo != null && catelogInfo.isCanPlayLet()) {
                        // Starts from view.getActivity(), not from the activity argument.
                        WebPlayLetActivity.show(view.getActivity(), bookId, catelogInfo.catelogid);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                loadActivity.dissMissDialog();
            }

            @Override
            public void onComplete() {
                loadActivity.dissMissDialog();
            }
        });
    }

    /**
     * 异步请求切换为免广告用户
     */
    public void changeAdFree(final String id) {
        Observable.create(new ObservableOnSubscribe<CommonResultInfo>() {
            @Override
            public void subscribe(ObservableEmitter<CommonResultInfo> emitter) {
                try {
                    // fetchCommonResultById runs on the io scheduler; the result is applied on the
                    // main thread.
                    CommonResultInfo resultInfo = BookApiClient.getInstance(view.getContext()).fetchCommonResultById(id);
                    emitter.onNext(resultInfo);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommonResultInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonResultInfo commonResultInfo) {
                handleAdFreeResult(commonResultInfo);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // A thrown exception always shows the resource message, never a server message.
                view.showMessage(view.getContext().getString(R.string.str_changeadfree_failed));
            }

            private void handleAdFreeResult(CommonResultInfo commonResultInfo) {
                // Success needs both isSuccess() and isChangeSuccess(). It marks the user as
                // ad-free, stores the cause, sets six login award counters to 0, replaces
                // AppGlobals.userId with msg and posts event 410009.
                if (commonResultInfo != null && commonResultInfo.isSuccess() && commonResultInfo.isChangeSuccess()) {
                    AppPreferences mAppPreference = AppPreferences.initWithContext(view.getContext());
                    mAppPreference.setAdFreeUser(1);
                    mAppPreference.setAdFreeCause(commonResultInfo.cause);
                    mAppPreference.putIntValue("dz.login.wx.award", 0);
                    mAppPreference.putIntValue("dz.login.qq.award", 0);
                    mAppPreference.putIntValue("dz.login.sina.award", 0);
                    mAppPreference.putIntValue("dz.login.phone.award", 0);
                    mAppPreference.putIntValue("dz.login.cmcc.award", 0);
                    mAppPreference.putIntValue("dz.login.oppo.award", 0);
                    AppGlobals.userId = commonResultInfo.msg;
                    EventBusUtils.sendMessage(410009, "", null);
                } else {
                    // On failure a non-empty server msg replaces the resource message. Example: a
                    // null result shows the resource text.
                    String tips = view.getContext().getString(R.string.str_changeadfree_failed);
                    if (commonResultInfo != null && !TextUtils.isEmpty(commonResultInfo.msg)) {
                        tips = commonResultInfo.msg;
                    }
                    view.showMessage(tips);
                }
            }
        });
    }

    public void onAppOpen(Intent intent) {
        // Signature verification runs first, then event 10020 goes out, then cache-file
        // preallocation may start.
        verifySignature(view.getContext());

        EventBusUtils.sendMessage(10020, "AppOpenAdManager", null);

        String from = "";
        if (intent.getExtras() != null) {
            // Extras without a "from" key give null here; null never equals the GuideActivity
            // name, so preallocation still runs.
            from = (String) intent.getExtras().get("from");
        }
        if (StorageUtils.isExternalStorageMounted() && !GuideActivity.class.getName().equals(from)) {

            // Preallocation runs on a background thread, and only when external storage is mounted
            // and the launch did not come from GuideActivity.
            ThreadUtils.runOnBackground(new Runnable() {
                @Override
                public void run() {
                    FileUtils2.getInstance().preallocateCacheFile(view.getContext(), "melroro/empty.system");
                }
            });
        }
    }

    /**
     * Static accessor for the view field of the given instance; a null argument throws.
     */
    public static SignView getView(LaunchHandler that) {
        return that.view;
    }
}
