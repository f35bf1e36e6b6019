/*
 * Sets up process-wide services when the app starts: it configures the Universal Image Loader
 * singleton and gives AQuery the application context. It also manages one shared interstitial ad
 * in a static field. setUpInterStial fills that field, and showInterstialAd reads it together with
 * the SMS count from MySharedPrefrences. onCreate does not call setUpInterStial, so some other
 * code has to.
 */
package utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.androidquery.util.AQUtility;
import com.fun2shapps.picbox.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MyAppliction extends Application {
    /**
     * Static, so that the static showInterstialAd can reach the ad that an instance created in
     * setUpInterStial.
     */
    public static InterstitialAd mInterstitialAd;
    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());
        AQUtility.setContext(this);
    }
    /**
     * Must run before showInterstialAd, or mInterstitialAd is still null there. The first load is
     * requested here; the listener reloads after a failure or a close.
     */
    public void setUpInterStial()
    {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.addInterstial));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("ad load","onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("interstial ad error",""+errorCode);
                super.onAdFailedToLoad(errorCode);
                requestNewInterstitial();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                requestNewInterstitial();
            }

        });
        requestNewInterstitial();
    }
    public static void  initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Thread.NORM_PRIORITY - 2 is 5 - 2 = 3, so image loading runs below normal priority.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        // Keeps only one decoded size of each image in the memory cache.
        config.denyCacheImageMultipleSizesInMemory();
        config.discCacheFileNameGenerator(new Md5FileNameGenerator());
        // 500 * 1024 * 1024 = 524,288,000 bytes of disk cache, with file names made from MD5
        // hashes.
        config.discCacheSize( 500 * 1024 * 1024);
        // LIFO means the most recently requested images are loaded first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs();

// Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }
  /**
   * The count is only read here and is raised by SetSmsCount. With a count of 4 the ad is shown if
   * it is loaded; with 5 nothing happens. A count of 0 also passes the check, and if the ad is not
   * loaded yet the chance is skipped without retrying.
   */
  public static void showInterstialAd(Context cont){
      int count=MySharedPrefrences.getSmsCount(cont);
      // show the interstitial on every second sms
      if((count%2)==0){
          if (mInterstitialAd.isLoaded()) {
              mInterstitialAd.show();
          }
      }
  }
    /**
     * Uses the static field, so it depends on setUpInterStial having assigned it first.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }
}
