package com.weldanor.icd10.new_api.icd10;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldanor.icd10.R;
import com.weldanor.utils.db.embeded.DB;
import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.BaseActivity;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Lets the user walk down the ICD-10 tree and returns the chosen code to the caller under
 * SELECTED_IID with RESULT_OK.
 */
public class SelectIcd10Activity extends BaseActivity implements Icd10Adapter.Icd10ViewListener {

    public static final String SELECTED_IID = "SELECTED_ICD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_icd10);

        // An empty code opens the root level without a back-stack entry, so pressing back at the
        // root finishes the activity. A re-created activity keeps its restored pages.
        if (savedInstanceState == null) {
            navigateFragment("");
        }

        final Button button = findViewById(R.id.bSelect);
        if (button != null) {
            // Returns the iid of whichever fragment currently fills R.id.content; with no
            // Icd10Fragment there, the click does nothing.
            button.setOnClickListener((View v) -> {
                    final Icd10Fragment fragment = getCurrentFragment();
                    if (fragment != null) {
                        final Intent returnIntent = new Intent();
                        returnIntent.putExtra(SELECTED_IID, fragment.getIid());
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                });
        }

        // Title and button state are refreshed only on back-stack changes, so the root level keeps
        // the layout's defaults until the first navigation.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
                final TextView tvTitle = findViewById(R.id.tvTitle);
                final Icd10Fragment fragment = getCurrentFragment();
                if (fragment != null) {
                    final CharSequence title = fragment.getTitle();
                    if(tvTitle != null) {
                        tvTitle.setText(title);
                    }
                    if (button != null) {
                        // The select button stays hidden at the first level and below, so a
                        // top-level entry cannot be returned.
                        button.setVisibility(fragment.getLevel() <= Icd10Fragment.ICD10_LEVELS[0] ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            });
    }

    /**
     * Returns null when the container is empty or holds another fragment type.
     */
    private Icd10Fragment getCurrentFragment() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof Icd10Fragment) {
            return (Icd10Fragment) fragment;
        }
        return null;
    }

    private void navigateFragment(String code) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // A blank code means the root level: no back-stack entry and level = entry count.
        boolean addToBackStack = StringUtils.isNotBlank(code);
        // Level is the depth after this commit, e.g. two entries on the stack plus the new one
        // gives level 3; past the deepest level it stays there.
        final Icd10Fragment icd10Fragment = Icd10Fragment.newInstance(Math.min(fragmentManager.getBackStackEntryCount() + (addToBackStack ? 1 : 0), Icd10Fragment.ICD10_LEVELS.length - 1), code);

        if (null != icd10Fragment) {
            icd10Fragment.setOnAdvertFilter(this);

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            if (addToBackStack) {
                // The code is used as the back-stack entry name.
                fragmentTransaction.addToBackStack(code);
            }

            icd10Fragment.setIcd10ViewListener(this);
            fragmentTransaction.replace(R.id.content, icd10Fragment);

            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected View getSmallAdvert() {
        Banner smallAdvert = null;
        if (FragmentDialogUtil.UserDialog.isDoctor(this)) {
            smallAdvert = DB.getInstance(this).getSmallAdvert(this);
        }
        String drugForAdvert = getDrugForAdvert();
        // With no doctor status, smallAdvert stays null and is still passed on.
        return null == drugForAdvert ? advertFromBitmap(smallAdvert) : advertFromBitmap(smallAdvert, false, drugForAdvert);
    }

    @Override
    public void onIcd10Click(int row, String code, int level) {
        // Every click goes one level deeper, up to the deepest, whatever row or level are.
        navigateFragment(code);
    }

    @Override
    public void onDrugClick(int drugGid) {
        // do nothing
    }

    @Override
    public void onRemoveDrugClick(int drugGid) {
        // do nothing.
    }
}
