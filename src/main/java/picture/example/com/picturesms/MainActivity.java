/*
 * Entry screen that prepares the bundled database through DbConn, then offers two language buttons
 * that open CategoryActivity with language id 1 or 2. A menu item opens SettingActivity, and a
 * banner ad is requested on each resume. Back is intercepted to ask for a store rating until the
 * user taps Rate, which records a flag in shared preferences.
 */
package picture.example.com.picturesms;

import adapters.LanguageAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import database.DbConn;
import database.models.LanguageModel;

import java.util.ArrayList;

import utils.AdsUtil;
import utils.MySharedPrefrences;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{

    ListView mListView;
    ArrayList<LanguageModel> mArrLanguages;
    LanguageAdapter mAdapter;
    DbConn mDbcon;
    ImageButton mBtnEng;
    ImageButton mBtnHindi;
    AdView mAdview;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Uses the adapter_language layout as this activity's own layout; the two ImageButtons and
        // the ad view are looked up in it.
        setContentView(R.layout.adapter_language);


        getSupportActionBar().setTitle("languages");

        mDbcon=new DbConn(this);
        // Called here, on the first screen, before the category and image screens create their own
        // DbConn instances and query.
        mDbcon.createDatabase();
        mBtnEng=findViewById(R.id.btnEngLang);
        mBtnHindi=findViewById(R.id.btnHindiLang);
        mAdview=findViewById(R.id.adView);
        mBtnEng.setOnClickListener(this);
        mBtnHindi.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_setting,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every item returns true, as handled, so no default menu handling runs for any item.
        if (item.getItemId()==R.id.action_settings)
        {
            startActivity(new Intent(this,SettingActivity.class));
        }
        return true;
    }

    private void actionCat(int lang_id)
    {
        Intent intent=new Intent(this,CategoryActivity.class);
        intent.putExtra("lang_id",lang_id);
        startActivity(intent);
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId()==R.id.btnEngLang)
        {
            // The ids 1 and 2 are the values CategoryActivity checks when it titles its action
            // bar.
            actionCat(1);
        }
        else if (view.getId()==R.id.btnHindiLang)
        {
            actionCat(2);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AdsUtil utils=new AdsUtil();
        utils.showBannerAd(this,mAdview);

    }

    @Override
    public void onBackPressed()
    {
        // The flag is read on each back press; once it is true, back simply finishes the activity.
        boolean rating_clicked = MySharedPrefrences.getRateReview(this);
        if (!rating_clicked)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Rate this App");

            builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    SharedPreferences pref = getSharedPreferences(MySharedPrefrences.SHARED_PREF_NAME, Context.MODE_PRIVATE);

                    SharedPreferences.Editor edit = pref.edit();
                    // commit writes synchronously, so the flag is stored before the store page
                    // opens.
                    edit.putBoolean(MySharedPrefrences.PRFE_Rate_review, true);
                    edit.commit();
                    // Rate dismisses without finishing, so the user comes back to this screen
                    // after the store.
                    dialog.dismiss();
                    Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Only launches if some activity resolves the store URI, so startActivity
                    // cannot throw for a missing handler; the flag is already stored either way.
                    if (getPackageManager().queryIntentActivities(intent, 0).size() > 0)
                    {
                        startActivity(intent);
                    }
                }
            });

            builder.setNegativeButton("skip", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    // Skip finishes but leaves the flag unset, so the dialog appears again on a
                    // later back press.
                    finish();

                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        }
        else
        {
            finish();
        }
    }
}
