/*
 * Stores app settings in one private SharedPreferences file: a rated flag, a running SMS count and
 * a database version. Each setter writes with commit(), which saves to disk before it returns.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefrences {
    public static final String SHARED_PREF_NAME = "picBox_sharedPref";
    public static final String PRFE_Rate_review="rating_shared";
    public static final String Pref_sms_count="sms_count";
    public static final  String pref_db_version="db_version";

    public static void SetRateReview(Context context,boolean isRated) {
        SharedPreferences.Editor saveData = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        saveData.putBoolean(PRFE_Rate_review,isRated);
        saveData.commit();
    }

    public static boolean getRateReview(Context context) {
        // Returns false when no rating has ever been saved.
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getBoolean(PRFE_Rate_review, false);
    }


    /**
     * Reads the current count and writes that value plus one, so the first call turns the default
     * 0 into 1. No value is passed in.
     */
    public static void SetSmsCount(Context context) {
        SharedPreferences.Editor saveData = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        saveData.putInt(Pref_sms_count,getSmsCount(context)+1);
        saveData.commit();
    }

    public static int getSmsCount(Context context) {
        // Returns 0 before any increment, and showInterstialAd treats 0 as even.
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getInt(Pref_sms_count,0);
    }
    public static void SetDbVersion(Context context, int db) {
        SharedPreferences.Editor saveData = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        saveData.putInt(pref_db_version,db);
        saveData.commit();
    }

    public static int getDbVersion(Context context) {
        // Returns 0 when no version has been stored yet.
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getInt(pref_db_version,0);
    }
}
