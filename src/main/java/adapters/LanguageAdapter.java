/*
 * Feeds a list view of languages, showing each LanguageModel's language text in the tvTitle view
 * of the shared adapter_item row layout.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.fun2shapps.picbox.R;

import database.models.LanguageModel;

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<LanguageModel> mArr;
    LayoutInflater inflater;
    public LanguageAdapter(ArrayList<LanguageModel> arr, Context context) {
        mArr = arr;
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return mArr.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the LanguageModel; getItemId likewise uses the
        // position as the id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    AQuery aq;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LanguageModel model = mArr.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item, null);
        }
        // A new AQuery wraps the row on every call, and the title is rewritten even for a reused
        // convertView so it never shows the previous row's language.
        aq = new AQuery(convertView);
        aq.id(R.id.tvTitle).text(model.getLang());
        return convertView;
    }
}
