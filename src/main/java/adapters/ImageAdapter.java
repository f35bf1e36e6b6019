/*
 * Shows a scrolling list of pictures, each with a WhatsApp and a share button, and hands taps back
 * to one SMSListner. Binding loads the item's img_path with Glide into the row's image view. Once
 * the image is decoded, the bitmap is stored as a view tag on both buttons, next to the ImageModel
 * tag. The buttons' click listeners read those tags back and pass them to the listener. Taps on
 * the picture itself go to the same listener object, which must therefore also be an
 * AdapterView.OnItemClickListener.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fun2shapps.picbox.R;

import database.models.ImageModel;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    ArrayList<ImageModel> mArr;
    /**
     * The only view type; getItemViewType returns it for every position, so onBindViewHolder
     * always takes the binding branch.
     */
    private static final int SMS_TYPE = 1;
    private final SMSListner smsListner;

    /**
     * The bitmap argument is null if the item's image load has not finished.
     */
    public interface SMSListner {
        void onClickWhatsapp(ImageModel model, Bitmap bmp);

        void onClickShare(ImageModel model, Bitmap bmp);
    }

    /**
     * The list is kept by reference, so changes made to arr show up in getItemCount and binding
     * once the adapter is notified.
     */
    public ImageAdapter(ArrayList<ImageModel> arr, Context context, SMSListner smsLi) {
        mContext = context;
        mArr = arr;
        smsListner = smsLi;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        ImageModel model = mArr.get(position);
        if (holder.getItemViewType() == SMS_TYPE) {
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Tags are keyed by view resource ids, so each button carries the model currently
            // bound to its row, and a recycled row's listeners act on that item rather than the
            // one the holder was created for.
            myViewHolder.whatsapp.setTag(R.id.imageWhatsapp, model);
            myViewHolder.share.setTag(R.id.imageShrae, model);
            // A recycled row drops the previous item's bitmap until this item's image has loaded.
            myViewHolder.whatsapp.setTag(R.id.imageWhatsapp_bmp, null);
            myViewHolder.share.setTag(R.id.imageWhatsapp_bmp, null);
            // the loaded bitmap is stored on both buttons for the click listeners
            Glide.with(mContext).asBitmap().load(model.getImg_path()).diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    Log.d("fail", "fail");
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d("fail", "fail");
                    // Both buttons get the same decoded bitmap, stored under the one key
                    // imageWhatsapp_bmp that their click listeners read.
                    myViewHolder.whatsapp.setTag(R.id.imageWhatsapp_bmp, resource);
                    myViewHolder.share.setTag(R.id.imageWhatsapp_bmp, resource);
                    return false;
                }
            }).into(myViewHolder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return mArr.size();
    }

    @Override
    public int getItemViewType(int position) {
        return SMS_TYPE;
    }

    /**
     * Inner, not static, so its click listeners can reach the adapter's smsListner; the listeners
     * are set once per created holder and read item data from the tags at click time.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView, whatsapp, share;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.itemImageView);
            whatsapp = itemView.findViewById(R.id.imageWhatsapp);
            share = itemView.findViewById(R.id.imageShrae);
            // A tap on the picture reaches the listener screen's onItemClick with its position.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AdapterView.OnItemClickListener) smsListner).onItemClick(null, v, getAdapterPosition(), getItemId());
                }
            });
            whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageModel model = (ImageModel) v.getTag(R.id.imageWhatsapp);
                    Bitmap bitmap = (Bitmap) v.getTag(R.id.imageWhatsapp_bmp);
                    smsListner.onClickWhatsapp(model, bitmap);
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageModel model = (ImageModel) v.getTag(R.id.imageShrae);
                    // The share button reads its bitmap under the imageWhatsapp_bmp key too,
                    // matching where onBindViewHolder stores it.
                    Bitmap bitmap = (Bitmap) v.getTag(R.id.imageWhatsapp_bmp);
                    smsListner.onClickShare(model, bitmap);
                }
            });
        }

    }
}
