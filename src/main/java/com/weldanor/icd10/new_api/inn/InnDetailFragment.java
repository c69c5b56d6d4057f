/*
 * Shows one INN entry: its Polish and Latin names and the drug products linked to it, with a
 * header filter over that list. newInstance stores the id and page title as arguments, and
 * onCreateView builds the views and an empty adapter. doInBackground loads the detail record and a
 * banner id for that id, then onPostExecute fills the names and list from the record and applies
 * the banner filter. Clicking a product row hands its id, name and company to the listener set
 * through setOnDrugClickListener.
 */
package com.weldanor.icd10.new_api.inn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weldanor.icd10.DrugAdapter;
import com.weldanor.icd10.IDB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.Util;
import com.weldanor.icd10.appdata_model.DrugHeader;
import com.weldanor.icd10.appdata_model.InnDetail;
import com.weldanor.icd10.new_api.drug.DrugListFragment;
import com.weldanor.icd10.new_api.model.GroupData;
import com.weldanor.icd10.views.FilterableHeader;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.navigation.OnAdvertFilter;

import org.apache.commons.lang3.StringUtils;

public class InnDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String MID = "MID";
    public static final String TITLE_KEY = "TITLE_KEY";

    private DrugAdapter adapter;
    private TextView innNamePl;
    private TextView innNameLatin;
    private LinearLayout innDetailView;

    private DrugListFragment.OnDrugClick onDrugClickListener = null;

    /**
     * Filled by doInBackground and read by onPostExecute, so the latter relies on the background
     * step having run first.
     */
    private InnDetail innDetail;

    public static InnDetailFragment newInstance(int mid, CharSequence pageTitle) {
        InnDetailFragment fragment = new InnDetailFragment();
        Bundle args = new Bundle();
        args.putInt(MID, mid);
        args.putCharSequence(TITLE_KEY, pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootlayout = inflater.inflate(R.layout.inn_fragment_collection_object, container, false);

        ListView drugList = rootlayout.findViewById(R.id.innList);
        // The filter header sits at list position 0; choosing an option passes that option's id to
        // the adapter to narrow the products.
        final FilterableHeader header = new FilterableHeader(inflater.getContext());
        header.setText("Dostępne produkty dla kodu INN");
        header.setAdapter(Util.getDrugHeaderAdapter(inflater.getContext()));
        header.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // adapter is assigned a few lines below, before this view is returned, so it is
                // set by the time a selection can arrive.
                adapter.filterDrugsData(id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });

        adapter = new DrugAdapter(getActivity());
        drugList.addHeaderView(header);
        drugList.setAdapter(adapter);
        drugList.setOnItemClickListener(this);

        innNamePl = rootlayout.findViewById(R.id.innNamePl);
        innNameLatin = rootlayout.findViewById(R.id.innNameLatin);
        innDetailView = rootlayout.findViewById(R.id.innDetailView);

        TextView tvTitle = rootlayout.findViewById(R.id.tvTitle);
        Bundle bundle = getArguments();
        // The title line keeps its layout default state unless a non-blank title was passed.
        if(null != bundle) {
            CharSequence pageTitle = bundle.getCharSequence(TITLE_KEY);
            if (StringUtils.isNotBlank(pageTitle)) {
                tvTitle.setText(pageTitle);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
        return rootlayout;
    }

    @Override
    protected Object doInBackground() {
        IDB db = IDB.getInstance(getActivity());

        // Without arguments the id stays 0 and the lookups run for that id.
        int mid = 0;
        Bundle bundle = getArguments();
        if(null != bundle) {
            mid = bundle.getInt(MID);
        }

        innDetail = db.getInnDetail(getActivity(), mid);
        // The banner id is looked up with the id as text and becomes the result handed to
        // onPostExecute.
        return db.getBannerIdForInnId(getActivity(), "" + mid);
    }

    @Override
    protected void onPostExecute(Object result) {
        // An empty Polish name hides the whole detail view; an empty Latin name hides only its
        // own line.
        if (innDetail.getNamePl().isEmpty()) {
            innDetailView.setVisibility(View.GONE);
        } else {
            innNamePl.setText(String.format("%s (pol.)", innDetail.getNamePl()));
        }

        if (innDetail.getNameLatin().isEmpty()) {
            innNameLatin.setVisibility(View.GONE);
        } else {
            innNameLatin.setText(String.format("%s (łac.)", innDetail.getNameLatin()));
        }

        adapter.setDrugData(innDetail.getDrugs());

        // Only an Integer result selects a banner; anything else passes null to the filter.
        invokeOnAdvertFilter(OnAdvertFilter.AdvertFilter.forBanner(result instanceof Integer ? (Integer) result : null));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The header takes list position 0, so the adapter index is one less; a click on the
        // header itself opens nothing.
        if (position == 0) {
            return;
        }
        final DrugHeader dh = adapter.getItem(position - 1); // -1  because of header.
        if(null != onDrugClickListener) {
            // Without a listener the click is ignored; otherwise the row's gid, name and company
            // are wrapped in a GroupData.
            onDrugClickListener.onClicked(new GroupData(dh.getGid(), dh.getName(), dh.getCompany()));
        }
    }

    public void setOnDrugClickListener(DrugListFragment.OnDrugClick listener) {
        this.onDrugClickListener = listener;
    }
}
