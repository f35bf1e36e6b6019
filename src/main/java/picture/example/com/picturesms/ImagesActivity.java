/*
 * Lists the images of one language and category, shares an image directly from its row, or opens
 * the full share screen on tap. The ids and the category name come from intent extras, set the
 * title and are forwarded to ShareActionActivity with the tapped position. The adapter calls
 * onClickWhatsapp or onClickShare with a Bitmap. Both callbacks write the Bitmap to a new PNG in
 * the app's external pictures directory and wrap it in a FileProvider content URI. They then send
 * it with ACTION_SEND, one to a fixed package and one through a chooser.
 */
package picture.example.com.picturesms;

import adapters.ImageAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.util.AQUtility;
import com.google.android.gms.ads.AdView;

import database.DbConn;
import database.models.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import utils.AdsUtil;

public class ImagesActivity extends AppCompatActivity implements ImageAdapter.SMSListner, AdapterView.OnItemClickListener
{

    RecyclerView mGridView;
    ArrayList<ImageModel> mArrImages;
    ImageAdapter mAdapter;
    DbConn mDbcon;
    int lang_id;
    int cat_id;
    String cat_name;
    AdView mAdview;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        mAdview=findViewById(R.id.adView);

        mGridView=findViewById(R.id.gridView);


        lang_id=getIntent().getIntExtra("lang_id",0);
        cat_id=getIntent().getIntExtra("cat_id",0);
        cat_name=getIntent().getStringExtra("cat_name");
        mDbcon=new DbConn(this);
        mArrImages=mDbcon.getAllImages(lang_id,cat_id);


        // The images show as one vertical column, not a grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mGridView.setLayoutManager(layoutManager);
        // The activity is passed twice: once as the Context and once as the SMSListner that
        // receives the two share callbacks.
        mAdapter=new ImageAdapter(mArrImages,this,this);
        mGridView.setAdapter(mAdapter);

        setMyActionBar();
    }

    private void setMyActionBar()
    {

       getSupportActionBar().setTitle(cat_name);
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
        // The position is forwarded so the share screen's pager opens on the same image; that
        // screen reloads the list from DbConn with the same ids.
        actionShareActionActivity(lang_id,cat_id,pos,cat_name);
    }

    private void actionShareActionActivity(int lang_id,int cat_id,int pos,String cat_name)
    {

        Intent intent=new Intent(this,ShareActionActivity.class);
        intent.putExtra("lang_id",lang_id);
        intent.putExtra("cat_id",cat_id);
        intent.putExtra("cat_name",cat_name);
        intent.putExtra("pos_selected",pos);

        startActivity(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AdsUtil utils=new AdsUtil();
        utils.showBannerAd(this,mAdview);
    }

    @Override
    public void onClickWhatsapp(ImageModel model,Bitmap bit)
    {

        prepareShareIntent(bit);

    }
    private void prepareShareIntent(Bitmap bmp)
    {
        Uri uri = getLocalBitmapUri(bmp);
        // A null URI means writing the file or building the URI failed, and the share is dropped
        // without a message.
        if (uri == null)return;

        Intent shareIntent = new Intent();
        // With one package set, startActivity throws if that app is absent; the catch below only
        // logs it.
        shareIntent.setPackage("com.whatsapp");
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/png");
        // Lets the receiving app read the content URI without the file itself being exported.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        try {
            startActivity(shareIntent);

        }catch (Exception e)
        {
            Log.d("eror","error");
            e.printStackTrace();
        }
    }
    @Override
    public void onClickShare(ImageModel model,Bitmap bit)
    {

        prepareShareIntentOther(bit);
    }
    private void prepareShareIntentOther(Bitmap bmp)
    {
        Uri uri = getLocalBitmapUri(bmp);
        if (uri == null)return;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("image/png");
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The chooser lets the user pick any app that accepts an image/png share.
        Intent shareIntent = Intent.createChooser(sendIntent, "Choose app to send");

        try {
            startActivity(shareIntent);

        }catch (Exception e)
        {
            Log.d("eror","error");
            e.printStackTrace();
        }
    }


    private Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        File file = null;
        try
        {
            // Use methods on Context to access package-specific directories on external storage.
            file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            // A close failure is caught on its own so that the URI is still built from the written
            // file.
            try {
                out.close();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws and the outer catch leaves bmpUri null.
            bmpUri = FileProvider.getUriForFile(AQUtility.getContext(), "com.fun2shapps.picbox.provider", file);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
