/*
 * Reads the alternate-host setting and returns the URL as a String in both branches; a null url
 * yields the text "null".
 */
package com.xiaomi.ad.http;

import sdk.core.ad.config.SdkSettings;

public class StringHelper {
    
    public static String wrap(String url) {
        if(SdkSettings.getInstance().useAlternateHost){
            return "" +url ;
        }else{
            return "" +url ;
        }
    }
}
