/*
 * Stand-in for the ads SDK's rewarded video ad: an ads SDK is not rebuilt. Nothing loads or
 * shows ads.
 */
package com.google.android.gms.ads.reward;

/**
 * Empty here, unlike the ads SDK's interface, which declares load and show methods.
 */
public interface RewardedVideoAd {
}
