/*
 * Static string helpers for Base64 and MD5-hex encoding, substring extraction between markers,
 * substring search in arrays, and reading or setting a URL query parameter whose key is matched
 * case-insensitively.
 */
package com.dalreren.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils
{
    /**
     * Flag 0 is Base64.DEFAULT, which wraps the output with line breaks. The input bytes use the
     * platform default charset.
     */
    public static String base64Encode(String name)
    {
        byte[] data = Base64.encode(name.getBytes(), 0);
        String encode = new String(data);
        return encode;
    }

    /**
     * Returns the text after the first start and before the next end that follows it, so "a[b]c"
     * with "[" and "]" gives "b". An empty start means from the beginning and an empty end means
     * to the end. A missing marker gives null, and empty text is returned unchanged.
     */
    public static String between(String text, String start, String end) {
        if (TextUtils.isEmpty(text)) return text;
        int i = 0;
        if (!TextUtils.isEmpty(start)) {
            i = text.indexOf(start);
            if (i < 0) return null;
            i += start.length();
        }
        if (!TextUtils.isEmpty(end)) {
            int j = text.indexOf(end, i);
            if (j < 0) return null;
            return text.substring(i, j);
        }
        return text.substring(i);
    }

    /**
     * Masking with 0xFF maps negative bytes to 0-255, and single digits are zero-padded, so each
     * byte becomes two characters: -1 gives "ff" and 10 gives "0a".
     */
    public static String byte2hex(byte[] bytes)
    {
        StringBuilder builder = new StringBuilder();
        byte[] arrayOfByte = bytes;
        int length = arrayOfByte.length;
        for (int j = 0; j < length; ++j)
        {
            byte b = arrayOfByte[j];
            String str;
            if ((str = Integer.toHexString(b & 0xFF)).length() == 1) {
                builder.append("0");
            }
            builder.append(str);
        }
        return builder.toString().toLowerCase();
    }

    /**
     * Matches when value is a substring of any element, not only when equal; an empty array gives
     * false.
     */
    public static boolean contains(String[] array, String value)
    {
        for (int i = 0; i < array.length; ++i) {
            if (array[i].contains(value)) return true;
        }
        return false;
    }
    /**
     * Produces the 32-character lowercase hex MD5 of the UTF-8 bytes. defaultValue is returned
     * only when MD5 or UTF-8 is unavailable.
     */
    public static String getMD5Str(String text, String defaultValue) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();

            messageDigest.update(text.getBytes("UTF-8"));

            byte[] digest = messageDigest.digest();

            return byte2hex(digest);
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            System.out.println("NoSuchAlgorithmException caught!");
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            PayLog.printStackTrace(unsupportedEncodingException);
        }
        return defaultValue;
    }

    /**
     * The key is matched on a lowercased copy, but the value is cut from the original url, keeping
     * its case. For "a?ID=Xy&z=1" and "id", the match is at 1, the value starts at 5 and ends at
     * the & at 7, giving "Xy". A match at index 0 fails the i > 0 test, and a missing key gives
     * "".
     */
    public static String getUrlParam(String url, String key)
    {
        if (TextUtils.isEmpty(url)) return "";
        if (TextUtils.isEmpty(key)) return "";
        String lowerUrl = url.toLowerCase();
        key = key.toLowerCase();
        int i = lowerUrl.indexOf("?" + key + "=");
        if (-1 == i) i = lowerUrl.indexOf("&" + key + "=");
        if (i > 0) {
            i += key.length() + 2;
            int j = lowerUrl.indexOf("&", i);
            if (-1 == j) j = lowerUrl.length();
            String value = url.substring(i, j);
            return value;
        }
        return "";
    }

    /**
     * Appends key=value with ? or & when the key is absent, and otherwise replaces the existing
     * value. An empty url, key or value returns url unchanged, and value is inserted without
     * encoding.
     */
    public static String putUrlValue(String url, String key, String value)
    {
        if (TextUtils.isEmpty(url)) return url;
        if (TextUtils.isEmpty(key)) return url;
        if (TextUtils.isEmpty(value)) return url;

        String lowerUrl = url.toLowerCase();
        String lowerKey = key.toLowerCase();
        int strKeyIndex = lowerUrl.indexOf("?" + lowerKey + "=");
        if (-1 == strKeyIndex) strKeyIndex = lowerUrl.indexOf("&" + lowerKey + "=");
        if (-1 == strKeyIndex) {
            String spe = (-1 != lowerUrl.indexOf('?')) ? "&" : "?";

            url = url + spe + key + "=" + value;
        } else {
            int vIndex = strKeyIndex + lowerKey.length() + 1;
            // vIndex ends two past the key, just after the =. For "a?ID=Xy&z=1" and key "id", 1 +
            // 2 + 1 then ++ gives 5, and the & is at 7, so value Q yields "a?ID=Q&z=1".
            int andIndex = lowerUrl.indexOf("&",++vIndex);
            if (-1 == andIndex) andIndex = lowerUrl.length();
            String firstHalf = url.substring(0, vIndex);
            String secondHalf = url.substring(andIndex);
            url = firstHalf + value + secondHalf;
        }
        return url;
    }
}
