/*
 * Shows a search screen whose fragment filters results in the sections picked by four checkboxes,
 * and opens a picked result in MainActivity. The section to preselect travels in the static
 * itemId, which getStartIntent sets instead of adding an intent extra. Both getStartFragment and
 * the fragment's no-argument constructor read it. The fragment keeps its adapter and last query
 * when its view is re-created, and each change of query text or checkbox re-runs the adapter's
 * filter.
 */
package com.weldanor.icd10.new_api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.weldanor.icd10.R;
import com.weldanor.icd10.new_api.model.SearchData;
import com.weldanor.icd10.new_api.model.SearchListAdapter;
import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import org.apache.commons.lang3.StringUtils;

public class SearchActivity extends NavigateActivity {

    /**
     * Shared by all instances, it holds the section from the last getStartIntent call, so that
     * call must come before the activity creates its fragment.
     */
    private static int itemId;

    public static Intent getStartIntent(Context context, int pItemId) {
        itemId = pItemId;
        return new Intent(context, SearchActivity.class);
    }

    @Override
    protected BaseFragment getStartFragment() {
        return new SearchFragment(itemId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button acts like back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View getSmallAdvert() {
        Banner banner = null;
        if (FragmentDialogUtil.UserDialog.isDoctor(this)) banner = com.weldanor
                .utils.db.embeded.DB.getInstance(this).getSmallAdvert(this);
        String packageName = getDrugForAdvert();
        // With a package name from getDrugForAdvert, the advert gets both the banner and that
        // package.
        if (packageName == null) return advertFromBitmap(banner);
        else return advertFromBitmap(banner, false, packageName);
    }

    @Override
    protected View getMenuView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Returning null gives this activity no menu view.
        return null;
    }

    /**
     * Fragment for search
     */
    public static class SearchFragment extends BaseFragment implements
            SearchView.OnQueryTextListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {

        private final int itemId;

        public SearchFragment(int id) {
            itemId = id;
        }

        /**
         * Used when the fragment manager re-creates the fragment, e.g. after rotation; it takes the
         * section of the most recent start.
         */
        public SearchFragment() {
            this(SearchActivity.itemId);
        }

        /**
         * The adapter outlives onDestroyView, so a re-created view reuses it instead of building a
         * new one.
         */
        private SearchListAdapter adapter = null;
        private CheckBox cbDrugs, cbIcd10, cbInn, cbAtc;
        private LinearLayout llFilter;
        private SearchView searchView;
        /**
         * Text saved in onDestroyView and put back into the SearchView when the options menu is
         * rebuilt.
         */
        private CharSequence query;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_search, container, false);
            cbDrugs = v.findViewById(R.id.cbDrugs);
            cbIcd10 = v.findViewById(R.id.cbIcd10);
            cbInn = v.findViewById(R.id.cbInn);
            cbAtc = v.findViewById(R.id.cbAtc);
            llFilter = v.findViewById(R.id.llFilter);
            ListView lvResults = v.findViewById(R.id.lvResults);
            // Pre-checks the box of the starting section; an id that matches none leaves all four
            // unchecked.
            if (itemId == R.id.bIcd10) {
                cbIcd10.setChecked(true);
            } else if (itemId == R.id.bInn) {
                cbInn.setChecked(true);
            } else if (itemId == R.id.bAtc) {
                cbAtc.setChecked(true);
            } else if (itemId == R.id.bDrugs) {
                cbDrugs.setChecked(true);
            }
            if (adapter == null) adapter = new SearchListAdapter(getActivity());
            lvResults.setAdapter(adapter);
            lvResults.setOnItemClickListener(this);
            // Listeners are attached after the initial setChecked, so pre-checking does not
            // trigger a search before searchView is set in onCreateOptionsMenu.
            cbDrugs.setOnCheckedChangeListener(this);
            cbIcd10.setOnCheckedChangeListener(this);
            cbInn.setOnCheckedChangeListener(this);
            cbAtc.setOnCheckedChangeListener(this);
            return v;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Keeps the current text so onCreateOptionsMenu can restore it after the view is
            // rebuilt.
            query = searchView.getQuery();
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(com.weldanor.utils.R.menu.search, menu);
            final MenuItem searchItem = menu.findItem(com.weldanor.utils.R.id.search);
            searchView = (SearchView) searchItem.getActionView();
            // Without an action view there is nothing to set up, and the saved query is not
            // restored.
            if (null == searchView) return;
            // Keeps the field expanded and focused, then restores the saved query without
            // submitting it.
            searchView.setIconifiedByDefault(false);
            searchView.setOnQueryTextListener(this);
            searchView.requestFocus();
            searchView.setQuery(query, false);
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Submitting is handled the same way as typing.
            return onQueryTextChange(query);
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // The filter panel is hidden while the text is not blank and shown for empty input. It
            // also comes back when the filter reports zero results, letting the user switch
            // section.
            if (StringUtils.isNotBlank(newText)) llFilter.setVisibility(View.GONE);
            else llFilter.setVisibility(View.VISIBLE);
            // The four checkbox states choose which sections the adapter searches.
            adapter.getFilter(cbDrugs.isChecked(), cbIcd10.isChecked(), cbInn.isChecked(), cbAtc.isChecked())
                    .filter(newText, count -> {
                        if (count == 0) llFilter.setVisibility(View.VISIBLE);
                    });
            return true;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checking a box unchecks the other three, so at most one section is active. Each box
            // that really changes re-enters this method with isChecked false, which only re-runs
            // the search. Unchecking the active box leaves none selected.
            if (isChecked) {
                if (buttonView == cbIcd10) {
                    cbInn.setChecked(false);
                    cbDrugs.setChecked(false);
                    cbAtc.setChecked(false);
                } else if (buttonView == cbInn) {
                    cbIcd10.setChecked(false);
                    cbDrugs.setChecked(false);
                    cbAtc.setChecked(false);
                } else if (buttonView == cbDrugs) {
                    cbIcd10.setChecked(false);
                    cbInn.setChecked(false);
                    cbAtc.setChecked(false);
                } else if (buttonView == cbAtc) {
                    cbIcd10.setChecked(false);
                    cbDrugs.setChecked(false);
                    cbInn.setChecked(false);
                }
            }
            // Every change, checked or not, re-runs the search with the current text.
            onQueryTextChange(searchView.getQuery().toString());
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SearchData data = adapter.getItem(position);
            int sId = data.getId();
            AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
            Intent i = null;
            // Type 1 goes through NavIcdUtils.Drug, 2 through Inn, 3 through ATC and 4 through
            // Icd10, each with the result's id. Any other type leaves i null and starts nothing.
            switch (data.getType()) {
                case 1:
                    i = NavIcdUtils.Drug.drugsIntent(parentActivity, sId);
                    break;
                case 2:
                    i = NavIcdUtils.Inn.innIntent(parentActivity, sId);
                    break;
                case 3:
                    i = NavIcdUtils.ATC.atcIntent(parentActivity, sId);
                    break;
                case 4:
                    i = NavIcdUtils.Icd10.icd10Intent(parentActivity, sId);
                    break;
            }
            if (null != i) startActivity(i);
        }
    }

}
