/*
 * Backs one ListView that shows ATC codes followed by the drugs for the current code. Rows are
 * laid out by position: first every ATC entry, then one filter header, then the drug rows.
 * getItemViewType, getView, getCount and getItem all derive the row kind and list index from that
 * same arithmetic. Choosing an entry in the header replaces drugsData with a filtered result built
 * from the original list and refreshes the rows.
 */
package com.weldanor.icd10.new_api.atc;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldanor.icd10.R;
import com.weldanor.icd10.Util;
import com.weldanor.icd10.appdata_model.DrugHeader;
import com.weldanor.icd10.appdata_model.DrugHeaders;
import com.weldanor.icd10.new_api.model.AtcData;
import com.weldanor.icd10.views.FilterableHeader;
import com.weldanor.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.List;

public class AtcAdapter extends BaseAdapter {
    private static final int ATC_TYPE = 0;
    private static final int DRUG_HEADER_TYPE = 1;
    private static final int DRUG_CONTENT_TYPE = 2;
    /**
     * Unfiltered drug list. Each filter choice starts from it, so filters do not stack, and its
     * size alone decides whether the drug section shows.
     */
    private final DrugHeaders oryg;
    private List<AtcData> atcData = new ArrayList<>(0);
    private final Context cxt;
    private DrugHeaders drugsData;

    public AtcAdapter(Context cxt, DrugHeaders drugs) {
        this.oryg = drugs;
        this.drugsData = drugs;
        this.cxt = cxt;
    }

    public void setAtcData(List<AtcData> atcData) {
        this.atcData.clear();
        if (atcData != null) {
            this.atcData.addAll(atcData);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getViewTypeCount() {
        // Three types match the three row constants, so the ListView hands back a convertView of
        // the same kind only, and the casts below hold.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result;
        int type = getItemViewType(position);
        if (type == ATC_TYPE) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.row_icd10_page, null);
            }
            // ATC rows use the position directly as the atcData index.
            AtcData atc = atcData.get(position);
            TextView code = convertView.findViewById(R.id.icd10_code),
                    descr = convertView.findViewById(R.id.icd10_descr);

            EditTextUtils.setTextFormHtml(code, atc.getCode());
            EditTextUtils.setTextFormHtml(descr, atc.getDescr());
            descr.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.weldanor.utils.R.drawable.arrow_right_9, 0);   //do linkowania
            result = convertView;
        } else if (type == DRUG_HEADER_TYPE) {
            FilterableHeader fH;
            // The selection listener is attached only when the header is first built; a recycled
            // header keeps its listener and current selection.
            if (convertView == null) {
                fH = new FilterableHeader(cxt);
                fH.setAdapter(Util.getDrugHeaderAdapter(cxt));
                fH.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, final int position, final long id) {
                        filterDrugsData(id);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                fH.setText(cxt.getString(R.string.drugForAtcCode));
            } else {
                fH = (FilterableHeader) convertView;
            }
            result = fH;
        } else if (type == DRUG_CONTENT_TYPE) {
            TextView descr;
            if (convertView == null) {
                descr = new TextView(cxt);
            } else {
                descr = (TextView) convertView;
            }
            // Drug rows follow the ATC rows and the header. Example: with 3 ATC rows, position 3
            // is the header and position 5 maps to drug index 1.
            int index = position - (atcData.size() + 1);
            DrugHeader drug = drugsData.Get(index);
            EditTextUtils.setTextFormHtml(descr, String.format("<b>%s:</b> %s <b><i>%s</i></b> ", drug.getName(), drug.getKind(), drug.getDose()));
            int p = cxt.getResources().getDimensionPixelSize(R.dimen.descr_padding_horizontal);
            int pv = cxt.getResources().getDimensionPixelSize(R.dimen.descr_padding_verticalX);
            descr.setPadding(p, pv, p, pv);
            descr.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.weldanor.utils.R.drawable.arrow_right_9, 0);   //do linkowania
            descr.setBackgroundColor(ContextCompat.getColor(cxt, R.color.white));
            descr.setTextColor(ContextCompat.getColor(cxt, R.color.black));

            descr.setBackgroundResource(R.drawable.btn_color);

            result = descr;
        } else {
            throw new IllegalArgumentException("Unknown data type.");
        }

        return result;
    }


    @Override
    public int getItemViewType(int position) {
        int result;
        if (position < atcData.size()) {
            result = ATC_TYPE;
        } else if (position == atcData.size()) {
            result = DRUG_HEADER_TYPE;
        } else {
            result = DRUG_CONTENT_TYPE;
        }
        return result;
    }

    /**
     * Filtruje listę leków
     */
    private void filterDrugsData(long id) {
        // The id is the row id of the entry chosen in the header; Util.filterDrugs decides what is
        // kept from the original list.
        this.drugsData = Util.filterDrugs(id, oryg);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int result = atcData.size();
        // When the original list has drugs, the header row is counted even if the filter leaves
        // none, so the selector stays reachable. With no drugs, neither the header nor any drug
        // rows appear.
        if (oryg.Size() != 0) {
            result += drugsData.Size() + 1;
        }
        return result;
    }

    @Override
    public Pair<Boolean, Integer> getItem(int position) {
        int type = getItemViewType(position);
        Pair<Boolean, Integer> result = null;
        if (type == ATC_TYPE) {
            result = new Pair<>(true, atcData.get(position).getId());
        } else if (type == DRUG_CONTENT_TYPE) {
            int index = position - (atcData.size() + 1);
            result = new Pair<>(false, drugsData.Get(index).getGid());
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row identity comes from getItem.
        return 0;
    }

}
