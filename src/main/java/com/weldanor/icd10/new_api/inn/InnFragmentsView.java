/*
 * Hosts a pager for INN browsing: the first page lists all INN entries and, when a positive INN id
 * arrives in the arguments, a second page shows that entry's detail. createAdapter decides the
 * page set. InnPagesAdapter builds the fragment for each page and turns clicks in them into new
 * activities for the chosen INN or drug.
 */
package com.weldanor.icd10.new_api.inn;

import android.os.Bundle;

import com.weldanor.icd10.IDB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.appdata_model.InnDetail;
import com.weldanor.icd10.new_api.NavIcdUtils;
import com.weldanor.icd10.new_api.ViewPagerFragment;
import com.weldanor.icd10.new_api.drug.DrugListFragment;
import com.weldanor.icd10.new_api.model.GroupData;
import com.weldanor.icd10.new_api.model.InnData;
import com.weldanor.utils.db.embeded.UpdateService;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

public class InnFragmentsView extends ViewPagerFragment {

    public static InnFragmentsView newInstance(final Bundle bundle) {
        final InnFragmentsView fragment = new InnFragmentsView();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected PagesAdapter createAdapter() {
        final InnPagesAdapter adapter = new InnPagesAdapter();

        int selectedInn = NavIcdUtils.Inn.selectedInn(getArguments());
        // Page 0 always exists and carries the selected id, which the list page uses to scroll to
        // that entry.
        adapter.addDataItem(new InnData(selectedInn, ""), 0);

        // An id of 0 or below means nothing is selected, so only the list page is shown; otherwise
        // the detail record is read here to get the name for the second page.
        if (selectedInn > 0) {
            IDB dbi = IDB.getInstance(getActivity());
            InnDetail inndetail = dbi.getInnDetail(getContext(), selectedInn);
            adapter.addDataItem(new InnData(selectedInn, inndetail.getName()), 1);
        }
        return adapter;
    }

    public class InnPagesAdapter extends PagesAdapter<InnData>
            implements UpdateService.Callback<InnData>, DrugListFragment.OnDrugClick {

        public InnPagesAdapter() {
            super(InnFragmentsView.this.getString(R.string.first_inn_title));
        }

        @Override
        protected BaseFragment createFragment(int position, InnData item) {
            // Positions other than 0 that are below the page count give a detail page; anything
            // else yields null.
            if (position == 0) {
                InnMainFragment fragment = InnMainFragment.newInstance(item.getMid(), getPageTitle(position));
                fragment.setOnInnClickListener(this);
                return fragment;
            } else if (position < getCount()) {
                InnDetailFragment fragment = InnDetailFragment.newInstance(item.getMid(), getPageTitle(position));
                fragment.setOnDrugClickListener(this);
                return fragment;
            }
            return null;
        }

        @Override
        public void callback(InnData data) {
            // Picking an INN in the list starts a new activity for it rather than adding a page
            // here.
            startActivity(NavIcdUtils.Inn.innIntent(getActivity(), data.getMid()));
        }

        @Override
        public void onClicked(GroupData gd) {
            startActivity(NavIcdUtils.Drug.drugsIntent(getActivity(), gd.getGid()));
        }
    }
}
