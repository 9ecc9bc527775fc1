/*
 * Serializes name/value pairs into a UTF-8 URL-encoded query string joined by '&'.
 */
package com.xiaomi.ad.util;

import com.xiaomi.ad.http.NameValuePair;

import java.net.URLEncoder;
import java.util.List;

public class UrlEncodeUtils {

    public static String buildQueryString(List<NameValuePair> valuePairList) {

        // User's data
        StringBuffer userData = new StringBuffer();

        if (valuePairList != null) {
            for (NameValuePair pair : valuePairList) {
                try {
                    // Pairs with a null value are skipped entirely, so their key does not appear.
                    if (pair.getValue() == null) {
                        continue;
                    }

                    userData.append(URLEncoder.encode(pair.getName(), "UTF-8")).append("=")
                            .append(URLEncoder.encode(pair.getValue(), "UTF-8")).append("&");
                } catch (Exception e) {
                    LogUtils.logInfoChecked("URLEncodeUtils", "Failed to convert from param list to string: " + e.toString());
                    LogUtils.logInfoChecked("URLEncodeUtils", "pair: " + pair.toString());
                    // Any encoding failure, e.g. a null name, discards everything built so far and
                    // returns null, not a partial string.
                    return null;
                }
            }
        }
        // 最后一个是&,删除掉
        if (userData.length() > 0) {
            // Removes the trailing '&'; e.g. a=1&b=2& becomes a=1&b=2, and an empty or null list
            // gives an empty string.
            userData.deleteCharAt(userData.length() - 1);
        }

        return userData.toString();
    }

}
