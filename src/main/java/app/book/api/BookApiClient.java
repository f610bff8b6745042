/*
 * Wraps an ApiClient and a ResponseParser behind one process-wide object and turns each server
 * call into a typed result bean. Most public methods take the same two steps: call one netApi
 * method to get the raw response text, then either pass it to a jsonParser method or build a fresh
 * bean and call that bean's own parseJSON on a JSONObject made from the text. Network failures
 * reach the caller as HttpRequestException and malformed text as JSONException, except in the two
 * methods that run on AsyncExecutor, which catch their errors. A few methods add local logic:
 * caching one template response, choosing a field list from flags and a stored preference,
 * collecting book ids from the local database, and checking for a logged-in user first.
 */
package app.book.api;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.async.AsyncExecutor;
import app.chapter.DownloadFileInfo;
import app.image.AppGlobals;
import app.image.ChapterResponse;
import app.util.AppPreferences;
import app.util.BookDbHelper;
import app.util.FileUtils2;
import app.util2.StringUtils2;

import com.tormedex.activity.discover.DiscoverInfo;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.AdMobRewardInfo;
import com.tormedex.bean.AutoSearchLenovoBeanInfo;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.BookTurnInfo;
import com.tormedex.bean.BookstoreSearchBeanInfo;
import com.tormedex.bean.CancelOrOpenAutoPayVipBeanInfo;
import com.tormedex.bean.CellRechargeInfo;
import com.tormedex.bean.ChapterBusinessInfo;
import com.tormedex.bean.ChaseRecommendBeanInfo;
import com.tormedex.bean.CheckClipBean;
import com.tormedex.bean.CloudShelfReadingRecordBean;
import com.tormedex.bean.ComicChapterBeanInfo;
import com.tormedex.bean.CommonListBookBeanInfo;
import com.tormedex.bean.CommonResultInfo;
import com.tormedex.bean.ConsumeBookSumBeanInfo;
import com.tormedex.bean.ConsumeSecondBeanInfo;
import com.tormedex.bean.ConsumeThirdBeanInfo;
import com.tormedex.bean.CouponListInfo;
import com.tormedex.bean.DoTaskGiveGiftBeanInfo;
import com.tormedex.bean.EmailResult;
import com.tormedex.bean.FastOpenBook;
import com.tormedex.bean.GeXinResBeanInfo;
import com.tormedex.bean.IPUAResult;
import com.tormedex.bean.Interface9000BeanInfo;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.MainTypeBean;
import com.tormedex.bean.MainTypeDetailBean;
import com.tormedex.bean.MakeUp230BeanInfo;
import com.tormedex.bean.MakeUp231BeanInfo;
import com.tormedex.bean.MissContentBeanInfo;
import com.tormedex.bean.NewRechargeRecordBeanInfo;
import com.tormedex.bean.OrderSubmitTaskInfo;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.bean.PluginsBean;
import com.tormedex.bean.PublicBean;
import com.tormedex.bean.PublicResBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.bean.ReCommandCommonBean;
import com.tormedex.bean.RecommendBookBean;
import com.tormedex.bean.ShelfRcbBooksInfo;
import com.tormedex.bean.SpecialPayBean;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.bean.SubAward;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.bean.UserInfoBean;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.VipRewardInfo;
import com.tormedex.bean.VouchersListBeanInfo;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.bean.comment.BookCommentSendResultInfo;
import com.tormedex.bean.comment.BookCommentUserStatusInfo;
import com.tormedex.bean.comment.BookOperationCommentResultInfo;
import com.tormedex.bean.order.ComicPreloadLoadBeanInfo;
import com.tormedex.bean.order.LoadAlreadyBeanInfo;
import com.tormedex.bean.order.PreloadLoadChapterBeanInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.tormedex.bean.search.RecommendBook;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.BookListByTypeResBeanInfo;
import com.tormedex.database.bean.HttpCacheInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.netbean.NetbeanParsePublic;
import com.iss.httpclient.core.HttpRequestException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state beyond its four fields, so concurrent calls share the same netApi and
 * jsonParser instances.
 */
public class BookApiClient {
    /**
     * Volatile so that a thread reading a non-null reference in getInstance also sees the fields
     * the constructor set.
     */
    public static volatile BookApiClient instance;
    /**
     * Performs the HTTP requests and returns raw response strings; every fetch, submit and report
     * method here goes through it.
     */
    public ApiClient netApi;
    /**
     * Converts raw response text into beans for the methods that don't parse the response
     * themselves.
     */
    public ResponseParser jsonParser;
    /**
     * Kept as the application context so that preference lookups made later don't hold on to an
     * activity passed to the constructor.
     */
    public Context appContext;

    /**
     * Builds netApi and jsonParser from the context exactly as it was passed in, and stores only
     * appContext as the application context.
     */
    public BookApiClient(Context context) {
        this.netApi = new ApiClient(context);
        this.jsonParser = new ResponseParser(context);
        this.appContext = context.getApplicationContext();
        try {
            // Marker files on external storage switch the API host and enable debug logging
            String dzTestPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/samplenettest";
            String dzYfbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/samplenetyfb";
            // The test marker is checked first, so if both marker files exist the test host is
            // used and the staging marker is ignored.
            if (FileUtils2.isFileExists(dzTestPath)) {
                ApiHostConfig.setHost(context, "test-server.example", true);
                ALog.setDebugMode(true);
            } else if (FileUtils2.isFileExists(dzYfbPath)) {
                ApiHostConfig.setHost(context, "staging-server.example", true);
                ALog.setDebugMode(true);
            }
        } catch (Exception e) {
            // A failure while reading external storage or switching the host is only printed, so
            // the client is still created with its default host.
            e.printStackTrace();
        }
    }

    /**
     * The first caller's context is the one the singleton is built from; any context passed in
     * later calls is ignored once the instance exists.
     */
    public static BookApiClient getInstance(Context context) {
        if (instance == null) {
            synchronized (BookApiClient.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and entering the block.
                if (instance == null) {
                    instance = new BookApiClient(context);
                }
            }
        }
        return instance;
    }

    /**
     * Static accessor that the anonymous Runnables below use to reach netApi through
     * BookApiClient.this.
     */
    public static ApiClient getNetApi(BookApiClient client) {
        return client.netApi;
    }

    /**
     * Static accessor that the background Runnable uses to reach jsonParser.
     */
    public static ResponseParser getJsonParser(BookApiClient client) {
        return client.jsonParser;
    }

    /**
     * Builds or returns the singleton from the context that AppGlobals holds, for callers that
     * have no context of their own.
     */
    public static BookApiClient getInstanceForApp() {
        return getInstance(AppGlobals.getAppContext());
    }

    /**
     * Returns the unparsed response of netApi.reportActivation for the given url, leaving any
     * interpretation to the caller.
     */
    public String fetchRaw(String url) throws HttpRequestException {
        return netApi.reportActivation(url);
    }

    /**
     * The third argument is not used here; it is passed through unchanged to
     * netApi.fetchBookInfoWithWx.
     */
    public BookInfoResBeanInfo fetchBookInfo(String bookId, int startFailureId, Object unused) throws HttpRequestException, JSONException {
        String json = netApi.fetchBookInfoWithWx(bookId, startFailureId, unused);
        return jsonParser.parseBookInfoRes(json);
    }

    /**
     * Fires the request and discards whatever the server returns; only a request failure is
     * reported, as an exception.
     */
    public void notifyServer(String url) throws HttpRequestException {
        netApi.fetchByPath(url);
    }

    /**
     * Returns the shared request parameter map that ApiClient.buildPublicParams builds with a
     * false flag.
     */
    public Map getCommonParams() {
        return ApiClient.buildPublicParams(false);
    }

    /**
     * The list and the three other arguments go straight to netApi.fetchShelfRecommend, and the
     * result is parsed by a new ShelfRcbBooksInfo.
     */
    public ShelfRcbBooksInfo fetchShelfRecommendBooks(List europeTitleMap, String nativeString, String sumLength, int num) throws HttpRequestException, JSONException {
        String json = netApi.fetchShelfRecommend(europeTitleMap, nativeString, sumLength, num);
        ShelfRcbBooksInfo shelfRcbBooksInfo = new ShelfRcbBooksInfo();
        return shelfRcbBooksInfo.parseJSON(new JSONObject(json));
    }

    /**
     * Logs the full raw response at debug level before parsing it, which helps when comparing
     * server output with the parsed list.
     */
    public BookListByTypeResBeanInfo fetchBookListByType(String parseTip, String pushProxyEnable, String push, String pushIp) throws HttpRequestException, JSONException {
        String response = netApi.fetchListPage(parseTip, pushProxyEnable, push, pushIp);
        ALog.logD("类型获取的书籍列表接口数据：" + response);
        return jsonParser.parseBookListByType(response);
    }

    /**
     * Passes all five arguments through in the same order, logs the raw search response, then
     * parses it with jsonParser.
     */
    public BookstoreSearchResultBeanInfo searchBookstore(String clickParse, String data, String searchFile, String openMonetization, String statusCode) throws HttpRequestException, JSONException {
        String response = netApi.fetchSearchBookResult(clickParse, data, searchFile, openMonetization, statusCode);
        ALog.logD("getSearchBookList:搜索接口数据： " + response);
        return jsonParser.parseBookstoreSearchResult(response);
    }

    /**
     * Parses the response from netApi.fetchNextPage into a new ConsumeSecondBeanInfo.
     */
    public ConsumeSecondBeanInfo fetchConsumeSecond(String clickParse, String data, String searchFile) throws HttpRequestException, JSONException {
        String json = netApi.fetchNextPage(clickParse, data, searchFile);
        ConsumeSecondBeanInfo beanInfo = new ConsumeSecondBeanInfo();
        return beanInfo.parseJSON(new JSONObject(json));
    }

    /**
     * The int version is the last argument forwarded to netApi.fetchSubCategory; the response is
     * parsed as a rank-top result.
     */
    public RankTopResBeanInfo fetchRankTop(String num, String openParse, String page, String pro, int version) throws HttpRequestException, JSONException {
        String rankResponse = netApi.fetchSubCategory(num, openParse, page, pro, version);
        return jsonParser.parseRankTop(rankResponse);
    }

    /**
     * Takes no arguments; the response of netApi.fetchCachedConfig is logged at info level before
     * it is parsed.
     */
    public SpecialPayBean fetchSpecialPay() throws HttpRequestException, JSONException {
        String response = netApi.fetchCachedConfig();
        ALog.logI("服务器返回SpecialPayBean: " + response);
        return jsonParser.parseSpecialPay(response);
    }

    /**
     * Returns null in two cases: when clickParse is anything but "1", and when the response is
     * empty; the request is still sent either way.
     */
    public List fetchSpecialList(String clickParse, String data) throws HttpRequestException, JSONException {
        String response = netApi.fetchByTypeAndId(clickParse, data);
        ALog.logI("服务器返回SpecialLsitBean: " + response);
        // The literal "1" comes first in the equals call, so a null clickParse gives false rather
        // than an exception.
        if ("1".equals(clickParse) && !TextUtils.isEmpty(response)) {
            return jsonParser.parseBookInfoBySpecialBlockList(response);
        }
        return null;
    }

    /**
     * Forwards the three strings and statDuration to netApi.fetchBindPhoneInfo and parses the
     * result as a recharge list.
     */
    public RechargeListBeanInfo fetchRechargeList(String num, String casId, String uuid, int statDuration) throws HttpRequestException, JSONException {
        String response = netApi.fetchBindPhoneInfo(num, casId, uuid, statDuration);
        return jsonParser.parseRechargeList(response);
    }

    /**
     * Parses the response from netApi.fetchIndexedItem into a new ConsumeBookSumBeanInfo.
     */
    public ConsumeBookSumBeanInfo fetchConsumeBookSum(String spendParse) throws HttpRequestException, JSONException {
        String json = netApi.fetchIndexedItem(spendParse);
        ConsumeBookSumBeanInfo beanInfo = new ConsumeBookSumBeanInfo();
        return beanInfo.parseJSON(new JSONObject(json));
    }

    /**
     * Fetches a template list and, only when parsing gives a successful result, saves the raw
     * response in the local HTTP cache through BookDbHelper.
     */
    public TempletsInfo fetchTempletsCached(Context context, String number, int openType, String template) throws HttpRequestException, JSONException {
        String json = netApi.fetchChannelList(number, openType, template);
        TempletsInfo info = new TempletsInfo().parseJSON(new JSONObject(json));
        // Failed or unparsed results are returned without being cached, so a bad response never
        // replaces a good cached one.
        if(info != null && info.isSuccess()) {
            HttpCacheInfo beanInfo = new HttpCacheInfo();
            // The int 258 is concatenated with the string, giving a key such as "25812" for number
            // "12"; a null number gives "258null".
            beanInfo.url = 258 + number;
            beanInfo.response = json;
            // The creation time is stored as the decimal string of the current epoch milliseconds.
            beanInfo.gmt_create = "" + System.currentTimeMillis();
            BookDbHelper.saveHttpCache(context,beanInfo);
        }
        return info;
    }

    /**
     * Returns the raw text from netApi.fetchBookIntro without parsing it.
     */
    public String fetchText(String num) throws HttpRequestException {
        return netApi.fetchBookIntro(num);
    }

    /**
     * Takes no arguments and logs the raw response before parsing it into a bookstore search bean.
     */
    public BookstoreSearchBeanInfo fetchSearchPage() throws HttpRequestException, JSONException {
        String response = netApi.fetchSexRecommend();
        ALog.logD("搜索页的接口数据：" + response);
        return jsonParser.parseBookstoreSearch(response);
    }

    /**
     * Shortcut for fetchMakeUp with the single field id "f1".
     */
    public MakeUp230BeanInfo fetchMakeUp230F1() throws HttpRequestException, JSONException {
        return fetchMakeUp("f1");
    }

    /**
     * The raw response is logged at verbose level, then parsed by a new reward bean.
     */
    public AdMobRewardInfo fetchAdMobReward(String adId, String extra) throws HttpRequestException, JSONException {
        String json = netApi.unlockVideoChapter(adId, extra);
        AdMobRewardInfo info = new AdMobRewardInfo();
        ALog.logV("call=408:" + json);
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * The type string alone selects what the request does; the response is parsed into a new
     * CancelOrOpenAutoPayVipBeanInfo.
     */
    public CancelOrOpenAutoPayVipBeanInfo cancelOrOpenAutoPayVip(String type) throws HttpRequestException, JSONException {
        String json = netApi.fetchByType(type);
        CancelOrOpenAutoPayVipBeanInfo info = new CancelOrOpenAutoPayVipBeanInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * page and type are forwarded to netApi.fetchCoupons; each call returns a new CouponListInfo.
     */
    public CouponListInfo getCouponList(int page, String type) throws HttpRequestException, JSONException {
        String json = netApi.fetchCoupons(page, type);
        CouponListInfo info = new CouponListInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Both task id and extra are sent; the raw response is logged at info level before it is
     * parsed.
     */
    public DoTaskGiveGiftBeanInfo doTaskGiveGift(String taskId, String extra) throws HttpRequestException, JSONException {
        String json = netApi.fetchAidType(taskId, extra);
        ALog.logI("call=223 json:" + json);
        return jsonParser.parseDoTaskGiveGift(json);
    }

    /**
     * Same request as doTaskGiveGift with an empty string as the extra argument.
     */
    public DoTaskGiveGiftBeanInfo doTaskGiveGiftSingle(String taskId) throws HttpRequestException, JSONException {
        String json = netApi.fetchAidType(taskId, "");
        ALog.logI("call=223 json:" + json);
        return jsonParser.parseDoTaskGiveGift(json);
    }

    /**
     * Returns the single string that jsonParser.parseIpAddress pulls out of the response, not a
     * bean.
     */
    public String fetchUserState() throws HttpRequestException, JSONException {
        String json = netApi.fetchSourceIp();
        return jsonParser.parseIpAddress(json);
    }

    /**
     * Reads every local book, joins the ids that pass the filter into one comma-separated string,
     * and sends it in a single request.
     */
    public LoginStatuCloudSysnBookBeanInfo syncCloudBooks(Context context) throws HttpRequestException, JSONException {
        ArrayList list = BookDbHelper.getAllBooks(context);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            BookInfo info = (BookInfo) list.get(i);
            // Skips null entries and empty ids, and leaves out only the books for which both
            // isPlayLet and isMarketBook are true.
            if (info != null && !TextUtils.isEmpty(info.bookid) && (!info.isPlayLet() || !info.isMarketBook())) {
                builder.append(info.bookid);
                builder.append(",");
            }
        }
        // Every id is followed by a comma, so ids "a" and "b" give "a,b,"; with no qualifying
        // books an empty string is sent.
        String json = netApi.fetchBooksDetail(builder.toString());
        return jsonParser.parseLoginStatuCloudSysnBook(json);
    }

    /**
     * Fire-and-forget report: the seven strings go to netApi.reportAttribution and the response is
     * not read.
     */
    public void submitData(String number, String tabName, String openTime, String netowrkType, String cancelType, String relatedRecordFile, String clickParse) throws HttpRequestException {
        netApi.reportAttribution(number, tabName, openTime, netowrkType, cancelType, relatedRecordFile, clickParse);
    }

    /**
     * Sends the five strings to netApi.reportAppEvent in the same order and reads no response.
     */
    public void submitEvent(String first, String second, String third, String fourth, String fifth) throws HttpRequestException {
        netApi.reportAppEvent(first, second, third, fourth, fifth);
    }

    /**
     * Sends one string through netApi.reportRefer; only a transport failure reaches the caller.
     */
    public void submitReport(String data) throws HttpRequestException {
        netApi.reportRefer(data);
    }

    /**
     * Forwards the string and the int to netApi.reportClick without reading a reply.
     */
    public void reportProgress(String data, int value) throws HttpRequestException {
        netApi.reportClick(data, value);
    }

    /**
     * Same parsing as fetchTempletsByKey and fetchTempletsById but a different ApiClient request;
     * unlike fetchTempletsCached, nothing is cached.
     */
    public TempletsInfo fetchTemplets(String name, String channel, String netowrkType) throws HttpRequestException, JSONException {
        String response = netApi.fetchTabPage(name, channel, netowrkType);
        TempletsInfo info = new TempletsInfo();
        return info.parseJSON(new JSONObject(response));
    }

    /**
     * Logs the response under the tag "call=415" before parsing it into a new SubAward.
     */
    public SubAward fetchSubAward() throws HttpRequestException, JSONException {
        String response = netApi.fetchInfo415();
        ALog.logTag("call=415", response);
        SubAward info = new SubAward();
        return info.parseJSON(new JSONObject(response));
    }

    /**
     * Same arguments as fetchTemplets, sent through netApi.fetchTabPageByKey instead.
     */
    public TempletsInfo fetchTempletsByKey(String name, String channel, String netowrkType) throws HttpRequestException, JSONException {
        String response = netApi.fetchTabPageByKey(name, channel, netowrkType);
        TempletsInfo info = new TempletsInfo();
        return info.parseJSON(new JSONObject(response));
    }

    /**
     * Looks the template up by a single id through netApi.fetchNativeConfig.
     */
    public TempletsInfo fetchTempletsById(String id) throws HttpRequestException, JSONException {
        String response = netApi.fetchNativeConfig(id);
        TempletsInfo info = new TempletsInfo();
        return info.parseJSON(new JSONObject(response));
    }

    /**
     * Parses the response from netApi.fetchBookBrief into a new BookTurnInfo.
     */
    public BookTurnInfo fetchBookTurn(String num) throws HttpRequestException, JSONException {
        String json = netApi.fetchBookBrief(num);
        BookTurnInfo info = new BookTurnInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Sends the code to netApi.fetchCodeInfo and parses the reply into a new CheckClipBean.
     */
    public CheckClipBean checkClip(String code) throws HttpRequestException, JSONException {
        String json = netApi.fetchCodeInfo(code);
        CheckClipBean info = new CheckClipBean();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * All six arguments go to netApi.submitComment in the same order; the reply is parsed as a
     * send result.
     */
    public BookCommentSendResultInfo sendBookComment(String ip, String saveData, int ossID, String startPartId, int status, String picture2wordProcType) throws HttpRequestException, JSONException {
        String json = netApi.submitComment(ip, saveData, ossID, startPartId, status, picture2wordProcType);
        return jsonParser.parseBookCommentSendResult(json);
    }

    /**
     * An empty response is not parsed, so the caller gets an EmailResult with its default values
     * rather than null or an exception.
     */
    public EmailResult reportByEmail(String name, String workDir) throws HttpRequestException, JSONException {
        String json = netApi.bindEmail(name, workDir);
        ALog.logTag("上报邮箱-result", json);
        EmailResult info = new EmailResult();
        // Guarding here avoids a JSONException from building a JSONObject out of empty text.
        if (!TextUtils.isEmpty(json)) {
            info.parseJSON(new JSONObject(json));
        }
        return info;
    }

    /**
     * Sends a JSONObject together with path and image strings, and parses the reply into a new
     * PublicBean.
     */
    public PublicBean postPublicWithObject(String ip, String number, String receiptReq, JSONObject json, String pathUrl, String imagePath) throws HttpRequestException, JSONException {
        String response = netApi.submitFeedback(ip, number, receiptReq, json, pathUrl, imagePath);
        return new PublicBean<PublicBean>().parseJSON(new JSONObject(response));
    }

    /**
     * Text-only version of postPublicWithObject, using netApi.submitFeedbackContent.
     */
    public PublicBean postPublic(String name, String number, String number2, String number3, String html) throws HttpRequestException, JSONException {
        String response = netApi.submitFeedbackContent(name, number, number2, number3, html);
        return new PublicBean<PublicBean>().parseJSON(new JSONObject(response));
    }

    /**
     * Logs the object before sending it, so the log shows what was uploaded even when the request
     * then fails.
     */
    public PublicResBean uploadObject(Object obj) throws HttpRequestException, JSONException {
        ALog.logW("387 up = " + obj);
        String response = netApi.fetchBookList(obj);
        PublicResBean info = new PublicResBean();
        return info.parseJSON(new JSONObject(response));
    }

    /**
     * Takes no arguments; parses the response from netApi.fetchList264 into a new MainTypeBean.
     */
    public MainTypeBean fetchMainType() throws HttpRequestException, JSONException {
        String json = netApi.fetchList264();
        MainTypeBean info = new MainTypeBean();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Sends userStatus to netApi.fetchBookStatus and parses a new RecommendBookBean.
     */
    public RecommendBookBean getRecommendBook(String userStatus) throws HttpRequestException, JSONException {
        String json = netApi.fetchBookStatus(userStatus);
        RecommendBookBean info = new RecommendBookBean();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Shortcut for fetchMakeUp with the single field id "f0".
     */
    public MakeUp230BeanInfo fetchMakeUpDefault() throws HttpRequestException, JSONException {
        return fetchMakeUp("f0");
    }

    /**
     * The ids string is sent as given, for example "f0" or a comma list built by
     * fetchMakeUpByFlags; the raw response is logged before parsing.
     */
    public MakeUp230BeanInfo fetchMakeUp(String ids) throws HttpRequestException, JSONException {
        String json = netApi.fetchAppConfig(ids);
        ALog.logI("230:" + json);
        return jsonParser.parseMakeUp230(json);
    }

    /**
     * Builds the field list from the two flags and a stored pending flag, then always appends
     * ",f14". For includeF0 true, includeF1 false and no pending flag, the request asks for
     * "f0,f2,f3,f4,f5,f7,f8,f11,f12,f13,f14".
     */
    public MakeUp230BeanInfo fetchMakeUpByFlags(boolean includeF0, boolean includeF1) throws HttpRequestException, JSONException {
        String fields;
        if (includeF0) {
            if (includeF1) {
                fields = "f0,f1,f2,f3,f4,f5,f7,f8,f9,f11,f12,f13";
            } else if (!AppPreferences.initWithContext(appContext).isPendingExtraField()) {
                fields = "f0,f2,f3,f4,f5,f7,f8,f11,f12,f13";
            } else {
                // Cleared before the request is sent, so the flag stays cleared even if the
                // request then fails.
                AppPreferences.initWithContext(appContext).clearPendingExtraField();
                fields = "f0,f2,f3,f4,f5,f7,f8,f9,f11,f12,f13";
            }
        } else if (includeF1) {
            // Without includeF0 the list never contains f8, while f9 is always present when
            // includeF1 is true.
            fields = "f1,f2,f3,f4,f5,f7,f9,f11,f12,f13";
        } else if (!AppPreferences.initWithContext(appContext).isPendingExtraField()) {
            fields = "f2,f3,f4,f5,f7,f11,f12,f13";
        } else {
            AppPreferences.initWithContext(appContext).clearPendingExtraField();
            fields = "f2,f3,f4,f5,f7,f9,f11,f12,f13";
        }
        // For example both flags false with the pending flag set gives
        // "f2,f3,f4,f5,f7,f9,f11,f12,f13,f14".
        return fetchMakeUp(fields + ",f14");
    }

    /**
     * Same as fetchBookInfo with null passed as its third argument.
     */
    public BookInfoResBeanInfo fetchBookInfoDefault(String bookId, int failureId) throws HttpRequestException, JSONException {
        return fetchBookInfo(bookId, failureId,null);
    }

    /**
     * Returns null at once for a null book without any request; otherwise sends the book and the
     * five strings and parses the chapter result.
     */
    public BookInfoResBeanInfo.ChapterInfoResBeanInfo fetchChapterInfo(BookInfo bookInfo,  String startPartId, String picture2wordProcType, String totalTime, String chapterPrice, String purchaseStr) throws HttpRequestException, JSONException {
        if (bookInfo == null) {
            return null;
        }
        String bookResponse = netApi.fetchChapterByInfo(bookInfo, startPartId, picture2wordProcType, totalTime, chapterPrice, purchaseStr);
        // Timing starts after the request returns, so the logged time covers parsing only, not
        // network time.
        long beginTime = System.currentTimeMillis();
        BookInfoResBeanInfo.ChapterInfoResBeanInfo beanInfo = jsonParser.parseChapterInfoRes(bookResponse);
        ApiClient.writeLog("parseChapter time=" + (System.currentTimeMillis() - beginTime));
        return beanInfo;
    }

    /**
     * Passes the four arguments to netApi.fetchSexRecommend and logs the response at debug level
     * before parsing.
     */
    public MakeUp231BeanInfo fetchMakeUp231(String typeIds, String shelfContent, int maxPage, int shelfStatus) throws HttpRequestException, JSONException {
        String json = netApi.fetchSexRecommend(typeIds, shelfContent, maxPage, shelfStatus);
        ALog.logD("231:" + json);
        return jsonParser.parseMakeUp231(json);
    }

    /**
     * Forwards the seven strings in order to netApi.fetchFilteredList and parses a new
     * MainTypeDetailBean.
     */
    public MainTypeDetailBean fetchMainTypeDetail(String id, String clickParse, String data, String version, String userId, String timestamp, String signature) throws HttpRequestException, JSONException {
        String json = netApi.fetchFilteredList(id, clickParse, data, version, userId, timestamp, signature);
        MainTypeDetailBean info = new MainTypeDetailBean();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Paged variant that returns the same bean type but uses netApi.fetchStatusList with an int
     * page.
     */
    public MainTypeDetailBean fetchMainTypeDetailPage(String id, String clickParse, String data, int page, String extra) throws HttpRequestException, JSONException {
        String json = netApi.fetchStatusList(id, clickParse, data, page, extra);
        MainTypeDetailBean info = new MainTypeDetailBean();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Sends the book id, num and cmtId to netApi.fetchCommentPage and parses a comment list.
     */
    public BookCommentInfo fetchBookComments(String bookId, int num, int cmtId) throws HttpRequestException, JSONException {
        String json = netApi.fetchCommentPage(bookId, num, cmtId);
        return jsonParser.parseBookComment(json);
    }

    /**
     * The parameters are given to netApi.fetchPagedList as size first, then page.
     */
    public BookCommentInfo fetchBookCommentsPage(int page, int size) throws HttpRequestException, JSONException {
        String json = netApi.fetchPagedList(size, page);
        return jsonParser.parseBookComment(json);
    }

    /**
     * Parses the reply from netApi.fetchBookDetail as a user's comment status rather than as a
     * book.
     */
    public BookCommentUserStatusInfo fetchCommentUserStatus(String extId) throws HttpRequestException, JSONException {
        String json = netApi.fetchBookDetail(extId);
        return jsonParser.parseBookCommentUserStatus(json);
    }

    /**
     * Takes no arguments; the response from netApi.fetchLotsBookDetail is parsed into a
     * DiscoverInfo.
     */
    public DiscoverInfo fetchDiscover() throws HttpRequestException, JSONException {
        String json = netApi.fetchLotsBookDetail();
        return jsonParser.parseDiscover(json);
    }

    /**
     * Parses the response from netApi.fetchChapterContent with jsonParser.parseFastOpenBook.
     */
    public FastOpenBook fetchFastOpenBook(String clickParse, String data) throws HttpRequestException, JSONException {
        String json = netApi.fetchChapterContent(clickParse, data);
        return jsonParser.parseFastOpenBook(json);
    }

    /**
     * Parses the reply from netApi.fetchSignStatus into a new VipOpenListBeanInfo.
     */
    public VipOpenListBeanInfo fetchVipOpenList() throws HttpRequestException, JSONException {
        String json = netApi.fetchSignStatus();
        VipOpenListBeanInfo info = new VipOpenListBeanInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Parses the reply from netApi.fetchSignInfo into a new VipRewardInfo.
     */
    public VipRewardInfo fetchVipReward() throws HttpRequestException, JSONException {
        String json = netApi.fetchSignInfo();
        VipRewardInfo info = new VipRewardInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Parses the reply from netApi.fetchAppSignConfig into a new PluginsBean.
     */
    public PluginsBean getPlugins() throws HttpRequestException, JSONException {
        String json = netApi.fetchAppSignConfig();
        PluginsBean info = new PluginsBean();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Shares CommonResultInfo with fetchCommonResultById, but sends a package id and num through a
     * different request.
     */
    public CommonResultInfo fetchCommonResult(String packageId, String num) throws HttpRequestException, JSONException {
        String json = netApi.fetchActivityProducts(packageId, num);
        CommonResultInfo info = new CommonResultInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * The raw response is logged at warning level before it is parsed.
     */
    public CellRechargeInfo fetchCellRecharge(int statusCode, String code) throws HttpRequestException, JSONException {
        String response = netApi.fetchWechatInfo(statusCode, code);
        ALog.logW("371:" + response);
        CellRechargeInfo info = new CellRechargeInfo();
        return info.parseJSON(new JSONObject(response));
    }

    /**
     * Calls fetchCellRecharge with the status code fixed to 2.
     */
    public CellRechargeInfo getCellRechargeInfo(String code) throws HttpRequestException, JSONException {
        return fetchCellRecharge(2, code);
    }

    /**
     * Sends the three strings to netApi.buyChapter and parses the reply with
     * jsonParser.parseLoadAlready.
     */
    public LoadAlreadyBeanInfo fetchLoadAlready(String startPartId, String picture2wordProcType, String clickParse) throws HttpRequestException, JSONException {
        String response = netApi.buyChapter(startPartId, picture2wordProcType, clickParse);
        return jsonParser.parseLoadAlready(response);
    }

    /**
     * Looks up a result by a single transaction id through netApi.fetchRuleInfo.
     */
    public CommonResultInfo fetchCommonResultById(String transactionId) throws HttpRequestException, JSONException {
        String response = netApi.fetchRuleInfo(transactionId);
        CommonResultInfo info = new CommonResultInfo();
        return info.parseJSON(new JSONObject(response));
    }

    /**
     * Sends the book id to netApi.fetchBookById and parses a new ChaseRecommendBeanInfo.
     */
    public ChaseRecommendBeanInfo fetchChaseRecommend(String bookid) throws HttpRequestException, JSONException {
        String json = netApi.fetchBookById(bookid);
        ChaseRecommendBeanInfo info = new ChaseRecommendBeanInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Forwards the int and both strings to netApi.operateComment and parses the operation result.
     */
    public BookOperationCommentResultInfo operateBookComment(int ossID, String statusCode, String semanticType) throws HttpRequestException, JSONException {
        String response = netApi.operateComment(ossID, statusCode, semanticType);
        return jsonParser.parseBookOperationCommentResult(response);
    }

    /**
     * Returns the untyped List that jsonParser.parseFollowBookList builds from the response.
     */
    public List fetchListItems(String userStatus) throws HttpRequestException, JSONException {
        String json = netApi.fetchBookInfo(userStatus);
        return jsonParser.parseFollowBookList(json);
    }

    /**
     * Logs the response under the tag "call411" before parsing it into a new IPUAResult.
     */
    public IPUAResult fetchIpuaResult() throws HttpRequestException, JSONException {
        String json = netApi.reportUserAgent();
        ALog.logTag("call411", json);
        IPUAResult info = new IPUAResult();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * All eleven arguments, including the boolean, go to netApi.bindAccount in the same order; the
     * raw reply is logged before parsing.
     */
    public AccountOperateBeanInfo operateAccount(String pathUrl, String inputString, String openId, String receiptNumber, String service, String message, String fileName, String downLoadType, String inputOpenFile, boolean pushed, String action) throws HttpRequestException, JSONException {
        String json = netApi.bindAccount(pathUrl, inputString, openId, receiptNumber, service, message, fileName, downLoadType, inputOpenFile, pushed, action);
        ALog.logI("call=219 json:\n" + json);
        return jsonParser.parseAccountOperate(json);
    }

    /**
     * The raw text from netApi.uploadIntroduction is handed to jsonParser.parseNetbeanPublic
     * without a JSONObject being built here.
     */
    public NetbeanParsePublic fetchNetbean(String url, String file) throws HttpRequestException, JSONException {
        String xml = netApi.uploadIntroduction(url, file);
        return jsonParser.parseNetbeanPublic(xml);
    }

    /**
     * Sends tab and time to netApi.fetchAndCacheShelf and logs the raw response at debug level
     * before parsing.
     */
    public CloudShelfReadingRecordBean fetchCloudShelfRecord(String tab, String time) throws HttpRequestException, JSONException {
        String json = netApi.fetchAndCacheShelf(tab, time);
        ALog.logD("用户云书架接口返回的数据：" + json);
        return jsonParser.parseCloudShelfReadingRecord(json);
    }

    /**
     * The three strings go to netApi.reportReadDuration; the reply is parsed as a PublicResBean.
     */
    public PublicResBean fetchPublicRes(String num, String spendTime, String words) throws HttpRequestException, JSONException {
        String json = netApi.reportReadDuration(num, spendTime, words);
        return jsonParser.parsePublicRes(json);
    }

    /**
     * The page is passed as a string to netApi.fetchByIndex and parsed into a new
     * NewRechargeRecordBeanInfo.
     */
    public NewRechargeRecordBeanInfo fetchRechargeRecord(String page) throws HttpRequestException, JSONException {
        String json = netApi.fetchByIndex(page);
        NewRechargeRecordBeanInfo info = new NewRechargeRecordBeanInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Same bean type as fetchAdMobReward but a different request, netApi.fetchTaskReward, and no
     * logging.
     */
    public AdMobRewardInfo fetchAdMobRewardResult(String adId, String extra) throws HttpRequestException, JSONException {
        String json = netApi.fetchTaskReward(adId, extra);
        AdMobRewardInfo info = new AdMobRewardInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Parses the reply from netApi.fetchModulePage into a new RecommendBook.
     */
    public RecommendBook fetchRecommendBookByIds(String num, String sn, String tabs) throws HttpRequestException, JSONException {
        String json = netApi.fetchModulePage(num, sn, tabs);
        RecommendBook info = new RecommendBook();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Sends num, the int check and tabName to netApi.fetchBookPageInfo and parses a new
     * ReCommandCommonBean.
     */
    public ReCommandCommonBean fetchRecommendCommon(String num, int check, String tabName) throws HttpRequestException, JSONException {
        String json = netApi.fetchBookPageInfo(num, check, tabName);
        ReCommandCommonBean info = new ReCommandCommonBean();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * The four strings go to netApi.fetchBookPage in the same order.
     */
    public CommonListBookBeanInfo fetchCommonListBooks(String allCategoryId, String allCategoryTitle, String currentPage, String nextPage) throws HttpRequestException, JSONException {
        String json = netApi.fetchBookPage(allCategoryId, allCategoryTitle, currentPage, nextPage);
        CommonListBookBeanInfo info = new CommonListBookBeanInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Sends the text to netApi.fetchByIndexList and parses a new VouchersListBeanInfo.
     */
    public VouchersListBeanInfo fetchVouchers(String noteText) throws HttpRequestException, JSONException {
        String json = netApi.fetchByIndexList(noteText);
        VouchersListBeanInfo info = new VouchersListBeanInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Returns null without any request when no user id is stored; otherwise sends the three
     * strings and parses the reply.
     */
    public PublicBean uploadPhoto(String image, String as, String painter) throws HttpRequestException, JSONException {
        // Reads the user id through the AppGlobals context rather than appContext.
        boolean bool = TextUtils.isEmpty(AppPreferences.initWithContext(AppGlobals.getAppContext()).getUserId());
        if(bool){
            return null;
        }else {
            String json = netApi.updateUserInfo(image, as, painter);
            ALog.logD("243:uploadPhoto2Server:json:" + json);
            return new PublicBean<PublicBean>().parseJSON(new JSONObject(json));
        }
    }

    public UserGrowBean fetchUserGrow(String tabName, String tabBaseUrl, String ip) throws HttpRequestException, JSONException {
        // Same logged-in check as uploadPhoto but through appContext; with no user id the method
        // returns null and sends nothing.
        boolean bool = TextUtils.isEmpty(AppPreferences.initWithContext(appContext).getUserId());
        if (bool) {
            return null;
        }
        String response = netApi.fetchExpandInfo(tabName, tabBaseUrl, ip);
        return jsonParser.parseUserGrow(response);
    }

    /**
     * Sends the whole list in one netApi.fetchBatchInfo call and parses a single PublicBean for
     * the batch.
     */
    public PublicBean postPublicBatch(ArrayList cmtId) throws HttpRequestException, JSONException {
        String json = netApi.fetchBatchInfo(cmtId);
        return new PublicBean<PublicBean>().parseJSON(new JSONObject(json));
    }

    /**
     * Same request and parsing as postPublicBatch.
     */
    public PublicBean uploadOrders(ArrayList orders) throws HttpRequestException, JSONException {
        return postPublicBatch(orders);
    }

    /**
     * Sends the chapter list to netApi.buyChapters and parses the reply with
     * jsonParser.parsePreloadLoadChapter.
     */
    public PreloadLoadChapterBeanInfo preloadChapters(String startPartId, ArrayList list, String pathUrl, String timePoint2Attr) throws HttpRequestException, JSONException {
        String str;
            str = netApi.buyChapters(startPartId, list, pathUrl, timePoint2Attr);
        return jsonParser.parsePreloadLoadChapter(str);
    }

    /**
     * Parses the reply from netApi.fetchChapterInfo with jsonParser.parseMissContent.
     */
    public MissContentBeanInfo fetchMissContent(String clickParse, String date) throws HttpRequestException, JSONException {
        String json = netApi.fetchChapterInfo(clickParse, date);
        return jsonParser.parseMissContent(json);
    }

    /**
     * Sends the two ids to netApi.callRemote and parses a new Interface9000BeanInfo.
     */
    public Interface9000BeanInfo fetchInterface9000(String ossID, String startPartId) throws HttpRequestException, JSONException {
        String str = netApi.callRemote(ossID, startPartId);
        Interface9000BeanInfo interface9000Info = new Interface9000BeanInfo();
        return interface9000Info.parseJSON(new JSONObject(str));
    }

    /**
     * Sends the book id to netApi.fetchByCid and parses the reply with jsonParser.
     */
    public GeXinResBeanInfo fetchGeXinRes(String bookId) throws HttpRequestException, JSONException {
        String json = netApi.fetchByCid(bookId);
        return jsonParser.parseGeXinRes(json);
    }

    /**
     * All six strings go to netApi.fetchChapterList in the same order, and the reply is parsed
     * into a new ComicChapterBeanInfo.
     */
    public ComicChapterBeanInfo fetchComicChapter(String ossID, String version, String chapterId, String date, String bookId, String page) throws HttpRequestException, JSONException {
        String json = netApi.fetchChapterList(ossID, version, chapterId, date, bookId, page);
        ComicChapterBeanInfo beanInfo = new ComicChapterBeanInfo();
        return beanInfo.parseJSON(new JSONObject(json));
    }

    /**
     * The list argument is passed through to netApi.purchaseChapters unchanged; the reply becomes
     * a new ComicPreloadLoadBeanInfo.
     */
    public ComicPreloadLoadBeanInfo preloadComic(String ossID, List unused, String chapterParams) throws HttpRequestException, JSONException {
        String response = netApi.purchaseChapters(ossID, unused, chapterParams);
        ComicPreloadLoadBeanInfo beanInfo = new ComicPreloadLoadBeanInfo();
        return beanInfo.parseJSON(new JSONObject(response));
    }

    /**
     * Logs the raw response at info level, then parses it with jsonParser.parseAutoSearchLenovo.
     */
    public AutoSearchLenovoBeanInfo fetchAutoSearch(String shelf) throws HttpRequestException, JSONException {
        String json = netApi.searchBooks(shelf);
        ALog.logI("搜索"+json);
        return jsonParser.parseAutoSearchLenovo(json);
    }

    /**
     * Returns at once; the request, parsing and preference update run later on AsyncExecutor, so
     * the caller can't tell when or whether they finished.
     */
    public void reportParamsAsync(final Context context, final Map params) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on the executor thread; any exception from the request, the parsing or
                    // the preference write is caught and dropped.
                    String response = BookApiClient.getNetApi(BookApiClient.this).login(params);
                    String value = BookApiClient.getJsonParser(BookApiClient.this).parseUserId(response);
                    AppPreferences preferences = AppPreferences.initWithContext(context);
                    // An empty or null parsed value leaves the stored report result unchanged
                    // instead of overwriting it.
                    if (!TextUtils.isEmpty(value)) {
                        preferences.setReportResult(value);
                    }
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Parsed by jsonParser, while fetchBookDetails sends the same request but parses with the
     * bean's own parseJSON.
     */
    public BookDetailListBeanInfo fetchBookDetailList(List list) throws HttpRequestException, JSONException {
        String json = netApi.submitList(list);
        return jsonParser.parseBookDetailList(json);
    }

    /**
     * Same request as fetchBookDetailList; the response is parsed by a new BookDetailListBeanInfo
     * itself.
     */
    public BookDetailListBeanInfo fetchBookDetails(ArrayList list) throws HttpRequestException, JSONException {
        String json = netApi.submitList(list);
        BookDetailListBeanInfo info = new BookDetailListBeanInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Parses the reply from netApi.fetchConsumeRecord into a new ConsumeThirdBeanInfo.
     */
    public ConsumeThirdBeanInfo fetchConsumeThird(String clickParse, String data, String searchFile) throws HttpRequestException, JSONException {
        String json = netApi.fetchConsumeRecord(clickParse, data, searchFile);
        ConsumeThirdBeanInfo beanInfo = new ConsumeThirdBeanInfo();
        return beanInfo.parseJSON(new JSONObject(json));
    }

    /**
     * Queues netApi.fetchSettings on AsyncExecutor and returns without waiting; its response is
     * not used here.
     */
    public void syncInBackground() {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BookApiClient.getNetApi(BookApiClient.this).fetchSettings();
                } catch (HttpRequestException e) {
                    // Only HttpRequestException is caught and printed; other runtime exceptions
                    // are not caught by this Runnable.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The five arguments, including the boolean, go to netApi.fetchWebPage in the same order.
     */
    public OrderUnlockTaskInfo fetchOrderUnlockTask(String bookId, String chapterId, String type, boolean auto, String extra) throws HttpRequestException, JSONException {
        String json = netApi.fetchWebPage(bookId, chapterId, type, auto, extra);
        OrderUnlockTaskInfo info = new OrderUnlockTaskInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Returns the parsed chapter on a good response; otherwise marks fileInfo as failed and
     * returns null, so fileInfo must not be null when the response is rejected.
     */
    public ChapterResponse fetchChapterResponse(String url, DownloadFileInfo fileInfo) throws HttpRequestException, JSONException {
        String json = netApi.fetchUrlDecoded(url);
        // A response is rejected if StringUtils2 calls it either invalid or failed; only responses
        // that pass both checks are parsed.
        if (!StringUtils2.isInvalidResponse(json) && !StringUtils2.isFailedResponse(json)) {
            return new ChapterResponse().parse(new JSONObject(json));
        }
        // Keep the raw response so the caller can report the failure
        fileInfo.hasError = true;
        // Stored alongside hasError so the caller has both the error flag and the raw text once
        // null comes back.
        fileInfo.errorResponse = json;
        return null;
    }

    /**
     * Sends the position and type to netApi.fetchAndCacheChapters and parses the reply as a
     * read-progress bean.
     */
    public BookReadProgressBeanInfo syncReadProgress(String bookId, String chapterId, String progress, int type) throws HttpRequestException, JSONException {
        String json = netApi.fetchAndCacheChapters(bookId, chapterId, progress, type);
        return jsonParser.parseBookReadProgress(json);
    }

    /**
     * Sends the book, chapter, type and count to netApi.submitTask and parses a new
     * OrderSubmitTaskInfo.
     */
    public OrderSubmitTaskInfo submitOrder(String bookId, String chapterId, String type, int count) throws HttpRequestException, JSONException {
        String json = netApi.submitTask(bookId, chapterId, type, count);
        OrderSubmitTaskInfo info = new OrderSubmitTaskInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * The two ints follow the ids in the call to netApi.fetchChapterVideo; the reply is parsed
     * into a new ChapterBusinessInfo.
     */
    public ChapterBusinessInfo getChapterBusinessInfo(String bookId, String chapterId, int first, int second) throws HttpRequestException, JSONException {
        String json = netApi.fetchChapterVideo(bookId, chapterId, first, second);
        ChapterBusinessInfo info = new ChapterBusinessInfo();
        return info.parseJSON(new JSONObject(json));
    }

    /**
     * Takes no arguments; builds the JSONObject first, so malformed text fails with JSONException
     * before a UserInfoBean is created.
     */
    public UserInfoBean fetchUserInfo() throws HttpRequestException, JSONException {
        String json = netApi.fetchStatus();
        JSONObject object = new JSONObject(json);
        return new UserInfoBean().parseJSON(object);
    }
}
