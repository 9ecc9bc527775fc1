/*
 * Stand-in for Xiaomi's mediation SDK: the reward a reward video ad gives.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
