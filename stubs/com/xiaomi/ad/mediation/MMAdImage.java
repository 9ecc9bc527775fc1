/*
 * Stand-in for Xiaomi's mediation SDK: an ad image (its url, and size where known).
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    public String url;
    public int width;
    public int height;

    public MMAdImage(String url) {
        this.url = url;
    }

    public MMAdImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
