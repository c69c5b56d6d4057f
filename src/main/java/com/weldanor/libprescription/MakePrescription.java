/*
 * Binds a tap handler to a drug's prescription footer, with overloads for a drug alone or a drug
 * and pack. All of them lead to one private method. At tap time it looks up the prescription app's
 * launch intent. If one is found, it adds the drug and, when given, the pack and starts that app.
 * Otherwise it shows a dialog that can open the app's store page.
 */
package com.weldanor.libprescription;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

/**
 * Prescription footer under a drug: a tap opens the maker's prescription app for that drug (and
 * pack, when known), or offers its download from the store when the device lacks the app.
 */
public class MakePrescription {

    /**
     * One package name serves both the launch-intent lookup and the store link, so the two always
     * point at the same app.
     */
    static final String PRESCRIPTION_PACKAGE = "com.weldanor.prescription";
    public static final String EXTRA_GID = "gid";
    public static final String EXTRA_VID = "vid";

    private static final String DOWNLOAD_TITLE = "Wystawianie recept";
    private static final String DOWNLOAD_MESSAGE =
            "Do wystawienia recepty potrzebna jest aplikacja do wystawiania recept. Czy chcesz ją pobrać?";
    private static final String DOWNLOAD_YES = "Pobierz";
    private static final String DOWNLOAD_NO = "Anuluj";

    /**
     * Passes a null pack, so the intent gets no vid extra at all rather than a made-up value.
     */
    public static void navigateToRecipesView(LinearLayout footer, Activity activity, int gid) {
        navigateToRecipesView(footer, activity, gid, null);
    }

    /**
     * Boxing the pack lets the private overload tell a real vid, even 0, from no pack.
     */
    public static void navigateToRecipesView(LinearLayout footer, Activity activity, int gid, int vid) {
        navigateToRecipesView(footer, activity, gid, Integer.valueOf(vid));
    }

    /**
     * Only registers the listener. The lookup runs on each tap, so an app installed after the
     * screen opened is found.
     */
    private static void navigateToRecipesView(LinearLayout footer, final Activity activity, final int gid,
                                              final Integer vid) {
        footer.setOnClickListener(v -> {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(PRESCRIPTION_PACKAGE);
            // The package manager gives null when the package is not installed or has no
            // launchable activity.
            if (intent == null) {
                showDownloadDialog(activity);
                return;
            }
            intent.putExtra(EXTRA_GID, gid);
            if (vid != null) {
                intent.putExtra(EXTRA_VID, vid.intValue());
            }
            activity.startActivity(intent);
        });
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog.
     */
    private static void showDownloadDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(DOWNLOAD_TITLE)
                .setMessage(DOWNLOAD_MESSAGE)
                .setPositiveButton(DOWNLOAD_YES, (dialog, which) -> activity.startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PRESCRIPTION_PACKAGE))))
                .setNegativeButton(DOWNLOAD_NO, null)
                .show();
    }
}
