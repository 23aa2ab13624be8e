// Stand-in for the Google Mobile Ads (AdMob) SDK's LoadAdError; the stand-in loads never fail.
package com.google.android.gms.ads;

public final class LoadAdError {
}
