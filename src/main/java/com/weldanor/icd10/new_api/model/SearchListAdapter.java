/*
 * Feeds a list view with search hits, each row showing a name rendered from HTML and an icon
 * picked by the hit's type. Rows come from the data list, which starts as the same list object as
 * oryg, so setData fills the visible rows until a filter publishes a new list into data. Filtering
 * asks the DB singleton's search method for matches to the typed text, either across all four
 * categories or only the flagged ones, and publishResults swaps the result in and tells the list
 * view to redraw.
 */
package com.weldanor.icd10.new_api.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldanor.icd10.DB;
import com.weldanor.icd10.R;
import com.weldanor.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SearchListAdapter extends BaseAdapter implements Filterable {
    /**
     * Both fields point at one empty list here, which is why setData can write to oryg and still
     * change what getCount and getItem see.
     */
    private List<SearchData> data = oryg =  new ArrayList<>(0);
    private List<SearchData> oryg;
    private Context context;

    public SearchListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the stored contents with the given collection; null just leaves the list empty. Any
     * list a filter has already put into data is left untouched.
     */
    public void setData(Collection<SearchData> dataSearch) {
        oryg.clear();
        if(dataSearch != null) {
            oryg.addAll(dataSearch);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SearchData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a new row only when the list view has no recycled one to hand over; otherwise
        // the holder stored in the row's tag is reused to skip the findViewById lookups.
        if(convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_search_page, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
            // A recycled view without a tag gets a fresh holder for this call, which is not stored
            // back on the view.
            if(viewHolder == null) {
                viewHolder = createViewHolder(convertView);
            }
        }
        SearchData data = getItem(position);
        int type = data.getType();
        EditTextUtils.setTextFormHtml(viewHolder.t, data.getName());
        // 1 - drug, 2 - INN, 3 - ATC, 4 - ICD-10
        switch (type) {
            case 1:
                viewHolder.iv.setImageResource(R.drawable.drug_icon);
                break;
            case 2:
                viewHolder.iv.setImageResource(R.drawable.inn_icon);
                break;
            case 4:
                viewHolder.iv.setImageResource(R.drawable.icd10_icon);
                break;
            case 3:
                viewHolder.iv.setImageResource(R.drawable.atc_icon);
                break;
            // Unknown types clear the icon so a recycled row does not keep the icon of the item it
            // showed before.
            default:
                viewHolder.iv.setImageDrawable(null);
        }

        return convertView;
    }

    private ViewHolder createViewHolder(View v) {
        ViewHolder holder = new ViewHolder();
        holder.t = v.findViewById(R.id.text_search);
        holder.iv = v.findViewById(R.id.image_search);
        return holder;
    }

    @Override
    public Filter getFilter() {
        // Searches all four categories; the Filter base class runs performFiltering on a worker
        // thread and publishResults on the UI thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                DB db = DB.getInstance(context);
                List<String> buff = db.search(context, constraint, true, true, true, true);
                FilterResults results = new FilterResults();
                results.count = buff.size();
                results.values = buff;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if(results != null) {
                    data = (List<SearchData>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    static class ViewHolder {
        private TextView t;
        private ImageView iv;
    }

    /**
     * Same as getFilter() but limits the search to the flagged categories, passed to DB.search in
     * the order drugs, icd10, inn, atc.
     */
    public Filter getFilter(final boolean drugs, final boolean icd10, final boolean inn, final boolean atc) {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                DB db = DB.getInstance(context);
                List<String> buff = db.search(context, constraint, drugs, icd10, inn, atc);
                FilterResults results = new FilterResults();
                results.count = buff.size();
                results.values = buff;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if(results != null) {
                    data = (List<SearchData>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }
}
