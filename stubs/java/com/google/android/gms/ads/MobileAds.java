/*
 * Stand-in for Google Mobile Ads' MobileAds (an ad service, not rebuilt here): takes any app id and
 * does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
