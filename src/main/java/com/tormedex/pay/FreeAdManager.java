/*
 * Holds one process-wide list of rule codes and a new-user flag, and decides whether a rule
 * applies right now. Callers fill the list with setRules and may mark the user as new with
 * setNewUser. checkAndGetRule then tests each rule against the stored install and reading data.
 */
package com.tormedex.pay;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppPreferences;

import java.util.ArrayList;

public class FreeAdManager {

    private volatile static FreeAdManager instance = null;

    public static FreeAdManager getInstance() {
        if (instance == null) {
            synchronized (FreeAdManager.class) {
                if (instance == null) {
                    instance = new FreeAdManager();
                }
            }
        }
        return instance;
    }

    private FreeAdManager() {
    }


    private ArrayList<String> rules = new ArrayList<>();

    private boolean isNewUser = false;

    public void setNewUser() {
        this.isNewUser = true;
    }

    public void setRules(ArrayList<String> rules) {
        // The list is cleared first, so a null or empty argument leaves no rules and
        // checkAndGetRule returns null.
        this.rules.clear();
        if (rules == null || rules.size() == 0) {
            return;
        }

        this.rules.addAll(rules);
    }


    /**
     * 判断是否可以显示 等待广告界面；返回正好满足的规则．
     */
    public String checkAndGetRule(Context context) {

        if (rules.size() == 0) {
            return null;
        }

        // Only the code "01" is recognised, and any other code is skipped. It matches when the
        // user was marked new, this is the first install and zero chapters were read.
        for (String rule : rules) {
            //是否首次安装，
            boolean isInstallFirst = AppPreferences.initWithContext(context).isInstallFirst();
            if (TextUtils.equals("01", rule)) {
                long readChapterCountFree = AppPreferences.initWithContext(context).getReadChapterNum();
                //0章
                if (isNewUser //新用户
                        && isInstallFirst //首次
                        && readChapterCountFree == 0) {
                    return rule;
                }
            }
        }

        return null;
    }


}
