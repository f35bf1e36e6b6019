/*
 * Shows the settings screen. Its rate button stores the rating flag in shared preferences and then
 * opens the app's store page if some activity can handle that link. The action bar's home arrow
 * goes back like the system back key.
 */
package picture.example.com.picturesms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import utils.MySharedPrefrences;

/**
 * Settings screen. Its one setting is the rating flag that MainActivity's back dialog reads.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.btnRate).setOnClickListener(this);

        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onClick(View view)
    {
        // The flag is stored before the store check, so it is set even on a device that has no
        // store app.
        MySharedPrefrences.SetRateReview(this, true);
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0)
        {
            startActivity(intent);
        }
    }
}
