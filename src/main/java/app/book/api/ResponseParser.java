package app.book.api;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.activity.discover.DiscoverInfo;
import com.tormedex.bean.AccountOperateBeanInfo;
import com.tormedex.bean.AutoSearchLenovoBeanInfo;
import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoBySpecialBlock;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.bean.BookstoreSearchBeanInfo;
import com.tormedex.bean.CloudShelfReadingRecordBean;
import com.tormedex.bean.DoTaskGiveGiftBeanInfo;
import com.tormedex.bean.FastOpenBook;
import com.tormedex.bean.FollowBookBean;
import com.tormedex.bean.GeXinResBeanInfo;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.MakeUp230BeanInfo;
import com.tormedex.bean.MakeUp231BeanInfo;
import com.tormedex.bean.MissContentBeanInfo;
import com.tormedex.bean.PublicResBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.tormedex.bean.SpecialPayBean;
import com.tormedex.bean.UserGrowBean;
import com.tormedex.bean.comment.BookCommentInfo;
import com.tormedex.bean.comment.BookCommentSendResultInfo;
import com.tormedex.bean.comment.BookCommentUserStatusInfo;
import com.tormedex.bean.comment.BookOperationCommentResultInfo;
import com.tormedex.bean.order.LoadAlreadyBeanInfo;
import com.tormedex.bean.order.PreloadLoadChapterBeanInfo;
import com.tormedex.bean.recharge.RechargeListBeanInfo;
import com.tormedex.bean.search.BookstoreSearchResultBeanInfo;
import com.tormedex.database.bean.BookListByTypeResBeanInfo;
import com.tormedex.lib.utils.ALog;
import com.tormedex.netbean.NetbeanParsePublic;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns raw response strings into beans. Every method takes the whole response text and parses it
 * into one JSONObject first, so text that is not a JSON object throws JSONException before any
 * bean is built. The bean fills itself from that object.
 */
public class ResponseParser {

    public Context context;

    /**
     * 初始化方法
     *
     * @param context
     */
    public ResponseParser(Context context) {
        // Only the application context is kept, so a parser held for a long time does not keep an
        // Activity alive. A null context throws here.
        this.context = context.getApplicationContext();
    }

    /**
     * 得到书籍查询结果
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookListByTypeResBeanInfo parseBookListByType(String result) throws JSONException {
        // The bean returned is the one that parseJSON hands back.
        JSONObject jsonObject = new JSONObject(result);
        BookListByTypeResBeanInfo beanInfo = new BookListByTypeResBeanInfo();
        return beanInfo.parseJSON(jsonObject);
    }

    /**
     * 书籍评论操作结果
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookOperationCommentResultInfo parseBookOperationCommentResult(String result) throws
            JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookOperationCommentResultInfo beanInfo = new BookOperationCommentResultInfo();
        return beanInfo.parseJSON(jsonObject);
    }

    /**
     * 自动搜索联想
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public AutoSearchLenovoBeanInfo parseAutoSearchLenovo(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        AutoSearchLenovoBeanInfo beanInfo = new AutoSearchLenovoBeanInfo();
        return beanInfo.parseJSON(jsonObject);
    }


    /**
     * 充值列表
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public RechargeListBeanInfo parseRechargeList(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        RechargeListBeanInfo beanInfo = new RechargeListBeanInfo();
        return beanInfo.parseJSON(jsonObject);
    }

    /**
     * 解析预加载章节
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public PreloadLoadChapterBeanInfo parsePreloadLoadChapter(String result) throws
            JSONException {
        JSONObject jsonObject = new JSONObject(result);
        PreloadLoadChapterBeanInfo beanInfo = new PreloadLoadChapterBeanInfo();
        return beanInfo.parseJSON(jsonObject);
    }

    /**
     * parseRankTop
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public RankTopResBeanInfo parseRankTop(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        RankTopResBeanInfo beanInfo = new RankTopResBeanInfo();
        return beanInfo.parseJSON(jsonObject);
    }

    /**
     * 解析评论列表
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookCommentInfo parseBookComment(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookCommentInfo bookCommentInfo = new BookCommentInfo();
        return bookCommentInfo.parseJSON(jsonObject);
    }


    /**
     * 书城搜索结果
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookstoreSearchResultBeanInfo parseBookstoreSearchResult(String result) throws
            JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookstoreSearchResultBeanInfo beanInfo = new BookstoreSearchResultBeanInfo();
        return beanInfo.parseJSON(jsonObject);
    }

    /**
     * parseLoginStatuCloudSysnBook
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public LoginStatuCloudSysnBookBeanInfo parseLoginStatuCloudSysnBook(String result) throws
            JSONException {
        JSONObject jsonObject = new JSONObject(result);
        LoginStatuCloudSysnBookBeanInfo loginStatuCloudSysnBookBeanInfo = new
                LoginStatuCloudSysnBookBeanInfo();
        return loginStatuCloudSysnBookBeanInfo.parseJSON(jsonObject);
    }

    /**
     * parseDiscover
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public DiscoverInfo parseDiscover(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        DiscoverInfo discoverInfo = new DiscoverInfo();
        return discoverInfo.parseJSON(jsonObject);
    }

    /**
     * parseBookReadProgress
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookReadProgressBeanInfo parseBookReadProgress(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookReadProgressBeanInfo bookReadProgressBeanInfo = new BookReadProgressBeanInfo();
        return bookReadProgressBeanInfo.parseJSON(jsonObject);
    }

    /**
     * parseCloudShelfReadingRecord
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public CloudShelfReadingRecordBean parseCloudShelfReadingRecord(String result) throws
            JSONException {
        JSONObject jsonObject = new JSONObject(result);
        CloudShelfReadingRecordBean readingRecordBean = new CloudShelfReadingRecordBean();
        return readingRecordBean.parseJSON(jsonObject);
    }


    /**
     * parseBookCommentSendResult
     *
     * @param result 结果
     * @return results
     * @throws JSONException 异常
     */
    public BookCommentSendResultInfo parseBookCommentSendResult(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookCommentSendResultInfo bookCommentSendResultInfo = new BookCommentSendResultInfo();
        return bookCommentSendResultInfo.parseJSON(jsonObject);
    }

    /**
     * parseMakeUp230
     *
     * @param result 结果
     * @return results
     * @throws JSONException 异常
     */
    public MakeUp230BeanInfo parseMakeUp230(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        MakeUp230BeanInfo beanInfo = new MakeUp230BeanInfo();
        return beanInfo.parseJSON(jsonObject);
    }

    /**
     * parseNetbeanPublic
     *
     * @param result 结果
     * @return results
     * @throws JSONException 异常
     */
    public NetbeanParsePublic parseNetbeanPublic(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        NetbeanParsePublic netbeanParsePublic = new NetbeanParsePublic();
        return netbeanParsePublic.parseJSON(jsonObject);
    }


    /**
     * parsePublicRes
     *
     * @param result 结果
     * @return results
     * @throws JSONException 异常
     */
    public PublicResBean parsePublicRes(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        PublicResBean publicResBean = new PublicResBean();
        return publicResBean.parseJSON(jsonObject);
    }

    /**
     * parseFastOpenBook
     *
     * @param result 结果
     * @return results
     * @throws JSONException 异常
     */
    public FastOpenBook parseFastOpenBook(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        FastOpenBook fastOpenBook = new FastOpenBook();
        return fastOpenBook.parseJSON(jsonObject);
    }

    /**
     * parseUserId
     *
     * @param result 结果
     * @return results
     * @throws JSONException 异常
     */
    public String parseUserId(String result) throws JSONException {
        // A null or empty response yields "" without building a JSONObject, so no JSONException is
        // thrown for it.
        if (!TextUtils.isEmpty(result)) {
            JSONObject obj = new JSONObject(result);
            JSONObject objObj = obj.optJSONObject("pub");
            if (objObj != null) {
                // optString gives "" when "pub" has no userId, so this method returns "" rather
                // than null in every no-id case.
                return objObj.optString("userId");
            }
        }
        return "";
    }

    /**
     * 解析 LoadAlreadyBeanInfo
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public LoadAlreadyBeanInfo parseLoadAlready(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        LoadAlreadyBeanInfo loadAlreadyBeanInfo = new LoadAlreadyBeanInfo();
        return loadAlreadyBeanInfo.parseJSON(jsonObject);
    }

    /**
     * 解析书籍相关信息
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookInfoResBeanInfo parseBookInfoRes(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookInfoResBeanInfo bookInfoDetail = new BookInfoResBeanInfo();
        return bookInfoDetail.parseJSON(jsonObject);
    }

    /**
     * 做任务赠送礼物
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public DoTaskGiveGiftBeanInfo parseDoTaskGiveGift(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);

        DoTaskGiveGiftBeanInfo doTaskGiveGiftBeanInfo = new DoTaskGiveGiftBeanInfo();
        return doTaskGiveGiftBeanInfo.parseJSON(jsonObject);
    }

    /**
     * 解析追书bookList
     *
     * @param result 结果
     * @return results
     * @throws JSONException 异常
     */
    public List parseFollowBookList(String result) throws JSONException {
        // The raw string is handed to FollowBookBean.parse as is. Unlike the other methods, no
        // JSONObject is built here first.
        return FollowBookBean.parse(result);

    }

    /**
     * 解析账户操作信息
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public AccountOperateBeanInfo parseAccountOperate(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        AccountOperateBeanInfo accountOperateBeanInfo = new AccountOperateBeanInfo();
        return accountOperateBeanInfo.parseJSON(jsonObject);
    }

    /**
     * 解析书籍详情列表信息
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookDetailListBeanInfo parseBookDetailList(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookDetailListBeanInfo bookDetailListBeanInfo = new BookDetailListBeanInfo();
        return bookDetailListBeanInfo.parseJSON(jsonObject);
    }

    /**
     * parseGeXinRes
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public GeXinResBeanInfo parseGeXinRes(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        GeXinResBeanInfo geXinResBeanInfo = new GeXinResBeanInfo();
        return geXinResBeanInfo.parseJSON(jsonObject);
    }

    /**
     * parseBookInfoBySpecialBlockList
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public List parseBookInfoBySpecialBlockList(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);

        // An empty object "{}" returns null, not an empty list. Callers must check for null before
        // iterating.
        if (jsonObject.length() > 0) {
            List list = BookInfoBySpecialBlock.parseJSONList(jsonObject);
            return list;
        }
        return null;
    }

    /**
     * parseMissContent
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public MissContentBeanInfo parseMissContent(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        MissContentBeanInfo missContentBeanInfo = new MissContentBeanInfo();
        return missContentBeanInfo.parseJSON(jsonObject);
    }

    public BookInfoResBeanInfo.ChapterInfoResBeanInfo parseChapterInfoRes(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        // ChapterInfoResBeanInfo is an inner class and needs an enclosing instance to be created.
        // A new BookInfoResBeanInfo is made only for that purpose and is not returned.
        BookInfoResBeanInfo.ChapterInfoResBeanInfo bean = new BookInfoResBeanInfo().new ChapterInfoResBeanInfo();
        return bean.parseJSON(jsonObject);
    }

    /**
     * 解析 "pri" 中的 ip，返回 host 或 host:port
     *
     * @param result 结果
     * @return 输入为空或无 "pri" 时为 null，地址无效时为空串
     * @throws JSONException 异常
     */
    public String parseIpAddress(String result) throws JSONException {
        // A null or empty input returns null without parsing. A response with no "pri" object also
        // returns null, while a "pri" object whose ip is missing or malformed returns "". Callers
        // can use this to tell the two cases apart.
        if (result == null || "".equals(result)) {
            return null;
        }

        JSONObject jsonobiect = new JSONObject(result);
        JSONObject obj = jsonobiect.optJSONObject("pri");
        if (obj != null) {
            String ip = obj.optString("ip");
            if (ip != null && ip.length() > 0) {
                try {
                    URL myip = new URL(ip);
                    if (myip.getPort() < 0) {
                        return myip.getHost();
                    } else {
                        return myip.getHost() + ":" + myip.getPort();
                    }
                } catch (MalformedURLException e) {
                    // A malformed address is logged, not thrown, and falls through to return "".
                    ALog.printStackTrace(e);
                }
            }
            return "";
        }
        return null;
    }

    /**
     * 书城搜索
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookstoreSearchBeanInfo parseBookstoreSearch(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookstoreSearchBeanInfo beanInfo = new BookstoreSearchBeanInfo();
        return beanInfo.parseJSON(jsonObject);
    }

    /**
     * 成长值
     *
     * @param result 成长值
     * @return result
     * @throws JSONException 异常
     */
    public UserGrowBean parseUserGrow(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        UserGrowBean userGrowBean = new UserGrowBean();
        return userGrowBean.parseJSON(jsonObject);
    }

    /**
     * 特权商品
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public SpecialPayBean parseSpecialPay(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        SpecialPayBean userGrowBean = new SpecialPayBean();
        return userGrowBean.parse(jsonObject);
    }

    /**
     * parseBookCommentUserStatus
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public BookCommentUserStatusInfo parseBookCommentUserStatus(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        BookCommentUserStatusInfo bookCommentUserStatusInfo = new BookCommentUserStatusInfo();
        return bookCommentUserStatusInfo.parseJSON(jsonObject);
    }

    /**
     * parseMakeUp231
     *
     * @param result 结果
     * @return result
     * @throws JSONException 异常
     */
    public MakeUp231BeanInfo parseMakeUp231(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        MakeUp231BeanInfo makeUp231BeanInfo = new MakeUp231BeanInfo();
        return makeUp231BeanInfo.parseJSON(jsonObject);
    }

}
