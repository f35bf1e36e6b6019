// Stand-in for Google Mobile Ads, which no registry here serves. It fetches no ad: a load
// completes later on the main looper and reports onAdLoaded to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Reports success whatever the request; the real AdView can call onAdFailedToLoad
                // instead.
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
