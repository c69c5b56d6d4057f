package com.weldanor.utils.user_interface.navigation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.weldanor.utils.user_interface.fragments.FragmentDialogUtil;

/**
 * Opens the maker's drug-base app, another program on the device, or its store page.
 */
public class NavigationUtils {

    public static final String DRUG_BASE_PACKAGE = "com.weldanor.drwidget";
    /** Extra of the launch intent: the drug (g.gid) to show. */
    public static final String GID_EXTRA = "GID";

    /**
     * Starts the drug-base app at the drug; false when the device has no such app.
     */
    public static boolean navigateToDrugBaseDrWidget(Context context, int gid) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(DRUG_BASE_PACKAGE);
        if (intent == null) {
            return false;
        }
        intent.putExtra(GID_EXTRA, gid);
        context.startActivity(intent);
        return true;
    }

    /**
     * Offers to open the drug-base app's store page.
     */
    public static void displayDownloadDrWidgetDialog(AppCompatActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("Szczegóły opakowania pokazuje aplikacja z bazą leków. Czy chcesz ją pobrać?")
                .setPositiveButton("Pobierz", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + DRUG_BASE_PACKAGE))))
                .setNegativeButton("Anuluj", (dialog, which) -> dialog.dismiss());
        FragmentDialogUtil.convertAlertDialog(builder)
                .show(activity.getSupportFragmentManager(), NavigationUtils.class.getName());
    }
}
