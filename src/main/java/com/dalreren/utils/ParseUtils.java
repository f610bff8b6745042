/*
 * Extracts elements and attribute values from HTML text with regular expressions. match collects
 * each whole <tag ...>...</tag> element whose text contains every dict string. getValue then
 * returns the attribute value from the first such element whose opening tag has that attribute.
 * One shared instance is created lazily under a class lock.
 */
package com.dalreren.utils;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseUtils {
    private static ParseUtils instance;

    public static ParseUtils getInstance() {
        synchronized (ParseUtils.class) {
            if (instance == null) {
                instance = new ParseUtils();
            }
            return instance;
        }
    }

    private boolean groupContain(String group, String... arrs) {
        // A null or empty dict leaves true, so every element is kept.
        boolean b = true;
        if (arrs != null) {
            if (arrs.length > 0) {
                for (String a : arrs) {
                    b = group.contains(a);
                    if (b == false) {
                        break;
                    }
                }
            }
        }


        return b;
    }

    public String getValue(String result, WebView webView, String tag, String attr, String... dict) {
        if (TextUtils.isEmpty(attr)) {
            return null;
        }
        List<String> group = match(result, tag, dict);

        if (group != null && group.size() > 0) {
            for (String s : group) {
                // The attribute must be preceded by whitespace. For tag "a" and attr "href", <a
                // href="x.html">Go</a> yields x.html; the capture stops before an optional quote
                // followed by whitespace or '>'.
                Pattern pattern = Pattern.compile("<" + tag + "[^<>]*?\\s" + attr + "=['\"]?(.*?)['\"]?[\\s>]");
                Matcher matcher = pattern.matcher(s);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            }
        }
        return null;
    }


    public List<String> match(String source, String tag, String... dict) {
        List<String> group = new ArrayList<>();
        // Non-greedy matching with DOTALL lets elements span lines; a nested element with the same
        // tag ends at the first closing tag.
        String rgx = "<" + tag + "(.*?)>(.*?)</" + tag + ">";
        Pattern pattern = Pattern.compile(rgx, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            String newGroup = matcher.group(0);
            if (groupContain(newGroup, dict)) {
                group.add(newGroup);
            }
        }
        return group;
    }


}
