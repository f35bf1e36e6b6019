/*
 * Shows the categories of one language in a list and opens the image list for a tapped category.
 * The language id arrives as an intent extra. It is used to query DbConn and to pick the action
 * bar title, and is then forwarded unchanged with the chosen category's id and name. A banner ad
 * is requested on each resume.
 */
package picture.example.com.picturesms;

import adapters.CAtegoryAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import database.DbConn;
import database.models.CategoryModel;

import java.util.ArrayList;

import utils.AdsUtil;

public class CategoryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener
{
    ListView mListView;
    ArrayList<CategoryModel> mArrCategory;
    CAtegoryAdapter mAdapter;
    DbConn mDbcon;
    int lang_id;
    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        MobileAds.initialize(this,getResources().getString(R.string.ad_key));
        mAdview=findViewById(R.id.adView);

        // Defaults to 0 when the extra is absent; then neither title branch in setMyActionBar
        // matches.
        lang_id=getIntent().getIntExtra("lang_id",0);

        mDbcon=new DbConn(this);
        mArrCategory=mDbcon.getAllCategories(lang_id);

        mListView=findViewById(R.id.listView);
        mAdapter=new CAtegoryAdapter(mArrCategory,this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        setMyActionBar();
    }

    private void setMyActionBar()
    {

        // Only ids 1 and 2 set a title; any other id keeps the default title.
        if (lang_id==1)
        {
            getSupportActionBar().setTitle("English");
        }
        else if (lang_id==2)
        {
            getSupportActionBar().setTitle("Hindi");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l)
    {
        // The tapped position indexes mArrCategory directly, so it relies on the adapter showing
        // the list in the order it was given.
        CategoryModel model=mArrCategory.get(pos);
        actionImageSms(lang_id,model.getCat_id(),model.getCat_name());
    }

    private void actionImageSms(int lang_id,int catid,String cat_name)
    {
        Intent intent=new Intent(this,ImagesActivity.class);
        intent.putExtra("lang_id",lang_id);
        intent.putExtra("cat_id",catid);
        intent.putExtra("cat_name",cat_name);

        startActivity(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, including on return from ImagesActivity, so the banner is
        // requested again each time.
        AdsUtil utils=new AdsUtil();
        utils.showBannerAd(this,mAdview);
    }
}
