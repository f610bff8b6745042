/*
 * Builds the main screen's tab list from a JSON setting saved in preferences, falling back to four
 * built-in tabs, and answers lookups on that list. loadTabs matches each configured tab against
 * the tag table and copies the fragment class, icon, log id and title from the same table
 * position. It also records which positions are entered and left by default. Both paths report the
 * resulting list to statistics on a background task. The single instance comes from getInstance,
 * and the list and indexes it holds are set by loadTabs or useDefaultTabs.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.bean.MainTabBean;
import com.tormedex.bean.MainTabBeanInfo;
import com.tormedex.fragment.main.MainShelfFragment;
import com.melroro.R;

import app.async.AsyncExecutor;
import app.tracking.StatisticsManager;

import app.main.tab.StorePage;
import app.main.tab.TypeFragment;
import app.main.tab.PersonalFragment;
import app.main.tab.MainFreeFragment;
import app.main.tab.DiscoverFragment;
import app.main.tab.MainTypeFragment;
import app.main.tab.CommonFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * @description 首页Tab管理
 */
public class MainTabManager {

    /**
     * The five static arrays are parallel: position j in each belongs to tabTags[j], so all of
     * them must keep eight entries in the same order.
     */
    public static final String[] tabTags = new String[]{"shelf", "store", "sort", "personal", "free", "discover", "rank", "channel"};

    public static final int[] tabIcons = new int[]{
            R.drawable.ic_newstyle_main_shelf,
            R.drawable.ic_newstyle_main_store,
            R.drawable.ic_newstyle_main_type,
            R.drawable.ic_newstyle_main_personal,
            R.drawable.ic_main_free,
            R.drawable.ic_main_discover,
            R.drawable.ic_main_rank,
            R.drawable.ic_main_free

    };

    public static final String[] tabLogIds = new String[]{"sj", "sc", "fl", "wd", "mf", "fx", "rk", "ch", };

    public static final Class[] tabFragments = new Class[]{MainShelfFragment.class, StorePage.class, TypeFragment.class, PersonalFragment.class,
            MainFreeFragment.class, DiscoverFragment.class, MainTypeFragment.class, CommonFragment.class};

    public static final String[] tabTitles = new String[]{"书架", "书城", "分类", "我的", "免费", "发现", "排行", "精选"};


    public static volatile MainTabManager instance;

    /**
     * Raw list holding MainTabBean objects; loadTabs and useDefaultTabs clear and refill it rather
     * than reassigning it.
     */
    public List tabs = new ArrayList<MainTabBean>();

    /**
     * Position in tabs that the screen opens on; it is 0 unless a saved config names a matching
     * tab.
     */
    public int defaultEnterIndex = 0;

    public int defaultOutIndex = 0;

    public static MainTabManager getInstance() {
        if (instance == null) {
            synchronized (MainTabManager.class) {
                if (instance == null) {
                    instance = new MainTabManager();
                }
            }
        }
        return instance;
    }

    public int getDefaultOutIndex() {
        return defaultOutIndex;
    }

    public int getDefaultEnterIndex() {
        return defaultEnterIndex;
    }

    public final void reportTabs(final boolean isDefault, final List tabList) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("isdefault", isDefault ? "1" : "0");
                // The list is turned into text when the task runs, not when it is queued.
                hashMap.put("tabs", tabList.toString());
                StatisticsManager.getInstance().logEvent("maintab", hashMap, "");
            }
        });
    }

    public MainTabBean getTab(int index) {
        // Returns null when the index is at or past the list size.
        if (index < tabs.size()) {
            return (MainTabBean) tabs.get(index);
        }
        return null;
    }

    public MainTabBean findTab(String tab) {
        if (tabs.size() > 0) {
            for (Object obj : tabs) {
                MainTabBean mainTabBean = (MainTabBean) obj;
                // A null or empty name never matches.
                if (mainTabBean != null && !TextUtils.isEmpty(mainTabBean.tab) && !TextUtils.isEmpty(tab) && tab.equals(mainTabBean.tab)) {
                    return mainTabBean;
                }
            }
        }
        return null;
    }

    public int getShelfIndex() {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                MainTabBean mainTabBean = (MainTabBean) tabs.get(i);
                if (mainTabBean != null && "shelf".equals(mainTabBean.tab)) {
                    return i;
                }
            }
        }
        // 0 is the shelf's position in the default layout.
        return 0;
    }

    public int getStoreIndex() {
        if (tabs != null && tabs.size() > 0) {
            for (int i = 0; i < tabs.size(); i++) {
                MainTabBean mainTabBean = (MainTabBean) tabs.get(i);
                if (mainTabBean != null && "store".equals(mainTabBean.tab)) {
                    return i;
                }
            }
        }
        // Falls back to 1, the store's position in the default layout.
        return 1;
    }

    public boolean isStoreDefault() {
        return getStoreIndex() == defaultEnterIndex;
    }

    public List getTabs() {
        return tabs;
    }

    public void loadTabs(Context context) {
        // Cleared first so that earlier tabs are never mixed with newly loaded or fallback ones.
        tabs.clear();
        try {
            AppPreferences sharedPreferences = AppPreferences.initWithContext(context);
            String stringNoDefault = sharedPreferences.getStringNoDefault("dz.key_main_tab_json");
            if (!TextUtils.isEmpty(stringNoDefault)) {
                // Errors thrown while parsing this JSON or the bean are caught below and lead to
                // the default tabs.
                MainTabBeanInfo mainTabBeanInfo = new MainTabBeanInfo().parseJSON(new JSONObject(stringNoDefault));
                List<MainTabBean> validTabBean = mainTabBeanInfo.getValidTabBean();
                // At least three valid tabs are required in the saved config, and again after
                // matching against the known tags. If either check fails, control falls through to
                // useDefaultTabs.
                if (validTabBean != null && validTabBean.size() >= 3) {
                    //三个模块必须有的
                    List<MainTabBean> validList = new ArrayList<>();
                    for (int i = 0; i < validTabBean.size(); i++) {

                        MainTabBean mainTabBean = validTabBean.get(i);
                        if (mainTabBean != null && !TextUtils.isEmpty(mainTabBean.tab)) {
                            // Tags in tabTags are distinct, so a bean is added at most once per
                            // pass. Unknown tags are dropped, while a tag repeated in the config
                            // is kept twice.
                            for (int j = 0; j < tabTags.length; j++) {
                                if (TextUtils.equals(mainTabBean.tab, tabTags[j])) {
                                    mainTabBean.logId = tabLogIds[j];
                                    mainTabBean.glcass = tabFragments[j];
                                    mainTabBean.res = tabIcons[j];
                                    if (TextUtils.isEmpty(mainTabBean.title)) {
                                        mainTabBean.title = tabTitles[j];
                                    }
                                    validList.add(mainTabBean);
                                }
                            }
                        }
                    }
                    if (validList.size() >= 3) {
                        tabs.addAll(validList);
                        for (int i = 0; i < tabs.size(); i++) {
                            MainTabBean mainTabBean = (MainTabBean) tabs.get(i);
                            // For config tabs store, shelf, personal with defaultEnter "shelf",
                            // the indexes become 0, 1, 2 and defaultEnterIndex becomes 1. If no
                            // tab matches, the index keeps its earlier value.
                            mainTabBean.index = i;
                            if (TextUtils.equals(mainTabBean.tab, mainTabBeanInfo.defaultEnter)) {
                                defaultEnterIndex = i;
                            }

                            if (TextUtils.equals(mainTabBean.tab, mainTabBeanInfo.defaultOut)) {
                                defaultOutIndex = i;
                            }
                        }
                        reportTabs(false, tabs);
                        // Returning here skips the fallback at the end of the method.
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        useDefaultTabs();
    }

    public final void useDefaultTabs() {
        tabs.clear();
        defaultEnterIndex = 0;
        defaultOutIndex = 0;
        // Same order as the first four table entries, so each bean's index equals its table
        // position.
        MainTabBean shelf = new MainTabBean(0, tabTags[0], "sj", MainShelfFragment.class, tabIcons[0], tabTitles[0]);
        MainTabBean store = new MainTabBean(1, tabTags[1], "sc", StorePage.class, tabIcons[1], tabTitles[1]);
        MainTabBean type = new MainTabBean(2, tabTags[2], "fl", TypeFragment.class, tabIcons[2], tabTitles[2]);
        MainTabBean personal = new MainTabBean(3, tabTags[3], "wd", PersonalFragment.class, tabIcons[3], tabTitles[3]);
        tabs.add(shelf);
        tabs.add(store);
        tabs.add(type);
        tabs.add(personal);
        reportTabs(true, tabs);
    }
}
