// Part of the book server stand-in (see BookServer): one answer for each numbered command, in
// the {"pub": {"status": "0", ...}, "pri": {...}} envelope that the app's beans read. The shapes
// are listed in stubs/server/README.md.
package server;

import billing.api.BillingClientImpl;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Commands {

    /** Templets on one page of a store channel; a "more" templet links to the next page. */
    static final int TEMPLETS_PER_PAGE = 3;

    /** One reader of the app: what the shelf keeps, the coins, and the chapters bought. */
    public static class User {
        public final Set<String> shelf = new LinkedHashSet<>();
        public final Set<String> bought = new LinkedHashSet<>();
        public final List<JSONObject> records = new ArrayList<>();
        public int coins;
        public int vouchers;
        /** Days of VIP bought. */
        public int vipDays;
        /** Each chapter bought: {bookId, chapterId, cost, time}. */
        public final List<JSONObject> spent = new ArrayList<>();
        /** The chapter last read of each book. */
        public final Map<String, String> progress = new HashMap<>();
        /** The day the VIP's daily vouchers were last taken. */
        public String awardDay = "";
        /** The day of adsWatched, the rewarded ads watched for short dramas' episodes that day. */
        public String adDay = "";
        public int adsWatched;
        /** The e-mail address the user subscribed with (410); the award for one is offered until then. */
        public String email = "";
    }

    static class Order {
        String userId;
        JSONObject product;
        boolean paid;
    }

    final Data data;
    /** The server's own address, for the links it hands out. */
    String base = "";
    final Map<String, User> users = Collections.synchronizedMap(new HashMap<String, User>());
    final Map<String, Order> orders = Collections.synchronizedMap(new HashMap<String, Order>());
    final Map<String, List<JSONObject>> comments = Collections.synchronizedMap(new HashMap<String, List<JSONObject>>());
    /** The user id of each account signed in with (its login way and id). */
    final Map<String, String> accounts = Collections.synchronizedMap(new HashMap<String, String>());
    int nextId = 1;

    Commands(Data data) {
        this.data = data;
    }

    public synchronized User user(String userId) {
        User user = users.get(userId);
        if (user == null) {
            user = new User();
            users.put(userId, user);
        }
        return user;
    }

    synchronized JSONObject answer(String call, JSONObject request) throws JSONException {
        JSONObject pub = request.optJSONObject("pub");
        JSONObject pri = request.optJSONObject("pri");
        if (pri == null) {
            pri = new JSONObject();
        }
        String userId = pub == null ? "" : pub.optString("userId");
        User user = user(userId);
        switch (call) {
            case "101":
            case "128":
                return register(userId);
            case "230":
                return appConfig(userId, pri.optString("f"));
            case "216":
                return readProgress(userId, user, pri);
            case "242":
                return userInfo(userId, user);
            case "219":
                return bindAccount(userId, pri);
            case "415":
            case "407":
                return vipAward(userId, user, call.equals("415"));
            case "279":
                return vouchers(userId, user, pri.optInt("index", 1));
            case "280":
            case "281":
            case "282":
                return consumption(userId, user, call, pri);
            case "252":
                return commentStatus(userId, pri);
            case "255":
                return userComments(userId, pri.optInt("page_index", 1), pri.optInt("page_size", 10));
            case "372":
                return bookDetail(userId, user, first(pri, "bookId", "book_id"));
            case "232":
                return discover(userId);
            case "408":
                return adReward(userId, user, pri);
            case "322":
                return chapterBusiness(userId, user, pri.optString("book_id"));
            case "371":
                return retainOffer(userId, pri);
            case "410":
                return subscribeEmail(userId, user, pri.optString("email"));
            case "9000":
                return switches(userId, pri.optString("callNo"));
            case "266":
                return chaseRecommend(userId, pri.optString("book_id"));
            case "369":
            case "374":
                return recommend(userId, call.equals("374"), pri);
            case "231":
                return shelfUpdate(userId, user, pri);
            case "116":
                return report(userId, call, pri, "constents");
            case "136":
                return report(userId, call, pri, "cid");
            case "137":
                // the address that answers: this server's own
                return ok(userId, new JSONObject().put("ip", base));
            case "148":
                return report(userId, call, pri, "type", "introduction");
            case "153":
                // the chapter reports come as the pri list itself
                return report(userId, call, new JSONObject().put("list", request.optJSONArray("pri")), "list");
            case "198":
                return growth(userId, pri);
            case "243":
                return report(userId, call, pri, "userId");
            case "262":
                return report(userId, call, pri);
            case "263":
                return exchangeCode(userId, user, pri.optString("code"));
            case "387":
                return report(userId, call, pri, "bookList");
            case "594":
                return plugins(userId);
            case "215":
                return report(userId, call, pri, "bookId");
            case "223":
                return taskGift(userId, user, pri.optString("type"));
            case "254":
                return commentOperation(userId, pri);
            case "257":
                return autoRenew(userId, user, pri);
            case "376":
                return report(userId, call, pri, "book_id");
            case "402":
                return report(userId, call, pri, "event_token");
            case "403":
                return report(userId, call, pri);
            case "409":
                return report(userId, call, pri, "refer");
            case "411":
                return ipua(userId, pri);
            case "258":
                // the VIP store (type "6") asked without a channel id is the VIP channel
                boolean vipStore = "6".equals(pri.optString("type")) && pri.optString("channel_id").isEmpty();
                return ok(userId, channelPri(vipStore ? "vip" : pri.optString("channel_id"), 1));
            case "259":
                return ok(userId, channelPri(first(pri, "tab_id", "id"), 1));
            case "388":
                return channelByUrl(userId, pri.optString("url"));
            case "264":
                return ok(userId, data.categories);
            case "265":
            case "384":
                return categoryBooks(userId, pri);
            case "270":
                return rank(userId, pri);
            case "213":
                return shelf(userId, user, pri);
            case "214":
                return syncShelf(userId, user, pri.optString("bookIds"));
            case "222":
                return bookList(userId, user, pri.optJSONArray("list"));
            case "277":
            case "117":
                return bookDetail(userId, user, bookId(pri));
            case "110":
                return chapters(userId, user, pri);
            case "244":
            case "241":
                return chapterContent(userId, user, bookId(pri), first(pri, "chapter_id", "chapterId"));
            case "276":
                return comicChapters(userId, bookId(pri));
            case "237":
            case "239":
                return buyChapters(userId, user, pri);
            case "236":
                return singleOrder(userId, user, pri);
            case "238":
                return lotOrder(userId, user, pri);
            case "234":
                return lotOrderPage(userId, user, pri);
            case "273":
            case "274":
            case "275":
                return comicPages(userId, user, pri);
            case "365":
                return ok(userId, data.search);
            case "368":
                return search(userId, pri);
            case "269":
                return suggest(userId, pri.optString("keyword"));
            case "391":
                return rechargeList(userId);
            case "406":
                return ok(userId, new JSONObject().put("vip_list", data.products.getJSONArray("vip")).put("award", "100")
                        .put("isVipAward", user.awardDay.equals(now().substring(0, 10)) ? 1 : 0)
                        .put("vipDesc", "VIP members take 100 vouchers a day."));
            case "373":
                return ok(userId, paged(coupons(pri.optString("coupon_status")), Math.max(1, pri.optInt("page", 1)), 10, "coupons"));
            case "278":
                return records(userId, user, pri.optInt("index", 1));
            case "492":
            case "392":
            case "414":
                return createOrder(userId, first(pri, "id", "itemId"));
            case "193":
                return notifyOrders(userId, user, pri.optJSONArray("list"));
            case "251":
                return commentList(userId, bookId(pri), pri.optInt("page_index", 1), pri.optInt("page_size", 10));
            case "253":
                return addComment(userId, pri);
            default:
                return fail(userId, "command " + call + " is not served by the stand-in");
        }
    }

    // ---- the envelope ----

    static JSONObject ok(String userId, JSONObject pri) throws JSONException {
        JSONObject pub = new JSONObject().put("status", "0").put("msg", "").put("userId", userId);
        return new JSONObject().put("pub", pub).put("pri", pri);
    }

    /** The record lists (calls 278, 280 to 282) carry their list beside "pub", with isExist 1 when it has items. */
    static JSONObject okFlat(String userId, JSONObject body, String key) throws JSONException {
        JSONObject answer = ok(userId, new JSONObject());
        for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String name = keys.next();
            answer.put(name, body.get(name));
        }
        return answer.put("isExist", body.getJSONArray(key).length() > 0 ? 1 : 0);
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new java.util.Date());
    }

    static JSONObject fail(String userId, String message) throws JSONException {
        JSONObject pub = new JSONObject().put("status", "1").put("msg", message).put("userId", userId);
        return new JSONObject().put("pub", pub).put("pri", new JSONObject().put("repMsg", message));
    }

    static String first(JSONObject pri, String... keys) {
        for (String key : keys) {
            String value = pri.optString(key);
            if (value.length() > 0) {
                return value;
            }
        }
        return "";
    }

    static String bookId(JSONObject pri) {
        return first(pri, "book_id", "bookId");
    }

    /** Items index..index+size-1 of a list, index from 1. */
    static JSONArray page(JSONArray all, int index, int size) {
        JSONArray page = new JSONArray();
        for (int i = Math.max(0, (index - 1) * size); i < all.length() && page.length() < size; i++) {
            page.put(all.opt(i));
        }
        return page;
    }

    static JSONObject paged(JSONArray all, int index, int size, String key) throws JSONException {
        return new JSONObject().put(key, page(all, index, size))
                .put("has_more", index * size < all.length() ? 1 : 0).put("total", all.length());
    }

    // ---- books ----

    JSONObject summary(JSONObject book) throws JSONException {
        String intro = book.optString("introduction");
        return new JSONObject()
                .put("book_id", book.getString("book_id"))
                .put("book_name", book.getString("book_name"))
                .put("author", book.optString("author"))
                .put("cover_wap", base + "/img/cover/" + book.getString("book_id") + ".png")
                .put("introduction", intro)
                .put("shortIntro", intro.length() > 40 ? intro.substring(0, 40) : intro)
                .put("tags", book.optJSONArray("tags"))
                .put("category_id", book.optString("category_id"))
                .put("category_name", book.optString("category_name"))
                .put("status", book.optString("status"))
                .put("statusShow", "1".equals(book.optString("status")) ? "\u5b8c\u672c" : "\u8fde\u8f7d")
                .put("format", book.optString("format"))
                .put("res_format", "comic".equals(book.optString("format")) ? 3 : "epub".equals(book.optString("format")) ? 1 : 2)
                .put("total_chapter_num", book.getJSONArray("chapters").length());
    }

    JSONArray summaries(Iterable<String> ids) throws JSONException {
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject book = data.book(id);
            if (book != null) {
                list.put(summary(book));
            }
        }
        return list;
    }

    /** The ids in a list of ids, or of objects that carry one. */
    static List<String> ids(JSONArray array) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            Object item = array.opt(i);
            ids.add(item instanceof JSONObject ? first((JSONObject) item, "book_id", "bookId", "cid", "chapter_id") : String.valueOf(item));
        }
        return ids;
    }

    boolean free(JSONObject book, int index) {
        return index < book.optInt("free_chapters") || book.optInt("price") == 0;
    }

    boolean readable(User user, JSONObject book, int index, String chapterId) {
        return free(book, index) || user.bought.contains(book.optString("book_id") + "/" + chapterId);
    }

    JSONObject chapter(User user, JSONObject book, int index, boolean withContent) throws JSONException {
        JSONObject source = book.getJSONArray("chapters").getJSONObject(index);
        String id = source.getString("chapter_id");
        boolean readable = readable(user, book, index, id);
        JSONObject chapter = new JSONObject()
                .put("chapter_id", id)
                .put("chapter_name", source.getString("chapter_name"))
                .put("is_charge", free(book, index) ? 0 : 1)
                .put("price", free(book, index) ? 0 : book.optInt("price"))
                .put("unlock_status", readable ? 1 : 0);
        if (withContent && readable) {
            chapter.put("chapter_content", source.optString("content"));
        }
        if (book.optInt("bookType") == DRAMA) {
            // a short drama's episode names its video; the app plays it once the episode is free or unlocked
            chapter.put("m3u8", base + "/video/" + id + ".m3u8");
        }
        return chapter;
    }

    int chapterIndex(JSONObject book, String chapterId) throws JSONException {
        JSONArray chapters = book.getJSONArray("chapters");
        for (int i = 0; i < chapters.length(); i++) {
            if (chapters.getJSONObject(i).getString("chapter_id").equals(chapterId)) {
                return i;
            }
        }
        return chapterId.isEmpty() ? 0 : -1;
    }

    JSONObject bookDetail(String userId, User user, String bookId) throws JSONException {
        JSONObject book = data.book(bookId);
        if (book == null) {
            return fail(userId, "no book " + bookId);
        }
        return ok(userId, bookInfo(user, book));
    }

    /**
     * A book with its catalog (the first chapter's text with it, for the detail page's preview),
     * the other books of its category and its share link.
     */
    JSONObject bookInfo(User user, JSONObject book) throws JSONException {
        String bookId = book.getString("book_id");
        JSONObject info = summary(book).put("bookType", book.optInt("bookType")).put("price", book.optInt("price"))
                .put("free_chapters", book.optInt("free_chapters"))
                .put("on_shelf", user.shelf.contains(bookId) ? 1 : 0);
        JSONArray chapters = new JSONArray();
        for (int i = 0; i < book.getJSONArray("chapters").length(); i++) {
            chapters.put(chapter(user, book, i, i == 0));
        }
        JSONObject first = chapters.optJSONObject(0);
        if ("epub".equals(book.optString("format")) && first != null && first.has("chapter_content")) {
            // the preview shows text, as a text book's: the xhtml's paragraphs, a line each
            first.put("chapter_content", paragraphs(first.getString("chapter_content")));
        }
        List<String> others = new ArrayList<>();
        for (JSONObject other : data.books.values()) {
            if (other != book && other.optString("category_id").equals(book.optString("category_id"))) {
                others.add(other.getString("book_id"));
            }
        }
        JSONObject answer = new JSONObject().put("book_info", info).put("chapterList", chapters).put("other_books", summaries(others))
                .put("share_url", base + "/h5/book_" + bookId + ".html");
        if ("comic".equals(book.optString("format"))) {
            answer.put("block_list", blocks(book));
        }
        return answer;
    }

    /** A comic's chapters as one block, from its first chapter to its last. */
    static JSONArray blocks(JSONObject book) throws JSONException {
        JSONArray list = book.getJSONArray("chapters");
        return new JSONArray().put(new JSONObject()
                .put("start_id", list.getJSONObject(0).getString("chapter_id"))
                .put("end_id", list.getJSONObject(list.length() - 1).getString("chapter_id"))
                .put("tips", "1-" + list.length()));
    }

    /** The text of an xhtml page's paragraphs, a line each. */
    static String paragraphs(String xhtml) {
        StringBuilder text = new StringBuilder();
        Matcher paragraph = Pattern.compile("<p(\\s[^>]*)?>(.*?)</p>", Pattern.DOTALL).matcher(xhtml);
        while (paragraph.find()) {
            text.append(text.length() > 0 ? "\n" : "").append(paragraph.group(2).replaceAll("<[^>]+>", ""));
        }
        return text.toString();
    }

    /** Chapters from chapterId (or the first) to chapterEndId (or the last), with the text of each readable one. */
    JSONObject chapters(String userId, User user, JSONObject pri) throws JSONException {
        JSONObject book = data.book(bookId(pri));
        if (book == null) {
            return fail(userId, "no book " + bookId(pri));
        }
        int from = Math.max(0, chapterIndex(book, pri.optString("chapterId")));
        int to = chapterIndex(book, pri.optString("chapterEndId"));
        int last = book.getJSONArray("chapters").length() - 1;
        to = to < from ? last : to;
        JSONArray list = new JSONArray();
        for (int i = from; i <= to; i++) {
            list.put(chapter(user, book, i, true));
        }
        return ok(userId, new JSONObject().put("book_info", summary(book)).put("chapterList", list));
    }

    JSONObject chapterContent(String userId, User user, String bookId, String chapterId) throws JSONException {
        JSONObject book = data.book(bookId);
        int index = book == null ? -1 : chapterIndex(book, chapterId);
        if (index < 0) {
            return fail(userId, "no chapter " + bookId + "/" + chapterId);
        }
        JSONObject chapter = chapter(user, book, index, true);
        if (!chapter.has("chapter_content")) {
            return fail(userId, "chapter " + chapterId + " is not bought");
        }
        return ok(userId, new JSONObject().put("book_info", summary(book)).put("chapter_info", chapter));
    }

    JSONObject comicChapters(String userId, String bookId) throws JSONException {
        JSONObject book = data.book(bookId);
        if (book == null || !"comic".equals(book.optString("format"))) {
            return fail(userId, "no comic " + bookId);
        }
        JSONArray chapters = book.getJSONArray("chapters");
        JSONArray list = new JSONArray();
        for (int i = 0; i < chapters.length(); i++) {
            JSONObject chapter = chapters.getJSONObject(i);
            list.put(new JSONObject().put("idx", i + 1).put("cn", chapter.getString("chapter_name"))
                    .put("cid", chapter.getString("chapter_id")).put("p", chapter.optJSONArray("pics") == null ? 0 : chapter.getJSONArray("pics").length())
                    .put("fs", 0));
        }
        return ok(userId, new JSONObject().put("book_id", bookId).put("data", list).put("block_list", blocks(book)));
    }

    /** Takes the price of each chapter not yet bought from the user's coins, all or nothing. */
    JSONObject buyChapters(String userId, User user, JSONObject pri) throws JSONException {
        JSONObject book = data.book(bookId(pri));
        if (book == null) {
            return fail(userId, "no book " + bookId(pri));
        }
        List<String> wanted = new ArrayList<>(ids(pri.optJSONArray("chapter_ids")));
        wanted.addAll(ids(pri.optJSONArray("chapter_id")));
        if (pri.opt("chapter_id") instanceof String) {
            wanted.add(pri.getString("chapter_id"));
        }
        int cost = 0;
        List<String> toBuy = new ArrayList<>();
        for (String chapterId : wanted) {
            int index = chapterIndex(book, chapterId);
            if (index >= 0 && !readable(user, book, index, chapterId)) {
                cost += book.optInt("price");
                toBuy.add(chapterId);
            }
        }
        JSONObject answer = new JSONObject().put("book_id", bookId(pri)).put("cost", cost);
        if (cost > user.coins) {
            return ok(userId, answer.put("result", "0").put("remain_sum", user.coins)
                    .put("tips", "Not enough coins: " + cost + " needed, " + user.coins + " left"));
        }
        user.coins -= cost;
        String time = now();
        for (String chapterId : toBuy) {
            user.bought.add(bookId(pri) + "/" + chapterId);
            user.spent.add(new JSONObject().put("bookId", bookId(pri)).put("chapterId", chapterId)
                    .put("cost", book.optInt("price")).put("time", time));
        }
        return ok(userId, answer.put("result", "1").put("remain_sum", user.coins).put("chapter_ids", new JSONArray(toBuy)));
    }

    /**
     * The order of one chapter: status 2 when it needs none, 1 when the confirmed order (auto_pay
     * or confirm_pay "2", the app's "yes") is paid from the coins, else 4 with the order page to show.
     */
    JSONObject singleOrder(String userId, User user, JSONObject pri) throws JSONException {
        JSONObject book = data.book(bookId(pri));
        String chapterId = pri.optString("chapter_id");
        int index = book == null ? -1 : chapterIndex(book, chapterId);
        if (index < 0) {
            return fail(userId, "no chapter " + bookId(pri) + "/" + chapterId);
        }
        int status = 2;
        String message = "";
        if (!readable(user, book, index, chapterId)) {
            status = 4;
            if ("2".equals(pri.optString("auto_pay")) || "2".equals(pri.optString("confirm_pay"))) {
                JSONObject bought = buyChapters(userId, user, new JSONObject().put("book_id", bookId(pri)).put("chapter_id", chapterId))
                        .getJSONObject("pri");
                status = "1".equals(bought.getString("result")) ? 1 : 4;
                message = bought.optString("tips");
            }
        }
        JSONObject source = book.getJSONArray("chapters").getJSONObject(index);
        JSONObject page = new JSONObject().put("chapter_id", chapterId).put("chapter_name", source.getString("chapter_name"))
                .put("book_name", book.getString("book_name")).put("price", String.valueOf(book.optInt("price")))
                .put("unit", "coins").put("price_unit", "coins").put("remain", user.coins).put("vouchers", user.vouchers)
                .put("action", user.coins < book.optInt("price") ? "4" : "1");
        JSONObject answer = new JSONObject().put("book_id", bookId(pri)).put("status", status).put("message", message)
                .put("preload_num", 2).put("order_page", page)
                .put("chapter_info", new JSONArray().put(new JSONObject().put("cid", chapterId).put("status", status)));
        if (book.optInt("bookType") == DRAMA) {
            // as the drama's order page reads them: the day's allowance and the ads watched of it,
            // and the coin offers (products.json's recharges) to pay the episode with
            JSONArray offers = new JSONArray();
            JSONArray recharge = data.products.getJSONArray("recharge");
            for (int i = 0; i < recharge.length(); i++) {
                JSONObject product = recharge.getJSONObject(i);
                offers.put(new JSONObject().put("id", product.getString("id")).put("name", product.getString("name"))
                        .put("payMoney", product.getDouble("payMoney")).put("productId", product.getString("sku"))
                        .put("recharge_num", String.valueOf(product.getInt("coins"))).put("tipsTR", product.optString("tips"))
                        .put("type", "1").put("recharge_type", 1));
            }
            answer.put("bookType", DRAMA).put("watch_ad_day_count", DRAMA_ADS_A_DAY).put("can_watch_ad_count", adsWatchedToday(user))
                    .put("payList", offers);
        }
        return ok(userId, answer);
    }

    /** A short drama's book type, and the rewarded ads a user may watch a day to unlock its episodes. */
    static final int DRAMA = 4;
    static final int DRAMA_ADS_A_DAY = 3;
    /** The free reading, in seconds, that the reader's retain offer (371) gives a book. */
    static final int RETAIN_FREE_SECONDS = 1800;

    static int adsWatchedToday(User user) {
        return user.adDay.equals(now().substring(0, 10)) ? user.adsWatched : 0;
    }

    /**
     * The batch order page from index_chapter_id on: lots of 10, 20 and 50 chapters (fewer near the
     * end), each priced by its chapters not yet bought; action "3" when the coins don't reach.
     */
    JSONObject lotOrderPage(String userId, User user, JSONObject pri) throws JSONException {
        JSONObject book = data.book(bookId(pri));
        int from = book == null ? -1 : chapterIndex(book, pri.optString("index_chapter_id"));
        if (from < 0) {
            return fail(userId, "no chapter " + bookId(pri) + "/" + pri.optString("index_chapter_id"));
        }
        JSONArray chapters = book.getJSONArray("chapters");
        JSONArray lots = new JSONArray();
        for (int size : new int[]{10, 20, 50}) {
            int count = Math.min(size, chapters.length() - from);
            int cost = 0;
            for (int i = from; i < from + count; i++) {
                if (!readable(user, book, i, chapters.getJSONObject(i).getString("chapter_id"))) {
                    cost += book.optInt("price");
                }
            }
            boolean shortOfCoins = cost > user.coins;
            lots.put(new JSONObject().put("after_num", count).put("tips", count + " chapters")
                    .put("total_price", String.valueOf(cost)).put("discount_price", String.valueOf(cost))
                    .put("total_price_tips", cost + " coins").put("discount_tips", cost + " coins")
                    .put("action", shortOfCoins ? "3" : "1").put("action_tips", shortOfCoins ? "Recharge" : "Buy"));
            if (count < size) {
                break;
            }
        }
        return ok(userId, new JSONObject().put("start_chapter", chapters.getJSONObject(from).getString("chapter_name"))
                .put("book_name", book.getString("book_name")).put("price", String.valueOf(book.optInt("price")))
                .put("unit", "2").put("price_unit", "coins").put("r_unit", "coins").put("v_unit", "vouchers")
                .put("remain", user.coins).put("vouchers", user.vouchers).put("lots_tips", lots));
    }

    /** The order of num chapters from chapter_id on: status 1 when the coins pay them all, else 4. */
    JSONObject lotOrder(String userId, User user, JSONObject pri) throws JSONException {
        JSONObject book = data.book(bookId(pri));
        int from = book == null ? -1 : chapterIndex(book, pri.optString("chapter_id"));
        if (from < 0) {
            return fail(userId, "no chapter " + bookId(pri) + "/" + pri.optString("chapter_id"));
        }
        JSONArray chapters = book.getJSONArray("chapters");
        JSONArray ids = new JSONArray();
        for (int i = from; i < chapters.length() && ids.length() < Math.max(1, pri.optInt("num", 1)); i++) {
            ids.put(chapters.getJSONObject(i).getString("chapter_id"));
        }
        JSONObject bought = buyChapters(userId, user, new JSONObject().put("book_id", bookId(pri)).put("chapter_ids", ids))
                .getJSONObject("pri");
        int status = "1".equals(bought.getString("result")) ? 1 : 4;
        JSONArray info = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            info.put(new JSONObject().put("cid", ids.getString(i)).put("status", status));
        }
        return ok(userId, new JSONObject().put("book_id", bookId(pri)).put("status", status)
                .put("message", bought.optString("tips")).put("chapter_info", info));
    }

    /**
     * Comic chapters with their pictures. Chapters not yet bought are bought from the user's coins
     * when the order is confirmed (auto_pay or confirm_pay "2"), all or nothing; otherwise, or when
     * the coins don't reach, they come back with status 4 (to be ordered) and no pictures, with the
     * order page of the first of them (its price the cost of all; action "2" when the coins don't reach).
     */
    JSONObject comicPages(String userId, User user, JSONObject pri) throws JSONException {
        JSONObject book = data.book(bookId(pri));
        if (book == null || !"comic".equals(book.optString("format"))) {
            return fail(userId, "no comic " + bookId(pri));
        }
        // 273 and 275 name the chapters "chapters", the preload (274) "chapter_id"
        List<String> wanted = ids(pri.has("chapters") ? pri.optJSONArray("chapters") : pri.optJSONArray("chapter_id"));
        if ("2".equals(pri.optString("auto_pay")) || "2".equals(pri.optString("confirm_pay"))) {
            JSONObject order = new JSONObject().put("book_id", bookId(pri)).put("chapter_ids", new JSONArray(wanted));
            buyChapters(userId, user, order);
        }
        JSONArray chapters = new JSONArray();
        int status = 1;
        JSONObject page = null;
        int toOrder = 0;
        for (String chapterId : wanted) {
            int index = chapterIndex(book, chapterId);
            if (index < 0) {
                continue;
            }
            boolean readable = readable(user, book, index, chapterId);
            JSONObject chapter = new JSONObject().put("cid", chapterId).put("status", readable ? 1 : 4)
                    .put("cost", free(book, index) ? 0 : book.optInt("price"));
            if (readable) {
                JSONArray pics = book.getJSONArray("chapters").getJSONObject(index).optJSONArray("pics");
                JSONArray imgs = new JSONArray();
                for (int i = 0; pics != null && i < pics.length(); i++) {
                    imgs.put(new JSONObject().put("p", bookId(pri) + "/" + chapterId + "/" + pics.getString(i) + ".png")
                            .put("w", 120).put("h", 160).put("s", 0));
                }
                chapter.put("imgs", imgs);
            } else {
                status = 4;
                toOrder += book.optInt("price");
                if (page == null) {
                    page = new JSONObject().put("chapter_id", chapterId).put("book_name", book.getString("book_name"))
                            .put("chapter_name", book.getJSONArray("chapters").getJSONObject(index).getString("chapter_name"))
                            .put("unit", "2").put("r_unit", "coins").put("v_unit", "vouchers")
                            .put("remain", user.coins).put("vouchers", user.vouchers);
                }
            }
            chapters.put(chapter);
        }
        JSONObject answer = new JSONObject().put("book_id", bookId(pri)).put("status", status).put("preload_num", 2)
                .put("message", status == 1 ? "" : "Not enough coins: " + user.coins + " left")
                .put("cdns", new JSONArray().put(base + "/img/comic/")).put("chapter_info", chapters);
        if (page != null) {
            answer.put("order_page", page.put("price", toOrder + " coins").put("action", toOrder > user.coins ? "2" : "1"));
        }
        return ok(userId, answer);
    }

    // ---- store, categories and ranks ----

    /** A store templet: its books as items that open the book's detail page (action type "3"), or its entries. */
    JSONObject templet(JSONObject source) throws JSONException {
        JSONObject templet = new JSONObject().put("id", source.getString("id")).put("title", source.optString("title"))
                .put("type", source.optString("type")).put("viewType", source.optInt("viewType"))
                .put("tab_id", source.optString("tab_id"));
        if (source.has("action")) {
            // the templet's "more": 2 opens the two-level page of the channel data_id
            templet.put("action", source.getJSONObject("action"));
        }
        JSONArray items = new JSONArray();
        for (String id : ids(source.optJSONArray("books"))) {
            JSONObject book = data.book(id);
            if (book != null) {
                // an item of type "1" does what its action says (TempletPresenter3.dispatchAction): a
                // limited-free card's button reads the book (action type "4"), other items open its page ("3")
                JSONObject action = source.optString("type").equals("db1")
                        ? new JSONObject().put("type", "4").put("data_id", id).put("title", "去阅读")
                        : new JSONObject().put("type", "3").put("data_id", id).put("title", book.getString("book_name"));
                // a short drama's item is marked so (isPlayLet "1"): the store opens its player
                items.put(new JSONObject().put("id", id).put("title", book.getString("book_name"))
                        .put("img_url", new JSONArray().put(base + "/img/cover/" + id + ".png"))
                        .put("author", book.optString("author")).put("desc", book.optString("introduction"))
                        .put("type", "1").put("action", action).put("isPlayLet", book.optInt("bookType") == DRAMA ? "1" : "0"));
            }
        }
        // an entry templet's items open pages by their type (3 ranks, 4 categories, 6 VIP store, 8 a channel, 10 VIP library)
        JSONArray entries = source.optJSONArray("entries");
        for (int i = 0; entries != null && i < entries.length(); i++) {
            JSONObject entry = new JSONObject(entries.getJSONObject(i).toString());
            items.put(entry.put("img_url", new JSONArray().put(base + "/img/entry/" + entry.getString("id") + ".png")));
        }
        return limitedFree(source, templet.put("items", items));
    }

    /**
     * One page of a channel. The first page starts with a "pd0" templet that lists the channels
     * (not those marked hidden: the VIP channel and the free area, which their own pages open);
     * a page with more after it ends with a view type 20 templet whose action url is the next page.
     */
    JSONObject channelPri(String channelId, int page) throws JSONException {
        JSONArray channels = data.store.getJSONArray("channels");
        JSONObject channel = channels.getJSONObject(0);
        JSONArray tabs = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject each = channels.getJSONObject(i);
            if (!each.optBoolean("hidden")) {
                tabs.put(new JSONObject().put("id", each.getString("id")).put("title", each.getString("title")).put("type", "channel"));
            }
            if (each.getString("id").equals(channelId)) {
                channel = each;
            }
        }
        JSONArray section = new JSONArray();
        if (page == 1) {
            section.put(new JSONObject().put("id", "channels").put("type", "pd0").put("items", tabs));
        }
        JSONArray all = channel.getJSONArray("templets");
        JSONArray shown = page(all, page, TEMPLETS_PER_PAGE);
        for (int i = 0; i < shown.length(); i++) {
            section.put(templet(shown.getJSONObject(i)));
        }
        if (page * TEMPLETS_PER_PAGE < all.length()) {
            section.put(new JSONObject().put("id", "more").put("type", "more").put("viewType", 20)
                    .put("action", new JSONObject().put("url", base + "/next/" + channel.getString("id") + "/" + (page + 1))));
        }
        return new JSONObject().put("id", channel.getString("id")).put("title", channel.getString("title")).put("section", section);
    }

    private static final Pattern NEXT = Pattern.compile("/next/([^/]+)/(\\d+)");

    JSONObject channelByUrl(String userId, String url) throws JSONException {
        Matcher next = NEXT.matcher(url);
        if (next.find()) {
            return ok(userId, channelPri(next.group(1), Integer.parseInt(next.group(2))));
        }
        return ok(userId, channelPri(url, 1));
    }

    JSONObject categoryBooks(String userId, JSONObject pri) throws JSONException {
        String cid = first(pri, "cid", "tid", "type");
        List<String> ids = new ArrayList<>();
        for (JSONObject book : data.books.values()) {
            if (cid.isEmpty() || cid.equals(book.optString("category_id"))) {
                ids.add(book.getString("book_id"));
            }
        }
        JSONObject answer = paged(summaries(ids), Math.max(1, pri.optInt("index", 1)), pri.optInt("size", 10), "books").put("cid", cid);
        JSONArray parents = data.categories.getJSONArray("category_list");
        for (int i = 0; i < parents.length(); i++) {
            JSONArray children = parents.getJSONObject(i).getJSONArray("category_detail");
            for (int c = 0; c < children.length(); c++) {
                if (children.getJSONObject(c).getString("cid").equals(cid)) {
                    answer.put("pid", parents.getJSONObject(i).getString("category_id"))
                            .put("category_name", children.getJSONObject(c).getString("title"));
                }
            }
        }
        return ok(userId, answer);
    }

    JSONObject rank(String userId, JSONObject pri) throws JSONException {
        JSONArray ranks = data.ranks.getJSONArray("ranks");
        JSONObject rank = ranks.getJSONObject(0);
        JSONArray names = new JSONArray();
        for (int i = 0; i < ranks.length(); i++) {
            JSONObject each = ranks.getJSONObject(i);
            List<String> covers = ids(each.getJSONArray("books"));
            String[] sides = {"left", "center", "right"};
            JSONObject images = new JSONObject();
            for (int c = 0; c < sides.length && c < covers.size(); c++) {
                images.put(sides[c], base + "/img/cover/" + covers.get(c) + ".png");
            }
            JSONObject sub = new JSONObject().put("id", each.getString("id")).put("name", each.getString("name"))
                    .put("desc", each.optString("desc")).put("img_url", images);
            names.put(new JSONObject().put("id", each.getString("id")).put("name", each.getString("name"))
                    .put("sub_list", new JSONArray().put(sub)));
            if (each.getString("id").equals(first(pri, "sub_id", "parent_id"))) {
                rank = each;
            }
        }
        JSONObject answer = paged(summaries(ids(rank.getJSONArray("books"))),
                Math.max(1, pri.optInt("page", 1)), pri.optInt("page_size", 10), "books");
        return ok(userId, answer.put("rank_list", names).put("id", rank.getString("id")).put("name", rank.getString("name"))
                .put("utime", data.ranks.optString("utime")));
    }

    // ---- shelf ----

    JSONObject shelf(String userId, User user, JSONObject pri) throws JSONException {
        return ok(userId, paged(summaries(cloudShelf(userId, user)), Math.max(1, pri.optInt("pIndex", 1)), pri.optInt("totalNum", 20), "books"));
    }

    /** Keeps each known book that was sent on the user's shelf, and answers with their details. */
    JSONObject syncShelf(String userId, User user, String bookIds) throws JSONException {
        for (String id : bookIds.split(",")) {
            if (data.book(id.trim()) != null) {
                user.shelf.add(id.trim());
            }
        }
        return ok(userId, new JSONObject().put("books", summaries(user.shelf)));
    }

    /** Each known book of the list with its catalog, as the book detail gives it. */
    JSONObject bookList(String userId, User user, JSONArray list) throws JSONException {
        JSONArray books = new JSONArray();
        for (String id : ids(list)) {
            JSONObject book = data.book(id);
            if (book != null) {
                books.put(bookInfo(user, book));
            }
        }
        return ok(userId, new JSONObject().put("books", books));
    }

    // ---- search ----

    JSONObject search(String userId, JSONObject pri) throws JSONException {
        String keyword;
        try {
            keyword = URLDecoder.decode(pri.optString("keyword"), "UTF-8").trim().toLowerCase(Locale.ROOT);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        JSONArray found = new JSONArray();
        for (JSONObject book : data.books.values()) {
            String text = (book.getString("book_name") + " " + book.optString("author") + " "
                    + book.optString("category_name") + " " + book.optJSONArray("tags")).toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && text.contains(keyword)) {
                found.put(new JSONObject().put("result_type", "1").put("item", summary(book)));
            }
        }
        JSONObject answer = paged(found, Math.max(1, pri.optInt("index", 1)), pri.optInt("size", 10), "search_list")
                .put("search_type", pri.optString("search_type")).put("refer_type", pri.optString("refer_type"));
        if (found.length() == 0) {
            answer.put("hot_keys", data.search.optJSONArray("hot_keys"));
        }
        return ok(userId, sowing(keyword, pri.optInt("index", 1), answer));
    }

    JSONObject suggest(String userId, String keyword) throws JSONException {
        JSONArray list = new JSONArray();
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (JSONObject book : data.books.values()) {
            if (!key.isEmpty() && (book.getString("book_name") + " " + book.optString("author")).toLowerCase(Locale.ROOT).contains(key)) {
                list.put(new JSONObject().put("type", "comic".equals(book.optString("format")) ? "4" : "1")
                        .put("book_id", book.getString("book_id")).put("book_name", book.getString("book_name"))
                        .put("title", book.getString("book_name")).put("author", book.optString("author"))
                        .put("cover_wap", base + "/img/cover/" + book.getString("book_id") + ".png"));
            }
        }
        return ok(userId, new JSONObject().put("keyword", keyword).put("books", list));
    }

    // ---- users, recharge and orders ----

    JSONObject register(String userId) throws JSONException {
        if (userId.isEmpty()) {
            userId = "u" + (100000 + nextId++);
            user(userId);
        }
        User user = user(userId);
        return ok(userId, new JSONObject().put("userId", userId).put("remainSum", String.valueOf(user.coins)).put("priceUnit", "coins"));
    }

    JSONObject rechargeList(String userId) throws JSONException {
        JSONArray prices = new JSONArray();
        JSONArray recharge = data.products.getJSONArray("recharge");
        for (int i = 0; i < recharge.length(); i++) {
            JSONObject product = recharge.getJSONObject(i);
            // the unused coupons that this amount reaches, the largest first, which is its default
            JSONArray matching = new JSONArray();
            JSONObject best = null;
            JSONArray unused = coupons("0");
            for (int c = 0; c < unused.length(); c++) {
                JSONObject coupon = unused.getJSONObject(c);
                if (product.optInt("coins") >= coupon.optInt("min_coins")) {
                    matching.put(coupon.getString("id"));
                    best = best == null || coupon.optInt("price") > best.optInt("price") ? coupon : best;
                }
            }
            prices.put(new JSONObject().put("id", product.getString("id")).put("name", product.getString("name"))
                    .put("tipsTR", product.optString("tips")).put("type", "1").put("recharge_type", 1)
                    .put("match_coupon_ids", matching).put("mg_coupon_id", best == null ? "" : best.getString("id")));
        }
        JSONObject type = new JSONObject().put("id", "1").put("type", "1").put("name", "Google Play").put("isOpen", "1").put("priList", prices);
        return ok(userId, new JSONObject().put("typeList", new JSONArray().put(type)).put("googlePayVersion", 3)
                .put("coupons", coupons("0")).put("notice", new JSONArray()));
    }

    /** The coupons in a state (0 unused, 1 used, 2 expired), or all of them for none. */
    JSONArray coupons(String state) throws JSONException {
        JSONArray all = data.coupons.getJSONArray("coupons");
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (state.isEmpty() || state.equals(all.getJSONObject(i).optString("state"))) {
                found.put(all.getJSONObject(i));
            }
        }
        return found;
    }

    JSONObject product(String id) throws JSONException {
        for (String list : new String[]{"recharge", "vip"}) {
            JSONArray products = data.products.getJSONArray(list);
            for (int i = 0; i < products.length(); i++) {
                if (products.getJSONObject(i).getString("id").equals(id)) {
                    return products.getJSONObject(i);
                }
            }
        }
        return null;
    }

    JSONObject createOrder(String userId, String productId) throws JSONException {
        JSONObject product = product(productId);
        if (product == null) {
            return fail(userId, "no product " + productId);
        }
        Order order = new Order();
        order.userId = userId;
        order.product = product;
        String orderNum = "o" + (1000 + nextId++);
        orders.put(orderNum, order);
        return ok(userId, new JSONObject().put("orderNum", orderNum).put("type", "1")
                .put("data", new JSONObject().put("sku", product.getString("sku"))));
    }

    /** Credits each order whose purchase the billing stand-in issued; anything else stays unpaid. */
    JSONObject notifyOrders(String userId, User user, JSONArray list) throws JSONException {
        int sum = 0;
        int paid = 0;
        int vouchers = 0;
        String productId = "";
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            Order order = orders.get(item.optString("orderNum"));
            if (order == null || order.paid || !billingIssued(item.optString("resultInfo"), item.optString("dataSignature"))) {
                continue;
            }
            order.paid = true;
            paid++;
            user.vipDays += order.product.optInt("days");
            sum += order.product.optInt("coins");
            vouchers += order.product.optInt("vouchers");
            productId = order.product.getString("id");
            user.records.add(new JSONObject().put("orderNum", item.optString("orderNum"))
                    .put("des", order.product.getString("name")).put("amount", String.valueOf(order.product.optInt("coins")))
                    .put("reTime", now()));
        }
        user.coins += sum;
        user.vouchers += vouchers;
        JSONObject answer = new JSONObject().put("result", paid > 0 ? "1" : "0").put("remain", user.coins).put("r_unit", "coins")
                .put("vouchers", user.vouchers).put("v_unit", "vouchers").put("this_sum", sum).put("this_vouchers", vouchers).put("productId", productId);
        if (paid > 0 && user.email.isEmpty()) {
            // the e-mail subscription's award, offered after a purchase until the user subscribes
            answer.put("emailConf", new JSONObject().put("award", EMAIL_AWARD).put("actSourceId", 1).put("layerId", "email"));
        }
        return ok(userId, answer.put("tips", paid > 0 ? "Recharge done" : "The purchase was not paid"));
    }

    /** Vouchers given for subscribing with an e-mail address (193's emailConf, 410). */
    static final int EMAIL_AWARD = 50;

    /** An e-mail subscription: an address with "@" is kept and earns the award once; "message" only tells a refusal. */
    JSONObject subscribeEmail(String userId, User user, String email) throws JSONException {
        int at = email.indexOf('@');
        if (at <= 0 || at == email.length() - 1) {
            return ok(userId, new JSONObject().put("award", 0).put("message", "Not an e-mail address: " + email));
        }
        int award = user.email.isEmpty() ? EMAIL_AWARD : 0;
        user.email = email;
        user.vouchers += award;
        return ok(userId, new JSONObject().put("award", award));
    }

    /** The app's switches (9000, callNo "1000"): the customer service's Facebook page and phone, the feedback page. */
    JSONObject switches(String userId, String callNo) throws JSONException {
        if (!"1000".equals(callNo)) {
            return fail(userId, "no switches " + callNo);
        }
        JSONObject switches = new JSONObject().put("showdetail", 1).put("contact_phoneqz", "Customer service: ")
                .put("contact_phone", "+1 555 0100").put("facebook_id", "ReaderHelpDesk").put("url", base + "/h5/feedback.html")
                .put("sobot", "0").put("auto_order_chapter", "1").put("feedback_question", "");
        return ok(userId, new JSONObject().put("status", "00").put("callNo", callNo).put("reqJson", switches.toString()));
    }

    /** Asks the Play Billing stand-in (stubs/java, loaded with the app) whether it issued this purchase. */
    static boolean billingIssued(String signedData, String signature) {
        return BillingClientImpl.verifyPurchase(signedData, signature);
    }

    JSONObject records(String userId, User user, int index) throws JSONException {
        return okFlat(userId, paged(new JSONArray(user.records), Math.max(1, index), 10, "records"), "records");
    }

    /** The user's vouchers, while the user holds some. */
    JSONObject vouchers(String userId, User user, int index) throws JSONException {
        JSONArray list = new JSONArray();
        if (user.vouchers > 0) {
            list.put(new JSONObject().put("amount", String.valueOf(user.vouchers)).put("remain", String.valueOf(user.vouchers))
                    .put("des", "Pays for chapters").put("endTime", "").put("status", 0));
        }
        return ok(userId, paged(list, Math.max(1, index), 10, "list"));
    }

    /**
     * The consumption records from the chapters bought: 280 sums them by book (nextId opens the
     * book), 281 lists a book's spendings by day (consumeId opens one), 282 the chapters of one.
     */
    JSONObject consumption(String userId, User user, String call, JSONObject pri) throws JSONException {
        Map<String, JSONObject> groups = new java.util.LinkedHashMap<>();
        for (JSONObject spent : user.spent) {
            String bookId = spent.getString("bookId");
            String day = spent.getString("time").substring(0, 10);
            String key;
            if (call.equals("280")) {
                key = bookId;
            } else if (call.equals("281")) {
                key = bookId.equals(pri.optString("nextId")) ? bookId + "_" + day : null;
            } else {
                key = (bookId + "_" + day).equals(pri.optString("consumeId")) ? spent.getString("chapterId") : null;
            }
            if (key == null) {
                continue;
            }
            JSONObject group = groups.get(key);
            if (group == null) {
                JSONObject book = data.book(bookId);
                String name = call.equals("282") ? chapterName(book, key) : book.getString("book_name");
                group = new JSONObject().put("sum", 0).put("name", name).put("bookId", bookId).put("time", spent.getString("time"));
                groups.put(key, group);
            }
            group.put("sum", group.getInt("sum") + spent.getInt("cost")).put("time", spent.getString("time"));
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> entry : groups.entrySet()) {
            JSONObject group = entry.getValue();
            String sum = group.getInt("sum") + " coins";
            if (call.equals("280")) {
                list.put(new JSONObject().put("nextId", entry.getKey()).put("bookName", group.getString("name"))
                        .put("coverWap", base + "/img/cover/" + entry.getKey() + ".png").put("consumeSum", sum)
                        .put("lastConsumeTime", group.getString("time")));
            } else {
                list.put(new JSONObject().put("bookId", group.getString("bookId")).put("consumeId", entry.getKey())
                        .put("consumeSum", sum).put("name", group.getString("name")).put("time", group.getString("time")));
            }
        }
        String key = call.equals("280") ? "books" : "details";
        return okFlat(userId, new JSONObject().put(key, page(list, Math.max(1, pri.optInt("index", 1)), 10)), key);
    }

    String chapterName(JSONObject book, String chapterId) throws JSONException {
        int index = chapterIndex(book, chapterId);
        return index < 0 ? chapterId : book.getJSONArray("chapters").getJSONObject(index).getString("chapter_name");
    }

    /**
     * The start-up data: "f1" in the asked types registers the device, a new user when none is sent;
     * "f2" asks for the main tabs; the ad units of each place and the login ways (Google, Facebook,
     * LINE, each with its app id) come with every answer.
     */
    JSONObject appConfig(String userId, String types) throws JSONException {
        JSONArray loginWays = new JSONArray()
                .put(new JSONObject().put("key", "GOOGLE").put("appid", "reader-web-client").put("name", "Google"))
                .put(new JSONObject().put("key", "FACEBOOK").put("appid", "0").put("name", "Facebook"))
                .put(new JSONObject().put("key", "LINE").put("appid", "reader-line-channel").put("name", "LINE"));
        JSONObject pri = new JSONObject().put("adInfo", data.ads.getJSONArray("adInfo"))
                .put("logoPicture", new JSONObject().put("loginWayListStr", loginWays.toString())
                        .put("awardCenterUrl", base + "/h5/award.html").put("readingRecomNum", "3")
                        // the free tab's page (MainFreeFragment), served here instead of the app's outside default
                        .put("freeUrl", base + "/h5/free.html"));
        if (Arrays.asList(types.split(",")).contains("f2")) {
            // the start-up data's main tabs: the four default ones, then discover, the short dramas'
            // channel (CommonFragment shows the channel channel_id names) and the free area's page
            JSONArray tabs = new JSONArray();
            for (String tab : new String[]{"shelf", "store", "sort", "personal", "discover"}) {
                tabs.put(new JSONObject().put("tab", tab));
            }
            tabs.put(new JSONObject().put("tab", "channel").put("title", "\u77ed\u5267").put("channel_id", "dramas"));
            tabs.put(new JSONObject().put("tab", "free"));
            pri.put("mainTab", new JSONObject().put("defaultEnter", "shelf").put("defaultOut", "shelf").put("tabs", tabs));
        }
        if (Arrays.asList(types.split(",")).contains("f1")) {
            pri.put("register", register(userId).getJSONObject("pri"));
        }
        return ok(userId, pri);
    }

    /**
     * A login with an account (type "1") or a binding of one: the account's user from an earlier
     * login on any device, else the device's user takes the account (a new user when it has none).
     */
    JSONObject bindAccount(String userId, JSONObject pri) throws JSONException {
        String bindId = pri.optString("bindId");
        if (bindId.isEmpty()) {
            return ok(userId, new JSONObject().put("result", "0").put("tips", "No account to sign in with"));
        }
        String key = pri.optString("accountType") + ":" + bindId;
        String accountUser = accounts.get(key);
        if (accountUser == null) {
            accountUser = userId.isEmpty() ? register("").getJSONObject("pri").getString("userId") : userId;
            accounts.put(key, accountUser);
        }
        User user = user(accountUser);
        JSONObject account = new JSONObject().put("id", bindId).put("key", pri.optString("accountType"))
                .put("nickname", pri.optString("nickname", pri.optString("email")));
        return ok(accountUser, new JSONObject().put("result", "1").put("tips", "").put("userId", accountUser)
                .put("remain", user.coins).put("r_unit", "coins").put("vouchers", user.vouchers).put("v_unit", "vouchers")
                .put("isVip", user.vipDays > 0 ? 1 : 0).put("accountList", new JSONArray().put(account)));
    }

    /** The user's balance, VIP state and today's sign-in. */
    JSONObject userInfo(String userId, User user) throws JSONException {
        return ok(userId, new JSONObject().put("remain", user.coins).put("r_unit", "coins").put("vouchers", user.vouchers)
                .put("v_unit", "vouchers").put("isVip", user.vipDays > 0 ? 1 : 0).put("isSuperVip", 0)
                .put("signFlag", user.awardDay.equals(now().substring(0, 10)) ? 1 : 0)
                .put("couponRuleUrl", base + "/h5/coupon_rules.html")
                // the VIP block of the personal center: a VIP's daily vouchers (415), else the offer
                .put("subscribeInfo", new JSONObject().put("userIsSubVip", user.vipDays > 0 ? 1 : 0)
                        .put("awardDaily", user.vipDays > 0 ? 100 : 0).put("isShow", 1)
                        .put("hasReceived", user.awardDay.equals(now().substring(0, 10)) ? 1 : 0)));
    }

    /** A VIP's daily vouchers (415) or gift (407): once a day, for a VIP only. */
    JSONObject vipAward(String userId, User user, boolean daily) throws JSONException {
        String today = now().substring(0, 10);
        int award = 0;
        String message = "Only for VIP members";
        if (user.vipDays > 0 && !today.equals(user.awardDay)) {
            award = 100;
            user.vouchers += award;
            user.awardDay = today;
            message = "";
        } else if (user.vipDays > 0) {
            message = "Already taken today";
        }
        JSONObject pri = new JSONObject().put("award", award);
        return ok(userId, daily ? pri : pri.put("status", award > 0 ? 0 : 1).put("msg", message));
    }

    /** The reading progress: answers the chapter last kept for the book, then keeps the one sent (type "1"). */
    JSONObject readProgress(String userId, User user, JSONObject pri) throws JSONException {
        String bookId = pri.optString("bookId");
        String kept = user.progress.get(bookId);
        JSONObject answer = new JSONObject();
        JSONObject book = data.book(bookId);
        if (kept != null && book != null) {
            answer.put("book_id", bookId).put("chapter_id", kept).put("tips", new JSONArray()
                    .put(new JSONObject().put("tip", "Last read: "))
                    .put(new JSONObject().put("tip", chapterName(book, kept)).put("color", "#FB761F")));
        }
        if ("1".equals(pri.optString("type")) && book != null && chapterIndex(book, pri.optString("chapterId")) >= 0) {
            user.progress.put(bookId, pri.optString("chapterId"));
        }
        return ok(userId, answer);
    }

    /**
     * A rewarded ad watched: at "video_unlock" it unlocks the chapter it was watched for (num 1),
     * a short drama's episode only while the day's allowance lasts; a task's reward gives nothing
     * here (num 0).
     */
    JSONObject adReward(String userId, User user, JSONObject pri) throws JSONException {
        JSONObject book = data.book(pri.optString("bookId"));
        String chapterId = pri.optString("chapterId");
        int num = 0;
        if ("video_unlock".equals(pri.optString("position")) && book != null && chapterIndex(book, chapterId) >= 0
                && (book.optInt("bookType") != DRAMA || adsWatchedToday(user) < DRAMA_ADS_A_DAY)) {
            if (book.optInt("bookType") == DRAMA) {
                user.adsWatched = adsWatchedToday(user) + 1;
                user.adDay = now().substring(0, 10);
            }
            user.bought.add(book.getString("book_id") + "/" + chapterId);
            num = 1;
        }
        return ok(userId, new JSONObject().put("num", num));
    }

    /** After a book's last chapter: the other books of its category, to read next. */
    /**
     * A chapter's business info: the reader's banner and the video offer (ads.json's), none for a
     * VIP, and the book recommended at the chapter's end (book_info), the first other book of its
     * category.
     */
    JSONObject chapterBusiness(String userId, User user, String bookId) throws JSONException {
        JSONObject answer = user.vipDays > 0 ? new JSONObject() : new JSONObject().put("bannerAdConf", data.ads.getJSONObject("bannerAdConf"))
                .put("video_ad", data.ads.getJSONObject("video_ad"));
        JSONObject book = data.book(bookId);
        for (JSONObject other : data.books.values()) {
            if (book != null && other != book && other.optString("category_id").equals(book.optString("category_id"))) {
                answer.put("book_info", summary(other));
                break;
            }
        }
        return ok(userId, answer);
    }

    /**
     * The reader's retain offer for a book (371 at position 2): for a book with chapters to buy,
     * free reading for RETAIN_FREE_SECONDS (a cellRecharge of type 32, whose url holds the times);
     * none otherwise.
     */
    JSONObject retainOffer(String userId, JSONObject pri) throws JSONException {
        JSONObject book = data.book(pri.optString("bookId"));
        JSONObject answer = new JSONObject();
        if (pri.optInt("position") == 2 && book != null && !free(book, book.getJSONArray("chapters").length() - 1)) {
            answer.put("cellRecharge", new JSONObject().put("type", 32).put("title", book.getString("book_name"))
                    .put("url", new JSONObject().put("free_limit_time", RETAIN_FREE_SECONDS).put("read_expire_time", RETAIN_FREE_SECONDS).toString()));
        }
        return ok(userId, answer);
    }

    JSONObject chaseRecommend(String userId, String bookId) throws JSONException {
        JSONObject book = data.book(bookId);
        List<String> others = new ArrayList<>();
        for (JSONObject other : data.books.values()) {
            if (book != null && other != book && other.optString("category_id").equals(book.optString("category_id"))) {
                others.add(other.getString("book_id"));
            }
        }
        JSONObject block = new JSONObject().put("name", "More like this").put("books", summaries(others));
        return ok(userId, new JSONObject().put("is_end", book == null ? 0 : "1".equals(book.optString("status")) ? 1 : 0)
                .put("data", new JSONArray().put(block)));
    }

    /**
     * Books recommended for the search page (369) or the shelf (374): every book of the data (369
     * with a module_id: that module's, paged); the shelf's are named as BookDetailInfoResBean reads
     * a book, with the actions reported on each (376) as its clickNum.
     */
    JSONObject recommend(String userId, boolean shelf, JSONObject pri) throws JSONException {
        JSONArray books = summaries(data.books.keySet());
        if (!shelf) {
            return ok(userId, moduleBooks(pri, books));
        }
        JSONArray named = new JSONArray();
        for (int i = 0; i < books.length(); i++) {
            JSONObject book = books.getJSONObject(i);
            named.put(new JSONObject().put("bookId", book.get("book_id")).put("bookName", book.get("book_name"))
                    .put("author", book.get("author")).put("coverWap", book.get("cover_wap"))
                    .put("introduction", book.get("introduction")).put("totalChapterNum", String.valueOf(book.get("total_chapter_num")))
                    .put("tag_list", book.get("tags")).put("clickNum", String.valueOf(kept("376", null, "book_id", book.getString("book_id")).size())));
        }
        return ok(userId, new JSONObject().put("books", named));
    }

    /**
     * The shelf's update, in the parts that "f" names: f0 the status of each book of idStrs
     * ("id[-def][:chapter read],..."; updateFlag 0, updated, while chapters follow the one read), f1 the
     * notices and the recharge cell, f7 the shelf's activity: its books not on the shelf (idStrs), each
     * with its chapters, as marketing books that open the book (marketingType 1).
     */
    JSONObject shelfUpdate(String userId, User user, JSONObject pri) throws JSONException {
        List<String> parts = Arrays.asList(pri.optString("f").split(","));
        String idStrs = pri.optString("idStrs");
        JSONObject answer = new JSONObject();
        if (parts.contains("f0")) {
            JSONArray books = new JSONArray();
            int updated = 0;
            for (String entry : idStrs.split(",")) {
                String[] idAndRead = entry.split(":");
                JSONObject book = data.book(idAndRead[0].replace("-def", ""));
                if (book != null) {
                    int read = idAndRead.length > 1 ? chapterIndex(book, idAndRead[1]) : -1;
                    int flag = read >= 0 && read < book.getJSONArray("chapters").length() - 1 ? 0 : 1;
                    updated += 1 - flag;
                    books.put(new JSONObject().put("book_id", book.getString("book_id"))
                            .put("marketStatus", book.optInt("marketStatus", 1)).put("updateFlag", flag));
                }
            }
            answer.put("shelfBookUpdate", new JSONObject().put("books", books).put("max_num", updated));
        }
        if (parts.contains("f1")) {
            JSONArray notices = new JSONArray();
            for (int i = 0; i < data.shelf.getJSONArray("notices").length(); i++) {
                JSONObject notice = new JSONObject(data.shelf.getJSONArray("notices").getJSONObject(i).toString());
                notice.put("imageUrl", base + "/img/notice/" + notice.getString("id") + ".png")
                        .put("url", base + "/h5/" + notice.remove("page") + ".html");
                notices.put(notice);
            }
            JSONObject cell = new JSONObject(data.shelf.getJSONObject("cellRecharge").toString());
            answer.put("shelfNotification", notices).put("cellRecharge", cell.put("img_url", base + "/img/cell/" + cell.getString("topic_id") + ".png"));
        }
        if (parts.contains("f7")) {
            JSONObject activity = data.shelf.getJSONObject("activity");
            JSONArray items = new JSONArray();
            for (String bookId : ids(activity.getJSONArray("books"))) {
                JSONObject book = data.book(bookId);
                if (book == null || Arrays.asList(idStrs.split("[,:]")).contains(bookId)) {
                    continue;
                }
                JSONArray chapters = new JSONArray();
                for (int i = 0; i < book.getJSONArray("chapters").length(); i++) {
                    chapters.put(chapter(user, book, i, false));
                }
                JSONObject summary = summary(book);
                items.put(new JSONObject().put("bookId", bookId).put("bookName", summary.get("book_name"))
                        .put("author", summary.get("author")).put("coverWap", summary.get("cover_wap"))
                        .put("marketingType", 1).put("marketingIndex", items.length() + 1)
                        .put("actModifyTime", activity.getString("setModifyTime")).put("chapterList", chapters));
            }
            answer.put("shelfActivity", new JSONObject().put("setId", activity.getString("setId"))
                    .put("setModifyTime", activity.getString("setModifyTime")).put("activitys", items));
        }
        return ok(userId, answer);
    }

    /** The discover page: each book as an entry that opens its detail (type "1"). */
    JSONObject discover(String userId) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject book : data.books.values()) {
            list.put(new JSONObject().put("type", "1").put("strId", book.getString("book_id"))
                    .put("strTitle", book.getString("book_name")).put("name", book.getString("book_name"))
                    .put("img", base + "/img/cover/" + book.getString("book_id") + ".png"));
        }
        return ok(userId, new JSONObject().put("list", list));
    }

    // ---- comments ----

    JSONObject commentList(String userId, String bookId, int page, int size) throws JSONException {
        List<JSONObject> list = comments.get(bookId);
        return ok(userId, paged(new JSONArray(list == null ? new ArrayList<JSONObject>() : list), Math.max(1, page), size, "comment_list"));
    }

    JSONObject addComment(String userId, JSONObject pri) throws JSONException {
        String bookId = bookId(pri);
        if (data.book(bookId) == null) {
            return fail(userId, "no book " + bookId);
        }
        List<JSONObject> list = comments.get(bookId);
        if (list == null) {
            list = new ArrayList<>();
            comments.put(bookId, list);
        }
        JSONObject comment = new JSONObject().put("comment_id", "c" + (nextId++)).put("user_id", userId).put("book_id", bookId)
                .put("content", pri.optString("comment_content")).put("score", pri.optDouble("comment_score", 0));
        list.add(0, comment);
        return ok(userId, new JSONObject(comment.toString()).put("send_status", 1).put("tips", ""));
    }

    /** The comments the user wrote, newest first, paged. */
    JSONObject userComments(String userId, int page, int size) throws JSONException {
        JSONArray mine = new JSONArray();
        for (List<JSONObject> list : comments.values()) {
            for (JSONObject comment : list) {
                if (comment.getString("user_id").equals(userId)) {
                    mine.put(comment);
                }
            }
        }
        return ok(userId, paged(mine, Math.max(1, page), size, "comment_list"));
    }

    /** Whether the user may comment: 1 with the user's last comment on the book, 2 (log in first) without a user. */
    JSONObject commentStatus(String userId, JSONObject pri) throws JSONException {
        JSONObject answer = new JSONObject().put("user_status", userId.isEmpty() ? 2 : 1).put("tips", "");
        List<JSONObject> list = comments.get(bookId(pri));
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getString("user_id").equals(userId)) {
                answer.put("comment_content", list.get(i).getString("content")).put("comment_score", list.get(i).get("score"));
                break;
            }
        }
        return ok(userId, answer);
    }

    // ---- reports, settings, gifts and the limited-time free ----

    /** What the app reported, by command: each report's fields, with its user and when it came. */
    public final Map<String, List<JSONObject>> reports = Collections.synchronizedMap(new HashMap<String, List<JSONObject>>());
    /** When this server started: the limited-time free runs for its templet's hours from then. */
    final long started = System.currentTimeMillis();

    /** The reports of a command (of one user, of all for null) whose field has the value (any for null). */
    List<JSONObject> kept(String call, String userId, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        List<JSONObject> all = reports.get(call);
        for (int i = 0; all != null && i < all.size(); i++) {
            JSONObject report = all.get(i);
            if ((userId == null || userId.equals(report.optString("userId"))) && (value == null || value.equals(report.optString(field)))) {
                found.add(report);
            }
        }
        return found;
    }

    synchronized JSONObject keep(String call, String userId, JSONObject fields) throws JSONException {
        JSONObject report = new JSONObject(fields.toString()).put("userId", userId).put("time", now());
        List<JSONObject> list = reports.get(call);
        if (list == null) {
            list = new ArrayList<>();
            reports.put(call, list);
        }
        list.add(report);
        return report;
    }

    /**
     * A report (a feedback, a push id, a chapter's fault, a profile, a reading record, an action on
     * a book, a campaign's data): kept with its user, refused while a field it needs is empty; the
     * answer counts the user's reports of that kind.
     */
    JSONObject report(String userId, String call, JSONObject pri, String... required) throws JSONException {
        JSONObject report = new JSONObject(pri.toString()).put("userId", userId);
        for (String field : required) {
            if (report.optString(field).isEmpty()) {
                return fail(userId, "No " + field + " sent");
            }
        }
        keep(call, userId, pri);
        return ok(userId, new JSONObject().put("count", kept(call, userId, "", null).size()));
    }

    /** The cloud shelf: the books the account keeps, then those it read (215) that it doesn't keep. */
    Set<String> cloudShelf(String userId, User user) {
        Set<String> books = new LinkedHashSet<>(user.shelf);
        for (JSONObject read : kept("215", userId, "", null)) {
            if (!userId.isEmpty() && data.book(read.optString("bookId")) != null) {
                books.add(read.optString("bookId"));
            }
        }
        return books;
    }

    /**
     * A growth action (198): kept; the reader's order reward (type "10") is given once a book, for
     * a book of the data.
     */
    JSONObject growth(String userId, JSONObject pri) throws JSONException {
        String type = pri.optString("type");
        if (type.equals("10") && (data.book(pri.optString("expand")) == null
                || !kept("198", userId, "expand", pri.optString("expand")).isEmpty())) {
            return fail(userId, "The reward of this book was given already");
        }
        return report(userId, "198", pri, "type");
    }

    /** A task's gift (223): its vouchers (services.json), once a user; "16" when it was given before. */
    JSONObject taskGift(String userId, User user, String task) throws JSONException {
        JSONObject gift = data.services.getJSONObject("tasks").optJSONObject(task);
        if (gift == null) {
            return fail(userId, "No task " + task);
        }
        if (!kept("223", userId, "type", task).isEmpty()) {
            JSONObject answer = ok(userId, new JSONObject().put("tips", "The gift for " + gift.getString("name") + " was given already"));
            answer.getJSONObject("pub").put("status", "16");
            return answer;
        }
        keep("223", userId, new JSONObject().put("type", task));
        user.vouchers += gift.getInt("vouchers");
        return ok(userId, new JSONObject().put("tips", gift.getInt("vouchers") + " vouchers for " + gift.getString("name")));
    }

    /**
     * A VIP exchange code (263) from the clipboard: an unused code of services.json gives its days
     * of VIP (status 0, its tips open the app's dialog); a used or unknown one is named in tips (status 1).
     */
    JSONObject exchangeCode(String userId, User user, String code) throws JSONException {
        JSONArray codes = data.services.getJSONArray("codes");
        String tips = "No such code: " + code;
        for (int i = 0; i < codes.length(); i++) {
            JSONObject each = codes.getJSONObject(i);
            if (each.getString("code").equalsIgnoreCase(code)) {
                if (!kept("263", null, "code", each.getString("code")).isEmpty()) {
                    tips = "The code " + code + " was used already";
                    break;
                }
                keep("263", userId, new JSONObject().put("code", each.getString("code")));
                user.vipDays += each.getInt("days");
                return ok(userId, new JSONObject().put("status", 0).put("tips", each.getInt("days") + " days of VIP are yours"));
            }
        }
        return ok(userId, new JSONObject().put("status", 1).put("tips", tips));
    }

    /** An operation (type) on a comment (254): kept once for a user, refused for a comment that isn't here. */
    JSONObject commentOperation(String userId, JSONObject pri) throws JSONException {
        List<JSONObject> list = comments.get(bookId(pri));
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getString("comment_id").equals(pri.optString("comment_id"))) {
                for (JSONObject done : kept("254", userId, "comment_id", pri.optString("comment_id"))) {
                    if (done.optString("type").equals(pri.optString("type"))) {
                        return ok(userId, new JSONObject().put("count", kept("254", null, "comment_id", pri.optString("comment_id")).size()));
                    }
                }
                return report(userId, "254", pri, "type");
            }
        }
        return fail(userId, "No comment " + pri.optString("comment_id"));
    }

    /** The VIP's automatic renewal turned on or off (257, its type): kept for a VIP, refused to others. */
    JSONObject autoRenew(String userId, User user, JSONObject pri) throws JSONException {
        return user.vipDays > 0 ? report(userId, "257", pri, "type") : fail(userId, "Only for VIP members");
    }

    /** The reader's text-to-speech plugin (594, services.json), its keys fetched now. */
    JSONObject plugins(String userId) throws JSONException {
        JSONObject plugin = new JSONObject(data.services.getJSONObject("ttsPlugin").toString());
        plugin.getJSONObject("ttsInfo").put("updateTime", System.currentTimeMillis());
        return ok(userId, new JSONObject().put("ttsPlugin", plugin));
    }

    /** A visit to a book's share page (its user agent), which the install it leads to is matched with (411). */
    synchronized void shareVisited(String bookId, String userAgent) throws JSONException {
        if (data.book(bookId) != null && userAgent != null) {
            keep("share", "", new JSONObject().put("bookId", bookId).put("ua", userAgent));
        }
    }

    /**
     * The device's user agent (411): kept; a share page visited with the same agent (the latest,
     * once) comes back as the clipboard text that opens its book, encoded as ClipboardUtils.decodeText reads it.
     */
    JSONObject ipua(String userId, JSONObject pri) throws JSONException {
        keep("411", userId, pri);
        List<JSONObject> visits = kept("share", null, "ua", pri.optString("ua"));
        String clipboard = "";
        if (!pri.optString("ua").isEmpty() && !visits.isEmpty()) {
            JSONObject visit = visits.get(visits.size() - 1);
            reports.get("share").remove(visit);
            JSONObject book = data.book(visit.getString("bookId"));
            String link = new JSONObject().put("bid", book.getString("book_id"))
                    .put("cid", book.getJSONArray("chapters").getJSONObject(0).getString("chapter_id"))
                    .put("channelCode", "share").put("token", "share" + book.getString("book_id")).toString();
            StringBuilder encoded = new StringBuilder();
            for (char c : link.toCharArray()) {
                encoded.append(String.format("%02x", c + 2));
            }
            clipboard = encoded.toString();
        }
        return ok(userId, new JSONObject().put("clipboard", clipboard));
    }

    /**
     * A limited-time free templet: a count-down header (its "hours" from the server's start) and
     * its books' quota (limit), the users who hold each book (has_got: on a shelf or read), the
     * end as warn and the book's full price struck through (del_line).
     */
    JSONObject limitedFree(JSONObject source, JSONObject templet) throws JSONException {
        if (!source.has("hours")) {
            return templet;
        }
        long end = started + source.getLong("hours") * 3600_000L;
        if (source.optString("type").equals("tm0")) {
            return templet.put("counter", end);
        }
        JSONArray items = templet.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject book = data.book(item.getString("id"));
            int charged = 0;
            for (int c = 0; book != null && c < book.getJSONArray("chapters").length(); c++) {
                charged += free(book, c) ? 0 : 1;
            }
            int holders = 0;
            for (Map.Entry<String, User> each : users.entrySet()) {
                holders += cloudShelf(each.getKey(), each.getValue()).contains(item.getString("id")) ? 1 : 0;
            }
            item.put("limit", source.optInt("limit")).put("has_got", holders).put("limitFree", "1")
                    .put("warn", "Free until " + new java.text.SimpleDateFormat("MM-dd HH:mm", Locale.US).format(new java.util.Date(end)))
                    .put("del_line", charged * (book == null ? 0 : book.optInt("price")) + " coins");
        }
        return templet;
    }

    /**
     * The search's sowing-book result (result_type 4) on the first page, when the keyword names a
     * category or a tag of the books: their books, whose "more" (module_id, read by 369) lists them all.
     */
    JSONObject sowing(String keyword, int index, JSONObject answer) throws JSONException {
        JSONArray books = moduleBooks(new JSONObject().put("module_id", keyword), summaries(data.books.keySet()))
                .getJSONArray("book_recommend");
        if (index > 1 || keyword.isEmpty() || books.length() == 0) {
            return answer;
        }
        JSONArray recommend = new JSONArray();
        for (int i = 0; i < books.length(); i++) {
            recommend.put(new JSONObject().put("recommend", books.getJSONObject(i).optString("shortIntro")).put("book_info", books.get(i)));
        }
        JSONObject first = books.getJSONObject(0);
        String name = first.getString("category_name").equalsIgnoreCase(keyword) ? first.getString("category_name") : keyword;
        JSONObject item = new JSONObject().put("left_title", name).put("right_title", "More").put("module_id", name)
                .put("book_recommend", recommend);
        JSONArray list = new JSONArray().put(new JSONObject().put("result_type", "4").put("item", item));
        JSONArray found = answer.getJSONArray("search_list");
        for (int i = 0; i < found.length(); i++) {
            list.put(found.get(i));
        }
        return answer.put("search_list", list);
    }

    /** The books of a module (369's module_id: a category's name or a tag), paged; all of them without one. */
    JSONObject moduleBooks(JSONObject pri, JSONArray books) throws JSONException {
        String module = pri.optString("module_id").trim().toLowerCase(Locale.ROOT);
        if (module.isEmpty()) {
            return new JSONObject().put("book_recommend", books);
        }
        JSONArray found = new JSONArray();
        for (int i = 0; i < books.length(); i++) {
            JSONObject book = books.getJSONObject(i);
            boolean tagged = book.getString("category_name").toLowerCase(Locale.ROOT).equals(module);
            JSONArray tags = book.optJSONArray("tags");
            for (int t = 0; tags != null && t < tags.length(); t++) {
                tagged |= tags.getString(t).toLowerCase(Locale.ROOT).equals(module);
            }
            if (tagged) {
                found.put(book);
            }
        }
        return paged(found, Math.max(1, pri.optInt("page", 1)), pri.optInt("page_size", 20), "book_recommend");
    }
}
