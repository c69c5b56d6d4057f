/*
 * Feeds one ListView with three kinds of rows: first the ICD-10 rows of a cursor, then, if the
 * code has any drugs at all, a header holding a filter spinner, then one row per drug that passes
 * the current filter. getItemViewType chooses the kind from the position, and getView builds or
 * recycles the matching view. The full drug set in orygDrugs is never changed; picking a spinner
 * entry replaces drugs with a filtered copy of it and redraws. Taps on rows are passed on through
 * an Icd10ViewListener, and nothing happens while none is set.
 */
package com.weldanor.icd10.new_api.icd10;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldanor.icd10.R;
import com.weldanor.icd10.Util;
import com.weldanor.icd10.appdata_model.DrugHeader;
import com.weldanor.icd10.appdata_model.DrugHeaders;
import com.weldanor.icd10.views.FilterableHeader;
import com.weldanor.icd10.views.TextViewButton;
import com.weldanor.utils.EditTextUtils;

public class Icd10Adapter extends BaseAdapter {
    private final static int ICD_TYPE=0;
    private final static int DRUG_HEADER_TYPE=1;
    /**
     * Values must stay within 0 to getViewTypeCount() - 1, since the list keeps recycled views per
     * type.
     */
    private final static int DRUG_CONTENT_TYPE=2;

    /**
     * Receives taps from the rows: an ICD-10 row reports its cursor id, its code and this
     * adapter's level; a drug row reports its gid; a drug's remove button also reports its gid.
     */
    public interface Icd10ViewListener {
        void onIcd10Click(int row, String code, int level);
        void onDrugClick(int drugGid);
        void onRemoveDrugClick(int drugGid);
    }

    private final Context context;
    private final Cursor icd10Data;
    private final DrugHeaders orygDrugs;
    /**
     * The drugs shown now: a clone of the full set at first, later the result of the last filter.
     */
    private DrugHeaders drugs;
    private final int level;
    private Icd10ViewListener icd10ViewListener= null;

    public Icd10Adapter(Context context, Cursor icd10Data, DrugHeaders drugs, int level) {
        this.context = context;
        this.icd10Data= icd10Data;
        this.orygDrugs= drugs;
        // Cloned so the shown set is a separate object from orygDrugs, which every filter starts
        // from.
        this.drugs= drugs != null ? drugs.clone() : null;
        this.level= level;
    }

    public void setIcd10ViewListener(Icd10ViewListener icd10ViewListener) {
        this.icd10ViewListener = icd10ViewListener;
    }

    @Override
    public View getView(int position, View oldView, ViewGroup parent) {
        final int type= getItemViewType(position);
        switch (type) {
            case ICD_TYPE:
                View view= oldView;
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (inflater != null) {
                        view=inflater.inflate(R.layout.row_icd10_page, null);
                    }
                }
                // Cursor column 0 is read as the row id, column 1 as the code and column 2 as the
                // description; if the cursor cannot move to the position, a recycled view keeps
                // its old content.
                if (view != null && icd10Data.moveToPosition(position)) {
                    final TextView tvCode= view.findViewById(R.id.icd10_code);
                    final TextView tvDescr= view.findViewById(R.id.icd10_descr);
                    LinearLayout rowLayout= view.findViewById(R.id.icd10_row);
                    final String code= icd10Data.getString(1);
                    EditTextUtils.setTextFormHtml(tvCode, code);
                    EditTextUtils.setTextFormHtml(tvDescr, icd10Data.getString(2));
                    final int rowId= icd10Data.getInt(0);
                    // The listener is read at tap time, not at bind time, so a listener set later
                    // still receives taps on rows already shown.
                    rowLayout.setOnClickListener(v -> {
                        if (icd10ViewListener != null) {
                            icd10ViewListener.onIcd10Click(rowId, code, level);
                        }
                    });
                    tvDescr.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.weldanor.utils.R.drawable.arrow_right_9, 0);
                }
                return view;
            case DRUG_CONTENT_TYPE:
                TextViewButton tvBtn = null;
                if (oldView == null) {
                    tvBtn = new TextViewButton(context);
                    oldView= tvBtn;
                } else {
                    tvBtn = (TextViewButton) oldView;
                }
                tvBtn.setTextButton(context.getString(R.string.remove));
                // The drug index skips the ICD rows and the header: with 4 cursor rows, position 6
                // gives 6 - 4 - 1 = 1, the second drug.
                DrugHeader drugHeader = drugs.Get(position - getIcd10Count() - 1);
                Util.setTextFormHtml(tvBtn, String.format("<b>%s:</b> %s <b><i>%s</i></b> ", drugHeader.getName(), drugHeader.getKind(), drugHeader.getDose()));

                tvBtn.setClickable(true);
                tvBtn.setOnClickListener(v -> {
                    if (icd10ViewListener != null) {
                        int gid = drugHeader.getGid();
                        icd10ViewListener.onDrugClick(gid);
                    }
                });

                // Left, top, right and bottom padding of the row
                int normalPadding= context.getResources().getDimensionPixelSize(R.dimen.descr_padding_horizontal);
                int topPadding= context.getResources().getDimensionPixelSize(R.dimen.drug_icd_padding_vertical);
                tvBtn.setPadding(normalPadding, topPadding, normalPadding, topPadding);
                tvBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.weldanor.utils.R.drawable.arrow_right_9, 0);
                tvBtn.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                tvBtn.setTextColor(ContextCompat.getColor(context, R.color.black));
                tvBtn.setBackgroundResource(R.drawable.btn_color);
                // Only special drugs show a remove button, and only they are given a remove
                // listener.
                tvBtn.setButtonVisible(drugHeader.isSpecial());
                if (drugHeader.isSpecial()) {
                    tvBtn.setOnButtonClickListener(v -> {
                        if (icd10ViewListener != null) {
                            int gid= drugHeader.getGid();
                            icd10ViewListener.onRemoveDrugClick(gid);
                        }
                    });
                }
                return oldView;
            case DRUG_HEADER_TYPE:
                FilterableHeader headerView= null;
                // The header is set up only once; a recycled header keeps its spinner adapter, its
                // listener and the selected filter.
                if (oldView == null) {
                    headerView= new FilterableHeader(context);
                    SpinnerAdapter adapter= Util.getDrugHeaderAdapter(context);
                    headerView.setAdapter(adapter);
                    headerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The spinner item id is the take method id used to filter drugs.
                            filterDrugsData(id);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
                    headerView.setText(context.getString(R.string.availableDrugsForICD10Code));
                    oldView= headerView;
                } else {
                    headerView= (FilterableHeader) oldView;
                }

                return oldView;
            default:
                throw new IllegalArgumentException("Unknown row type");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 cursor rows, positions 0 to 3 are ICD rows, position 4 is the header, and
        // positions from 5 on are drugs.
        int icd10Count= getIcd10Count();
        if (position < icd10Count) {
            return Icd10Adapter.ICD_TYPE;
        } else if (position == icd10Count) {
            return Icd10Adapter.DRUG_HEADER_TYPE;
        } else {
            return Icd10Adapter.DRUG_CONTENT_TYPE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    private int getIcd10Count() {
        return icd10Data != null ? icd10Data.getCount() : 0;
    }

    private int getDrugsCount() {
        return drugs != null ? drugs.Size() : 0;
    }

    private int getOrygDrugsCount() {
        return orygDrugs != null ? orygDrugs.Size() : 0;
    }

    private void filterDrugsData(long takeMethodId) {
        // Always filters the full set, so choosing a new method replaces the old filter rather
        // than narrowing it further.
        this.drugs= Util.filterDrugs(takeMethodId, orygDrugs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int icd10= getIcd10Count();
        int drugs= getDrugsCount();
        int nrItems= icd10;
        // The header depends on the full set: if there are drugs but none passes the filter, the
        // header still shows so the filter can be changed; if there are no drugs at all, only ICD
        // rows are counted.
        if (getOrygDrugsCount() != 0) {
            nrItems++;      // For filtering drugs header
            nrItems+= drugs;
        }
        return nrItems;
    }

    @Override
    public Object getItem(int position) {
        // getView reads the cursor and the drug set directly, so rows are not looked up through
        // this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id is not stable across filtering.
        return position;
    }
}
