/*
 * Stand-in for Xiaomi's mediation SDK: the settings an ad is loaded with (the video ones).
 */
package com.xiaomi.ad.mediation.internal.loader;

public class AdInternalConfig {
    public int videoAutoPlayPolicy;
    public boolean videoAutoPlayMuted;
    public boolean videoNeedCoverImage;
    public boolean videoNeedProgressBar;
    public boolean videoEnableDetailPage;
    public boolean videoEnableUserControl;
}
