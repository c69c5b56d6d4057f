/*
 * Shows the drug groups read from DB in a list, scrolls to a group whose gid came in the
 * arguments, and reports taps to an OnDrugClick listener. newInstance stores the gid and a page
 * title in the arguments. onCreateView binds the adapter and the title, doInBackground loads the
 * groups and finds the row to select, and onPostExecute hands them to the adapter. If no listener
 * has been set by the time it resumes, the fragment instead opens a DrugFragmentsView at the first
 * navigation level, built from the activity's intent extras.
 */
package com.weldanor.icd10.new_api.drug;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.weldanor.icd10.DB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.new_api.model.GroupData;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.enums.NavigationLevel;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DrugListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public static final String SELECTED_GID= "SELECTED_GID";
    public static final String PAGE_TITLE= "PAGE_TITLE";
    private ListView lvDrugs;
    /**
     * Built only when null, so a recreated view reuses the same adapter and the data already
     * loaded into it.
     */
    private DrugListAdapter adapter = null;
    /**
     * Row index found in doInBackground and used once by onPostExecute; null means there is no row
     * to jump to.
     */
    private Integer select = null;
    /**
     * Null until setOnDrugClickListener is called; while null, item taps do nothing and onResume
     * hands control to a DrugFragmentsView.
     */
    private OnDrugClick onDrugClickListener = null;

    public interface OnDrugClick {
        public void onClicked(GroupData groupData);
    }

    public static DrugListFragment newInstance(int selectGid, CharSequence title) {
        DrugListFragment fragment= new DrugListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SELECTED_GID, selectGid);
        bundle.putCharSequence(PAGE_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.ab_search);
        item.setVisible(false);
        item = menu.findItem(R.id.noDrugButt);
        item.setVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setHasOptionsMenu(true);
        // The host activity must be a NavigateActivity, or the cast below fails.
        if (onDrugClickListener == null && getActivity() != null) {
            Intent intent = getActivity().getIntent();
            Bundle args = intent.getExtras();

            // Missing extras are replaced by an empty Bundle, so DrugFragmentsView.newInstance
            // always gets arguments.
            DrugFragmentsView drugs = DrugFragmentsView.newInstance(args == null ? new Bundle() : args);
            ((NavigateActivity)getActivity()).navigate(drugs, NavigationLevel.FIRST);
            onDestroy();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity a = getActivity();
        View view = inflater.inflate(R.layout.list_view_with_title, container, false);
        lvDrugs = view.findViewById(R.id.lv);
        if (adapter == null) {
            adapter = new DrugListAdapter(a);
        }
        lvDrugs.setAdapter(adapter);
        lvDrugs.setOnItemClickListener(this);

        Bundle args = getArguments();
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        if (args != null) {
            CharSequence text = args.getCharSequence(PAGE_TITLE);
            // A null, empty or whitespace-only title leaves the title view as the layout defines
            // it.
            if (StringUtils.isNotBlank(text)) {
                tvTitle.setText(text);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
        lvDrugs.setFastScrollAlwaysVisible(true);

        return view;
    }

    @Override
    protected List<GroupData> doInBackground() {
        List<GroupData> data = DB.getInstance(getActivity()).getGroups(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            // A missing gid reads as -1, and any value of 0 or less skips the search; the first
            // group with a matching gid wins, e.g. gid 12 at index 3 gives select = 3.
            int selGid = args.getInt(SELECTED_GID, -1);
            if (selGid > 0) {
                for (int i = 0; i < data.size(); i++) {
                    GroupData gData = data.get(i);
                    if (gData.getGid() == selGid) {
                        select = i;
                        break;
                    }
                }
            }

        }
        return data;
    }

    @Override
    protected void onPostExecute(Object object) {
        // The list returned by doInBackground arrives here as an Object and is cast back to the
        // same list type.
        List<GroupData> data = (List<GroupData>) object;
        adapter.setDrugData(data);
        if (select != null) {
            lvDrugs.setSelection(select);
            // Cleared after use, so a later load does not jump to the same row again.
            select = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onDrugClickListener != null) {
            // The position indexes the adapter's current data set in list order.
            GroupData item = adapter.getItem(position);
            onDrugClickListener.onClicked(item);
        }
    }

    public void setOnDrugClickListener(OnDrugClick onDrugClickListener) {
        this.onDrugClickListener = onDrugClickListener;
    }
}
