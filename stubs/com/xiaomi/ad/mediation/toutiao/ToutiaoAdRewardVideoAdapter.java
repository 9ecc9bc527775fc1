/* Stand-in for Xiaomi's mediation SDK: one of its ad adapters, which is only registered here. */
package com.xiaomi.ad.mediation.toutiao;

public class ToutiaoAdRewardVideoAdapter {
}
