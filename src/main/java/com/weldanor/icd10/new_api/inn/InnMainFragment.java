/*
 * Lists every INN entry from the database in a fast-scroll list and reports taps to a callback.
 * doInBackground loads the entries and works out which row to scroll to from the SELECTED_INN
 * argument, and onPostExecute hands them to the InnAdapter and applies that scroll once. Without a
 * callback set, onResume swaps itself out for the pager view built from the activity's intent
 * extras, so the list works only when created with a callback, as the pager adapter does.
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

import com.weldanor.icd10.DB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.new_api.model.InnData;
import com.weldanor.utils.db.embeded.UpdateService;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InnMainFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String SELECTED_INN = "SELECTED_INN";
    public static final String PAGE_TITLE = "PAGE_TITLE";

    private InnAdapter adapter;
    private ListView lvInns;

    /**
     * Row to scroll to, set in the background step and cleared after use so a later load does not
     * jump to an old row.
     */
    private Integer selected = null;
    private UpdateService.Callback<InnData> onInnClickListener = null;

    public static InnMainFragment newInstance(int selectedInn, CharSequence pageTitle) {
        InnMainFragment fragment = new InnMainFragment();
        Bundle args = new Bundle();
        args.putInt(SELECTED_INN, selectedInn);
        args.putCharSequence(PAGE_TITLE, pageTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown without a click listener: replace this fragment with the pager view.
        if(onInnClickListener == null) {
            // The host must be a NavigateActivity, or the cast fails; missing extras become an
            // empty bundle so the pager still gets arguments.
            NavigateActivity activity = (NavigateActivity) getActivity();
            Bundle b = activity.getIntent().getExtras();
            if(null == b) {
                b = new Bundle();
            }
            InnFragmentsView fragment = InnFragmentsView.newInstance(b);
            activity.navigate(fragment, NavigationLevel.FIRST);
            onDestroy();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootLayout = inflater.inflate(R.layout.inn_fragment_collection_object, container, false);

        lvInns = rootLayout.findViewById(R.id.innList);
        // The adapter outlives view re-creation, so a rebuilt list keeps the data already loaded.
        if (adapter == null) {
            adapter = new InnAdapter(getActivity());
        }
        
        lvInns.setAdapter(adapter);
        lvInns.setOnItemClickListener(this);

        LinearLayout innDetailView = rootLayout.findViewById(R.id.innDetailView);
        // The shared layout's INN detail block is hidden, so this page shows only the list.
        innDetailView.setVisibility(View.GONE);

        TextView tvTitle = rootLayout.findViewById(R.id.tvTitle);
        Bundle bundle = getArguments();
        if(null != bundle) {
            CharSequence pageTitle = bundle.getCharSequence(PAGE_TITLE);
            if (StringUtils.isNotBlank(pageTitle)) {
                tvTitle.setText(pageTitle);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }

        // Fast scrolling takes its index from the adapter's sections.
        lvInns.setFastScrollAlwaysVisible(true);

        return rootLayout;
    }

    @Override
    protected Object doInBackground() {
        DB db = DB.getInstance(getActivity());
        List<InnData> inns = db.getInns(getActivity());

       Bundle bundle = getArguments();
       // With no SELECTED_INN argument, no row is picked.
       if(null == bundle || !bundle.containsKey(SELECTED_INN)) {
           return inns;
       }
        final int selectedInn = bundle.getInt(SELECTED_INN, -1);
        for (int i = 0; i < inns.size(); i++) {
            // A selected id below 1 matches the first row at once, e.g. id 0 picks row 0;
            // otherwise the first row with an equal mid wins, and no match or an empty list leaves
            // the choice unset.
            if (inns.get(i).getMid() == selectedInn || selectedInn < 1) {
                selected = i;
                break;
            }
        }
        return inns;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result is the list returned by doInBackground.
        adapter.setData((List<InnData>) result);
        if (selected != null) {
            lvInns.setSelection(selected);
            selected = null;
        }
    }

    public void setOnInnClickListener(UpdateService.Callback<InnData> callback) {
        this.onInnClickListener = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (null != onInnClickListener) {
            // Positions map straight to adapter items because this list has no header row.
            InnData item = adapter.getItem(position);
            onInnClickListener.callback(item);
        }
    }
}
