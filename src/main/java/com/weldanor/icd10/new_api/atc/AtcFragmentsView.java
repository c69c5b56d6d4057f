/*
 * Pages through the ATC tree with one AtcFragment per prefix, taken from splitting the code in the
 * arguments. The adapter itself handles row clicks by starting the ATC or drug activity.
 */
package com.weldanor.icd10.new_api.atc;

import android.os.Bundle;

import com.weldanor.icd10.R;
import com.weldanor.icd10.new_api.NavIcdUtils;
import com.weldanor.icd10.new_api.ViewPagerFragment;
import com.weldanor.utils.user_interface.fragments.BaseFragment;

public class AtcFragmentsView extends ViewPagerFragment {

    public static AtcFragmentsView newInstance(Bundle b) {
        AtcFragmentsView result = new AtcFragmentsView();
        result.setArguments(b);
        return result;
    }


    @Override
    protected AtcPagesAdapter createAdapter() {
        AtcPagesAdapter result = new AtcPagesAdapter();

        result.setData(NavIcdUtils.ATC.splitCode(getArguments()));

        return result;
    }

    private class AtcPagesAdapter extends PagesAdapter<String> implements AtcFragment.OnAtcViewListener {

        public AtcPagesAdapter() {
            // Pages whose prefix is blank are titled with first_atc_title.
            super(getString(R.string.first_atc_title));
        }

        @Override
        protected BaseFragment createFragment(int page, String item) {
            // The page's prefix is read from the data list by index, which matches item, and the
            // page title becomes the fragment's own title.
            String code = getData().get(page);
            AtcFragment f = AtcFragment.newInstance(code, getPageTitle(page));
            f.setOnAtcViewListener(this);
            return f;
        }

        @Override
        public void onAtcClick(int atcId) {
            startActivity(NavIcdUtils.ATC.atcIntent(getActivity(), atcId));
        }

        @Override
        public void onDrugClick(int gid) {
            startActivity(NavIcdUtils.Drug.drugsIntent(getActivity(), gid));
        }
    }
}
