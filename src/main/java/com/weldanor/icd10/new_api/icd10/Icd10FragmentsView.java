/*
 * Pages through the ICD-10 levels of one code: the arguments are split into one prefix per level,
 * and each page is an Icd10Fragment for that prefix, with this pager's adapter as its listener. A
 * tap on a code or a drug on any page starts a new activity for it.
 */
package com.weldanor.icd10.new_api.icd10;

import android.os.Bundle;

import com.weldanor.icd10.R;
import com.weldanor.icd10.new_api.NavIcdUtils;
import com.weldanor.icd10.new_api.ViewPagerFragment;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

public class Icd10FragmentsView extends ViewPagerFragment {
    public static Icd10FragmentsView newInstance(Bundle args) {
        Icd10FragmentsView i= new Icd10FragmentsView();
        i.setArguments(args);
        return i;
    }

    @Override
    protected Icd10PagesAdapter createAdapter() {
        Icd10PagesAdapter adapter= new Icd10PagesAdapter();
        // One entry per page, in level order; later, the page position picks the level from
        // Icd10Fragment.ICD10_LEVELS.
        adapter.setData(NavIcdUtils.Icd10.splitCode(getArguments()));
        return adapter;
    }

    private class Icd10PagesAdapter extends PagesAdapter<String> implements Icd10Adapter.Icd10ViewListener {
        public Icd10PagesAdapter() {
            // Passes the title string used for the top ICD-10 page.
            super(Icd10FragmentsView.this.getString(R.string.first_icd10_title));
        }

        @Override
        protected BaseFragment createFragment(int position, String data) {
            Icd10Fragment frag= Icd10Fragment.newInstance(position, data, getPageTitle(position));
            frag.setIcd10ViewListener(this);
            return frag;
        }

        @Override
        public void onIcd10Click(int row, String code, int level) {
            // Opens the tapped code in a new activity rather than moving to another page of this
            // view.
            startActivity(NavIcdUtils.Icd10.icd10Intent(getActivity(), code));
        }

        @Override
        public void onDrugClick(int drugGid) {
            startActivity(NavIcdUtils.Drug.drugsIntent(getActivity(), drugGid));
        }

        @Override
        public void onRemoveDrugClick(int drugGid) {


        }
    }
}
