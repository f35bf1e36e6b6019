/*
 * Pages through the images of one language and category, starting at the position passed in, and
 * shares the image on the current page through three buttons. Each button looks up that image in
 * the Universal Image Loader disc cache by its path. It copies the cache file into the app images
 * directory and sends a FileProvider URI for the copy, either to a fixed package or through a
 * chooser. The pager listener keeps mPosSelected on the current page. A static tap counter shows
 * an interstitial on a later resume, once the count is even and the ad has loaded.
 */
package picture.example.com.picturesms;

import adapters.ViewPagerAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import database.DbConn;
import database.models.ImageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import utils.AdsUtil;
import utils.Constatnts;
import utils.MySharedPrefrences;

public class ShareActionActivity extends AppCompatActivity implements View.OnClickListener
{

    ViewPager mViewPager;
    ViewPagerAdapter mAdapter;
    /**
     * Replaced in onCreate by the list from DbConn; the pager and every share button index this
     * list.
     */
    ArrayList<ImageModel> mArr=new ArrayList<>();
    ImageButton mBtnFacebook;
    ImageButton mBtnWhatsapp;
    ImageButton mBtnShare;
    /**
     * Overwritten in onCreate from the pos_selected extra and then by each page change, so it
     * follows the page on screen.
     */
    int mPosSelected=1;
    int lang_id;
    int cat_id;
    String cat_name;
    DbConn mDbcon;
    AdView mAdview;
    InterstitialAd mInterstitialAd;
    /**
     * Static, so the count of share taps carries across instances of this screen until an
     * interstitial is actually shown.
     */
    static int countAds;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_action);
        mAdview=findViewById(R.id.adView);

        init();

        lang_id=getIntent().getIntExtra("lang_id",0);
        cat_id=getIntent().getIntExtra("cat_id",0);
        cat_name=getIntent().getStringExtra("cat_name");
        mPosSelected=getIntent().getIntExtra("pos_selected",0);
        mDbcon =new DbConn(this);
        // Repeats the query ImagesActivity made, so pos_selected points at the same image as long
        // as both calls return the rows in the same order.
        mArr= mDbcon.getAllImages(lang_id,cat_id);

        mAdapter=new ViewPagerAdapter(this,mArr);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(mPosSelected);


        setMyActionBar();

        AdsUtil adsUtil=new AdsUtil();
        // Fetched once per instance; onResume shows it only if it has loaded by then.
        mInterstitialAd=adsUtil.GetInterstial(this);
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

    private void init()
    {
        mViewPager=findViewById(R.id.viewpager);
        mBtnFacebook=findViewById(R.id.btnFAcebook);
        mBtnWhatsapp=findViewById(R.id.btnWhatapp);
        mBtnShare=findViewById(R.id.btnShare);
        mBtnFacebook.setOnClickListener(this);
        mBtnWhatsapp.setOnClickListener(this);
        mBtnShare.setOnClickListener(this);

        // Only onPageSelected acts, keeping mPosSelected in step with swipes so the buttons share
        // the visible image.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageSelected(int pos)
            {
                mPosSelected=pos;

            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }
        });


    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btnFAcebook:
                // Counted before the share is tried, so a tap counts even when nothing ends up
                // shared.
                countAds++;
                try {
                    // If the cache returns null, nothing is shared; an empty list or a bad index
                    // throws and is caught below.
                    File imageFile=ImageLoader.getInstance().getDiscCache().get(mArr.get(mPosSelected).getImg_path());
                    if(imageFile!=null)
                    {
                        String path=getFilePath(imageFile);
                        // getFilePath returns a path even when the copy failed, so existence is
                        // checked before sharing.
                        if (new File(path).exists())
                        {
                            actionShareFile_facebook(path);
                        }

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                break;

            case R.id.btnShare:
                countAds++;
                // The first button does not call SetSmsCount; this one and the next one do.
                MySharedPrefrences.SetSmsCount(this);

                try {
                    File imageFile=ImageLoader.getInstance().getDiscCache().get(mArr.get(mPosSelected).getImg_path());
                    if(imageFile!=null)
                    {
                        String path=getFilePath(imageFile);
                        if (new File(path).exists())
                        {
                            actionShareFile(path);
                        }

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                break;
            case R.id.btnWhatapp:
                countAds++;
                MySharedPrefrences.SetSmsCount(this);
                try {
                    File imageFile=ImageLoader.getInstance().getDiscCache().get(mArr.get(mPosSelected).getImg_path());
                    if(imageFile!=null)
                    {
                        String path=getFilePath(imageFile);
                        if (new File(path).exists())
                        {
                            actionShareFile_whatapp(path);
                        }

                    }

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
                default:

        }
    }

    private String getFilePath(File imageFile)
    {
        String s_fileName="";

        // mkdirs creates the directory if needed and its result is ignored. Example: a cache file
        // named abc becomes S_APP_IMAGES_PATH/abc.png.
        String path=Constatnts.S_APP_IMAGES_PATH;
        File file = new File(path);
        file.mkdirs();
        s_fileName = imageFile.getName();
        s_fileName = s_fileName + ".png";
        path=path+"/"+s_fileName;



        File destination = new File( path);
        // An existing copy is reused and never refreshed. A copy that fails partway is deleted.
        if (!destination.exists()){
            CopyFile(imageFile, destination);
  }
        return path;

    }

    private void CopyFile(File sFile,File dFile) {
        // try-with-resources closes both streams even when the copy fails.
        try (InputStream in = new FileInputStream(sFile);
             OutputStream out = new FileOutputStream(dFile)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; bytes move 1024 at a time.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            System.out.println("File copied.");
        } catch(FileNotFoundException ex) {
            // FileNotFoundException is a subclass of IOException and is caught first, so an open
            // failure never reaches the delete below.
            System.out.println(ex.getMessage() + " in the specified directory.");

        }
        catch(IOException e) {
            dFile.delete();
            System.out.println(e.getMessage());
        }
    }

    private void actionShareFile(String path)
    {
        Intent share = new Intent(Intent.ACTION_SEND);

        // If the authority or the copy's directory does not match the app's FileProvider setup,
        // getUriForFile throws; the Exception catch in onClick handles it.
        Uri uri = FileProvider.getUriForFile(this,"com.fun2shapps.picbox.provider",new File(path));

        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The chooser lets the user pick any app that accepts an image share, so no fixed target
        // is needed.
        startActivity(Intent.createChooser(share, "select"));
    }
    private void actionShareFile_whatapp(String path)
    {
        Uri uri = FileProvider.getUriForFile(this,"com.fun2shapps.picbox.provider",new File(path));

        Intent share = new Intent(Intent.ACTION_SEND);
        // With the package set, only that app receives it; if it is absent, startActivity throws.
        share.setPackage("com.whatsapp");
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        try
        {
            startActivity(share);
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void actionShareFile_facebook(String path)
    {
        Uri uri = FileProvider.getUriForFile(this,"com.fun2shapps.picbox.provider",new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        // Same steps as actionShareFile_whatapp, except for the target package and the message
        // shown when it is missing.
        share.setPackage("com.facebook.katana");
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        try
        {
            startActivity(share);
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(this, "facebook have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        AdsUtil utils=new AdsUtil();
        utils.showBannerAd(this,mAdview);

        // Example: after two share taps countAds is 2, so on return here a loaded interstitial
        // shows and the count resets to 0. At 3 nothing shows, and at 4 it tries again. If the ad
        // has not loaded, the count keeps growing.
        if(countAds!=0 && countAds%2==0)
        {
            if(mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
                countAds=0;
            }
        }
    }
}
