/*
 * Hosts one of four sections, selected by the ids bIcd10, bInn, bAtc and bDrugs, inside a
 * NavigateActivity, with the section taken from an int extra under CHOOSEN_ITEM_KEY. onPreCreate
 * reads that extra into choosenId, which then picks the start fragment, is handed to the menu view
 * and seeds the search screen. Menu clicks open a fresh MainActivity for another section or start
 * other screens. The advert hooks load banners only when UserDialog.isDoctor returns true, track
 * banner clicks and open the drug list for a banner's gid.
 */
package com.weldanor.icd10.new_api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldanor.icd10.AddDrugActivity;
import com.weldanor.icd10.IDB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.SettingsActivity;
import com.weldanor.icd10.new_api.atc.AtcFragmentsView;
import com.weldanor.icd10.new_api.drug.DrugFragmentsView;
import com.weldanor.icd10.new_api.icd10.Icd10FragmentsView;
import com.weldanor.icd10.new_api.inn.InnFragmentsView;
import com.weldanor.icd10.views.MenuView;
import com.weldanor.libdrwidgetseries.activities.AboutDrWidgetActivity;
import com.weldanor.utils.TrackingApplication;
import com.weldanor.utils.Utils;
import com.weldanor.utils.db.model.Banner;
import com.weldanor.utils.user_interface.NavigateActivity;
import com.weldanor.utils.user_interface.fragments.BaseFragment;
import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

public class MainActivity extends NavigateActivity implements MenuView.OnMenuItemClick {

    /**
     * Section used when the start intent has no extras or no CHOOSEN_ITEM_KEY extra.
     */
    public static int CHOOSEN_DEFAULT = R.id.bIcd10;
    public static String CHOOSEN_ITEM_KEY = "CHOOSEN_ITEM_KEY";

    private int choosenId = CHOOSEN_DEFAULT;

    /**
     * Each section switch goes through an intent like this one; NavIcdUtils builds the same intent
     * with selection extras added.
     */
    public static Intent getStartIntent(Context ctx, int id) {
        Intent intent = new Intent(ctx, MainActivity.class);
        intent.putExtra(CHOOSEN_ITEM_KEY, id);
        return intent;
    }

    @Override
    public void onBackPressed() {
        Bundle extras = getIntent().getExtras();
        // The confirmation is asked only when the launching intent set ASK_BEFORE_CLOSE to true; a
        // missing extra or no extras means plain back navigation.
        boolean askBeforeClose = extras != null ? extras.getBoolean("ASK_BEFORE_CLOSE", false) : false;
        // Only with an empty fragment back stack does back leave the activity, so only then is the
        // dialog shown; otherwise back pops a fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && askBeforeClose) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Confirming finishes this activity and, from Android M on as checked by Utils, its
            // whole task affinity, then calls navigateBack.
            builder.setPositiveButton(2131755457, (dialog, which) -> {
                finish();
                if (Utils.isAndroidVersionOrHigher(Build.VERSION_CODES.M)) {
                    finishAffinity();
                }
                navigateBack();
            });
            builder.setNegativeButton(2131755315, (dialog, which) -> dialog.dismiss());

            builder.setMessage(getString(2131755211))
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.ic_launcher);
            FragmentDialogUtil.convertAlertDialog(builder)
                    .show(getSupportFragmentManager(), FragmentDialogUtil.class.getName());
        } else {
            navigateBack();
            setSmallAdvert();
            super.onBackPressed();
        }
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // choosenId must be set here, before getStartFragment and getMenuView read it; without
        // extras it keeps CHOOSEN_DEFAULT.
        if (null != extras) choosenId = extras.getInt(CHOOSEN_ITEM_KEY, CHOOSEN_DEFAULT);
    }

    @Override
    protected BaseFragment getStartFragment() {
        Bundle args = new Bundle();
        Bundle extras = getIntent().getExtras();
        // The activity's own extras bundle becomes the fragment arguments, so keys written by
        // NavIcdUtils, such as a forced drug or a code, reach the section fragment.
        if (null != extras) args = extras;
        BaseFragment fragment;
        if (choosenId == R.id.bIcd10) {
            fragment = Icd10FragmentsView.newInstance(args);
        } else if (choosenId == R.id.bInn) {
            fragment = InnFragmentsView.newInstance(args);
        } else if (choosenId == R.id.bAtc) {
            fragment = AtcFragmentsView.newInstance(args);
        } else if (choosenId == R.id.bDrugs) {
            fragment = DrugFragmentsView.newInstance(args);
        } else {
            // An id that matches no section falls back to a fragment showing only the
            // thereIsUnknownError text.
            fragment = new BaseFragment() {
                @Override
                public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(R.string.thereIsUnknownError);
                    return tv;
                }
            };
        }
        return fragment;
    }

    @Override
    protected View getMenuView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The menu view gets the current section id and reports clicks back to onMenuItemClick.
        MenuView v = new MenuView(this, choosenId);
        v.setOnMenuItemClickListener(this);
        return v;
    }

    @Override
    public void onMenuItemClick(int id) {
        // The menu is closed before any navigation. An id handled by none of the branches leaves i
        // null, so nothing is started.
        closeMenu();
        Intent i = null;
        if (id == R.id.bIcd10 || id == R.id.bInn || id == R.id.bAtc || id == R.id.bDrugs) {
            i = getStartIntent(this, id);
        } else if (id == R.id.bSettings) {
            i = SettingsActivity.getStartIntent(this);
        } else if (id == R.id.bInfo) {
            i = AboutDrWidgetActivity.getStartIntent(this);
        } else if (id == R.id.bClear) {
            // Clear and close go through TopStackActivity, and clear passes this activity's intent
            // along.
            i = TopStackActivity.getClearIntent(this, getIntent());
        } else if (id == R.id.bClose) {
            i = TopStackActivity.getCloseIntent(this);
        }
        if (null != i) startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_search) {
            // Search opens preset to the current section, since SearchActivity.getStartIntent
            // stores that id for its fragment.
            Intent intent = SearchActivity.getStartIntent(this, choosenId);
            startActivity(intent);
            return true;
        } else if (item.getItemId() == R.id.noDrugButt) {
            // Starts the add-drug screen but still returns the superclass result rather than true.
            this.startActivity(AddDrugActivity.getStartIntent(this));
            return super.onOptionsItemSelected(item);
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    protected View getSmallAdvert() {
        Banner banner = null;
        // The banner is loaded only for doctor users and stays null otherwise.
        if (FragmentDialogUtil.UserDialog.isDoctor(this)) banner = com.weldanor
                .utils.db.embeded.DB.getInstance(this).getSmallAdvert(this);
        String packageName = getDrugForAdvert();
        // When getDrugForAdvert returns a package name, the advert is built from that package with
        // a null banner.
        if (packageName == null) return advertFromBitmap(banner);
        else return advertFromBitmap(null, false, packageName);
    }

    @Override
    protected View getFullScreenAdvert() {
        View v = null;
        Bundle extras = getIntent().getExtras();
        // Full-screen adverts are on unless ADVERT_ON is false, but an intent with no extras turns
        // them off; non-doctor users also get null.
        boolean advertOn = extras != null ? extras.getBoolean("ADVERT_ON", true) : false;
        if (advertOn) {
            if (FragmentDialogUtil.UserDialog.isDoctor(this)) {
                Banner banner = IDB.getInstance(this).getRandomBigBanner(this);
                // A random big banner is used when one exists; with none, the superclass advert is
                // shown.
                if (null != banner) v = advertFromBitmap(banner, true);
                else v = super.getFullScreenAdvert();
            }
        }
        return v;
    }

    @Override
    protected void onAdvertClicked(Banner banner, boolean fullScreen) {
        String str;
        // Picks one of four tracking event labels from whether the banner is a GIF and whether it
        // was shown full-screen.
        if (banner.isGif()) {
            if (fullScreen) str = "Klik_Na_Dużą_Reklamę_Gif";
            else str = "Klik_Na_Reklamę_Gif";
        } else {
            if (fullScreen) str = "Klik_Na_Dużą_Reklamę";
            else str = "Klik_Na_Reklamę";
        }
        super.onAdvertClicked(banner, fullScreen);
        // A banner with a gid other than -1, or with getOurl null, is tracked and opens the drug
        // list for that gid. For gid -1 with an ourl set, only the superclass handling runs.
        if (banner.getGid() != -1 || banner.getOurl() == null) {
            TrackingApplication.trackerEvent(str, String.format(Utils.PL, "GID = %d", banner.getGid()), "GID");
            startActivity(NavIcdUtils.Drug.drugsIntent(this, banner.getGid()));
        }
    }
}
