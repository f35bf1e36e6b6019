/*
 * Feeds a list view of categories: each row, inflated from adapter_item or reused, shows the
 * category's name and an image resource looked up by category id in Constants.catIMages.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.fun2shapps.picbox.R;

import database.models.CategoryModel;

import java.util.ArrayList;

import picture.example.com.picturesms.util.Constants;

public class CAtegoryAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<CategoryModel> mArr;
    LayoutInflater inflater;
    public CAtegoryAdapter(ArrayList<CategoryModel> arr,Context context) {
        mArr = arr;
        mContext = context;
        // The inflater is fetched once here and reused by getView for every new row.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return mArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CategoryModel, so getItem(3) yields the Integer 3.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    AQuery aq;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryModel model = mArr.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item, null);
        }
        // A recycled convertView still shows the previous row's title and image, so both are
        // rewritten for every position.
        aq = new AQuery(convertView);
        aq.id(R.id.tvTitle).text(model.getCat_name());
        int image = Constants.catIMages.get(model.getCat_id());
        aq.id(R.id.imageViewCat).image(image);
        return convertView;
    }
}
