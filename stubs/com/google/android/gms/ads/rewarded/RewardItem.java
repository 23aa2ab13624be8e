// Stand-in for the Google Mobile Ads (AdMob) SDK's RewardItem; carries no data.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
}
