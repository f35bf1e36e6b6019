// Stand-in for Google Mobile Ads, which no registry here serves. It fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
