/*
 * Builds Google Mobile Ads banner and interstitial objects, taking the interstitial ad unit id
 * from a string resource. The three entry points differ in how much of the loading they do: one
 * loads a banner, one only creates an interstitial, and one creates and keeps reloading an
 * interstitial.
 */
package utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fun2shapps.picbox.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsUtil {
       /**
        * Starts the banner request first, then reveals the view from the listener, so the banner
        * only becomes visible once an ad has actually arrived.
        */
       public void showBannerAd(Context c, final AdView adView){
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }

    /**
     * No load is requested here, so the returned ad can only report isLoaded() as true after the
     * caller runs loadAd on it.
     */
    public static InterstitialAd  showGoogleAds(Context c){
        InterstitialAd ad = new InterstitialAd(c);
        ad.setAdUnitId(c.getResources().getString(R.string.addInterstial));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
              Log.d("ad load","onAdLoaded");
            }

        });
        return ad;
    }

    /**
     * Loads the first ad right away, and loads a fresh one each time an ad is closed, so the same
     * returned object can be shown again later.
     */
    public InterstitialAd GetInterstial(Context c){
                final InterstitialAd mInterstitialAd = new InterstitialAd(c);
                mInterstitialAd.setAdUnitId(c.getResources().getString(R.string.addInterstial));

                requestNewInterstitial(mInterstitialAd);
                // Later keys often reuse an earlier image, for example 129 to 132 map to the same
                // four drawables as 125 to 128.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // load the next ad once the current one is dismissed
                        requestNewInterstitial(mInterstitialAd);

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                    }
                });
        return mInterstitialAd;
    }
    /**
     * Sends a new, empty request on each call; this is used both for the first load and for each
     * reload.
     */
    private void requestNewInterstitial(InterstitialAd mInterstitialAd) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
