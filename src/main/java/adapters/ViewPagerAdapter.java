/*
 * Supplies swipeable pages for a list of ImageModel entries. Each page is inflated when the pager
 * asks for it, added to the container, and returned as its own key object. Glide loads the picture
 * from its img_path into the page's image view and, once the image is decoded, copies the bitmap
 * into the Universal Image Loader disk cache. destroyItem later removes the same view from the
 * container.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fun2shapps.picbox.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import database.models.ImageModel;

import java.io.IOException;
import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater = null;
    Context mContext;
    ArrayList<ImageModel> localArr;

    public ViewPagerAdapter(Context context, ArrayList<ImageModel> img) {
        mContext = context;
        localArr = img;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return localArr.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches only its own
        // view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageModel model = localArr.get(position);
        View view = inflater.inflate(R.layout.adapter_viewpager, null);
        ImageView imageView = view.findViewById(R.id.imageViewItem);


        // The application context ties the request to the app's lifetime rather than to the
        // screen; img_path is parsed as a Uri here.
        Glide.with(imageView.getContext().getApplicationContext()).asBitmap().load(Uri.parse(model.getImg_path())).diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // A failed load stores nothing in the disk cache and leaves the image view to
                // Glide's default handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // ShareActionActivity shares the picture from the image loader's disk cache, under
                // its img_path; it is written once, not on every page view. Returning false lets
                // Glide set the bitmap into imageView.
                String path = localArr.get(position).getImg_path();
                try {
                    if (ImageLoader.getInstance().getDiskCache().get(path) == null) {
                        ImageLoader.getInstance().getDiskCache().save(path, resource);
                    }
                } catch (IOException e) {
                    // A failed save is only printed; the page still shows the picture, but nothing
                    // is cached for sharing.
                    e.printStackTrace();
                }
                return false;
            }
        }).into(imageView);


        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added; the pager passes that same view back as
        // object.
        container.removeView((View) object);
    }
}
