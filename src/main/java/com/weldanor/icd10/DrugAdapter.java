/*
 * List adapter that shows drug headers as formatted text rows. It keeps two DrugHeaders: oryg, the
 * full set last supplied, and drugData, what the list currently shows. Filtering always starts
 * again from oryg, so a new filter replaces the previous one instead of narrowing it further.
 */
package com.weldanor.icd10;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldanor.icd10.appdata_model.DrugHeader;
import com.weldanor.icd10.appdata_model.DrugHeaders;
import com.weldanor.utils.EditTextUtils;

public class DrugAdapter extends BaseAdapter {
    private DrugHeaders drugData;
    private DrugHeaders oryg;
    private final Context context;

    public DrugAdapter(Context context) {
        this(context, new DrugHeaders());
    }

    public DrugAdapter(Context context, DrugHeaders dr) {
        this.drugData = dr;
        oryg = drugData.clone();
        this.context = context;
    }

    public void setDrugData(DrugHeaders drugData) {
        // Null becomes an empty DrugHeaders. oryg keeps the supplied object, drugData gets a clone
        // of it, and then the list is refreshed.
        this.drugData = this.oryg =  drugData == null ? new DrugHeaders() : drugData;
        this.drugData = this.oryg.clone();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(context);
        } else {
            tv = (TextView) convertView;
        }
        // Reuses convertView when one is given, casting it to the TextView made here. Colour,
        // text, padding, right arrow and background are reset on each call so a recycled row shows
        // no stale state.
        int textColor = ContextCompat.getColor(context, R.color.black);
        tv.setTextColor(textColor);
        DrugHeader header = drugData.Get(position);
        // Builds HTML in the form "<b>name:</b> kind <b><i>dose</i></b> ", with the name bold and
        // the dose bold italic.
        EditTextUtils.setTextFormHtml(tv, String.format("<b>%s:</b> %s <b><i>%s</i></b> ", header.getName(), header.getKind(), header.getDose()));
        int paddingH = context.getResources().getDimensionPixelSize(R.dimen.descr_padding_horizontal);
        int paddingV = context.getResources().getDimensionPixelSize(R.dimen.descr_padding_verticalX);
        tv.setPadding(paddingH, paddingV, paddingH, paddingV);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.weldanor.utils.R.drawable.arrow_right_9, 0);
        tv.setBackgroundResource(R.drawable.btn_color);
        tv.setTextColor(textColor);
        return tv;
    }

    public void filterDrugsData(long takeMethodId) {
        // The result of Util.filterDrugs on the full set for takeMethodId replaces the shown list,
        // and notifyDataSetChanged redraws it.
        drugData = Util.filterDrugs(takeMethodId, oryg);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drugData.Size();
    }

    @Override
    public DrugHeader getItem(int position) {
        return drugData.Get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the header's vid.
        return drugData.Get(position).getVid();
    }

}
