/*
 * Hosts a send-no-item screen for drugs inside the shared navigation activity, whose start
 * fragment is a SendNoItemFragment told through its arguments that the item type is DRUG. Back
 * always closes the activity rather than stepping back through fragments. No menu view is
 * supplied. The small advert is built from a banner that is looked up only for doctors.
 */
package com.weldanor.icd10;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldanor.libsendnoitem.NoItemTypes;
import com.weldanor.libsendnoitem.SendNoItemFragment;
import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

public class AddDrugActivity extends NavigateActivity {
    public static Intent getStartIntent(Context context) {
        return new Intent(context, AddDrugActivity.class);
    }

    @Override
    protected BaseFragment getStartFragment() {
        Bundle args = new Bundle();
        args.putSerializable(SendNoItemFragment.ITEM_TYPE, NoItemTypes.DRUG);
        return SendNoItemFragment.newInstance(args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected View getSmallAdvert() {
        // For non-doctors the banner stays null and is passed on as null to advertFromBitmap.
        Banner banner = null;
        if(FragmentDialogUtil.UserDialog.isDoctor(this)) {
            banner = com.weldanor.utils.db.embeded.DB.getInstance(this).getSmallAdvert(this);
        }
        String gid = getDrugForAdvert();
        // When getDrugForAdvert yields a gid, the three-argument overload receives it together
        // with false; otherwise only the banner is used.
        return gid == null ? advertFromBitmap(banner) : advertFromBitmap(banner, false, gid);
    }

    @Override
    protected View getMenuView(LayoutInflater inflater, ViewGroup container, boolean rootAllowed) {
        return null;
    }
}
