/*
 * Shows one level of the ATC tree: the child codes under a given prefix and, when the prefix has a
 * detail record, its description and drug list. The prefix and title travel in the arguments.
 * doInBackground reads them, picks the code length for the next level and loads the codes and
 * detail into fields, which onPostExecute then binds into an AtcAdapter. Row clicks go to an
 * OnAtcViewListener set by the owner; without one, the fragment replaces itself with a fresh
 * AtcFragmentsView.
 */
package com.weldanor.icd10.new_api.atc;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.weldanor.icd10.DB;
import com.weldanor.icd10.IDB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.appdata_model.AtcDetail;
import com.weldanor.icd10.appdata_model.DrugHeaders;
import com.weldanor.icd10.new_api.model.AtcData;
import com.weldanor.utils.EditTextUtils;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AtcFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String ATC_PREFIX_TAG = "ATC_PREFIX_TAG";
    /**
     * Lengths tried in order; the first one longer than the current prefix becomes requiredCodes.
     */
    public static final int[] ATC_LEVELS = new int[]{1, 4, 6, 7, 10, 20};

    private TextView atcDescr;
    private ListView lvAtcList;
    private AtcAdapter adapter = null;
    private List<AtcData> atcs;
    private String atcCode;
    private int requiredCodes;
    private AtcDetail detail;
    public static final String TITLE_KEY = "TITLE_KEY";
    private OnAtcViewListener onAtcViewListener = null;

    public static AtcFragment newInstance(String atcTreePrefix, CharSequence title) {
        AtcFragment result = new AtcFragment();
        Bundle args = new Bundle();
        args.putString(ATC_PREFIX_TAG, atcTreePrefix);
        args.putCharSequence(TITLE_KEY, title);
        // The prefix and title are kept in the arguments so they survive the fragment being
        // recreated.
        result.setArguments(args);
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is only set in code, not saved in the arguments. A fragment recreated
        // without its owner therefore has none and is swapped for a new pager view built from the
        // activity's extras.
        if (onAtcViewListener == null) {
            Bundle extras = getActivity().getIntent().getExtras();
            AtcFragmentsView af = AtcFragmentsView.newInstance(extras == null ? new Bundle() : extras);
            ((NavigateActivity) getActivity()).navigate(af, NavigationLevel.FIRST);
            // usuwamy ten stary fragment
            onDestroy();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.atc_fragment_collection_object, container, false);
        atcDescr = root.findViewById(R.id.atcDescr);
        lvAtcList = root.findViewById(R.id.atcListDetail);

        TextView tvTitle = root.findViewById(R.id.tvTitle);
        Bundle b = getArguments();
        if (b != null) {
            CharSequence title = b.getCharSequence(TITLE_KEY);
            if (StringUtils.isNotBlank(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }

        return root;
    }

    @Override
    protected Object doInBackground() {

        Bundle b = getArguments();
        if (b == null) {
            return null;
        }

        this.atcCode = b.getString(ATC_PREFIX_TAG);

        // Example: prefix "A10" (length 3) gives requiredCodes 4, and an empty prefix gives 1. A
        // null prefix, or one of length 20 or more, leaves requiredCodes unchanged.
        for (int a : ATC_LEVELS) {
            if (atcCode != null) {
                if (a > atcCode.length()) {
                    this.requiredCodes = a;
                    break;
                }
            }
        }

        this.atcs = DB.getInstance(getActivity()).getAtcs(getActivity(), requiredCodes, atcCode);

        // A blank prefix loads no detail, so detail keeps its earlier value (null on a first run)
        // and then no drug section is shown.
        if (StringUtils.isNotBlank(atcCode)) {
            this.detail = IDB.getInstance(getActivity()).getAtcDetail(getActivity(), atcCode);
        }


        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        DrugHeaders drugs;
        if (detail != null) {
            drugs = detail.getDrugs();
            atcDescr.setVisibility(View.VISIBLE);
            EditTextUtils.setTextFormHtml(atcDescr, String.format("<b>Opis:</b> %s", detail.getDescr()));
        } else {
            drugs = new DrugHeaders();
        }
        // The adapter is built once, so the drug list it holds comes from the first run; later
        // runs only refresh the ATC rows.
        if (adapter == null) {
            adapter = new AtcAdapter(getActivity(), drugs);
        }

        lvAtcList.setAdapter(adapter);
        lvAtcList.setOnItemClickListener(this);

        if (atcCode != null) {
            adapter.setAtcData(atcs);
        }

        adapter.setAtcData(atcs);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks do nothing until a listener is set.
        if (onAtcViewListener == null) {
            return;
        }

        // The header row returns null and opens nothing.
        Pair<Boolean, Integer> pair = adapter.getItem(position);
        if (pair == null) {
            return;
        }
        boolean isAtc = pair.first;
        int itemId = pair.second;

        if (isAtc) {
            onAtcViewListener.onAtcClick(itemId);
        } else {
            onAtcViewListener.onDrugClick(itemId);
        }
    }

    /**
     * Ustawiamy listener dla tego fragmentu
     */
    public void setOnAtcViewListener(OnAtcViewListener onAtcViewListener) {
        this.onAtcViewListener = onAtcViewListener;
    }


    public interface OnAtcViewListener {
        void onAtcClick(int atcId);

        void onDrugClick(int gid);
    }
}
