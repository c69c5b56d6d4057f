/*
 * Builds a pager for one drug: page 0 is a drug list and page 1 shows the detail of the drug whose
 * gid comes from the arguments. createAdapter always adds the list page. It adds the detail page
 * only when the gid is not -1 and IDB finds the drug, and in that case also passes the drug name
 * to the host's advert. Tapping a drug in the list starts a new drugs screen for that gid instead
 * of switching pages here.
 */
package com.weldanor.icd10.new_api.drug;

import android.os.Bundle;

import com.weldanor.icd10.IDB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.appdata_model.DrugDetail;
import com.weldanor.icd10.new_api.NavIcdUtils;
import com.weldanor.icd10.new_api.ViewPagerFragment;
import com.weldanor.icd10.new_api.model.GroupData;
import com.weldanor.utils.user_interface.BaseActivity;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

public class DrugFragmentsView extends ViewPagerFragment {

    public static DrugFragmentsView newInstance(final Bundle args) {
    	DrugFragmentsView fragment = new DrugFragmentsView();
    	fragment.setArguments(args);
    	return fragment;
    }

    public class DrugPagesAdapter extends PagesAdapter<GroupData> implements DrugListFragment.OnDrugClick {
        public DrugPagesAdapter() {
            super(DrugFragmentsView.this.getString(R.string.first_drugs_title));
        }

        @Override
        protected BaseFragment createFragment(int position, GroupData dataItem) {
            // Page 0 gets the list with this adapter as its click listener; every other position
            // gets a detail fragment built from its data item.
            if (position == 0) {
                DrugListFragment f = DrugListFragment.newInstance(dataItem.getGid(), getPageTitle(position));
                f.setOnDrugClickListener(this);
                return f;
            }
            return DrugDetailFragment.newInstance(getDataItem(position), getPageTitle(position));
        }



        @Override
        public void onClicked(GroupData gd) {
            startActivity(NavIcdUtils.Drug.drugsIntent(getActivity(), gd.getGid()));
        }

    }



	@Override
	protected PagesAdapter createAdapter() {
        DrugPagesAdapter adapter = new DrugPagesAdapter();
        int defaultGid = -1;
        int gid = NavIcdUtils.Drug.selectedDrug(getArguments());
        // Page 0 always exists; its item carries only the gid, with an empty name and company.
        adapter.addDataItem(new GroupData(gid, "", ""), 0);
        // -1 means no drug was selected, so only the list page is returned.
        if (gid == defaultGid) {
        	return adapter;
        }
        IDB db = IDB.getInstance(getActivity());
        DrugDetail drug = db.getDrugDetail(getContext(), gid);
        if (drug != null) {
        	if (getActivity() != null) {
        		((BaseActivity) getActivity()).setDrugForAdvert(drug.getName());
        		reloadAdvert();
        		BaseActivity act = (BaseActivity) getActivity();
        		act.getSmallAdvert(drug.getName());
            }
        }

        if (drug != null) {
            adapter.addDataItem(new GroupData(gid, drug.getName(), drug.getCompany()), 1);
        }
        return adapter;
	}

}
