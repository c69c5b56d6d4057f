/*
 * Builds the intents that reopen MainActivity at a given section with an item preselected, and
 * reads those selections back from a bundle. Each nested class writes one extra under a key
 * prefixed with the NavUtils class name, and its reader returns -1 or null when the bundle or key
 * is missing. MainActivity forwards its extras to the section fragment, so these keys arrive in
 * that fragment's arguments. The splitCode methods turn a stored code into the list of its level
 * prefixes.
 */
package com.weldanor.icd10.new_api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NavUtils;

import com.weldanor.icd10.DB;
import com.weldanor.icd10.R;
import com.weldanor.icd10.new_api.atc.AtcFragment;
import com.weldanor.icd10.new_api.icd10.Icd10Fragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NavIcdUtils {

    /**
     * The keys share this prefix so they stand apart from other extras, such as CHOOSEN_ITEM_KEY,
     * in the same bundle.
     */
    private static final String CLASS = NavUtils.class.getName();
    private static final String FORCE_DRUG = CLASS + "_FORCE_DRUG";
    private static final String FORCE_INN = CLASS + "_FORCE_INN";
    private static final String ICD_CODE = CLASS + "_ICD_CODE";
    private static final String ATC_CODE = CLASS + "_ATC_CODE";

    private static Intent getStartIntent(Context context, int itemId, Bundle toPut) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainActivity.CHOOSEN_ITEM_KEY, itemId);
        // The section id and the selection end up in one extras bundle, which MainActivity passes
        // whole to its start fragment.
        intent.putExtras(toPut);
        return intent;
    }

    /**
     * Drugs nav
     */
    public static class Drug {
        /** Show drugs list */
        public static Intent drugsIntent(Context context, int drugId) {
            Bundle b = new Bundle();
            b.putInt(FORCE_DRUG, drugId);
            return getStartIntent(context, R.id.bDrugs, b);
        }

        public static int selectedDrug(Bundle bundle) {
            // -1 means no drug is selected, both for a null bundle and for a missing key.
            int gid = -1;
            if (null != bundle) {
                gid = bundle.getInt(FORCE_DRUG, -1);
            }
            return gid;
        }
    }

    /**
     * Inn nav
     */
    public static class Inn {

        /**
         * Show inn view with the given inn id selected
         */
        public static Intent innIntent(Context context, int innId) {
            Bundle b = new Bundle();
            b.putInt(FORCE_INN, innId);
            return getStartIntent(context, R.id.bInn, b);
        }

        public static int selectedInn(Bundle bundle) {
            int innId = -1;
            if (null != bundle) {
                innId = bundle.getInt(FORCE_INN, -1);
            }
            return innId;
        }
    }

    /**
     * ICD10 nav
     */
    public static class Icd10 {

        /**
         * Show icd10 view at the code with the given id
         */
        public static Intent icd10Intent(Context context, int id) {
            // The numeric id is first resolved to its code through DB, so the intent carries the
            // code, not the id.
            return icd10Intent(context, DB.getInstance(context).getIcd10Code(context, id));
        }

        /**
         * Show icd10 view at the given code
         */
        public static Intent icd10Intent(Context context, String code) {
            Bundle b = new Bundle();
            b.putString(ICD_CODE, code);
            return getStartIntent(context, R.id.bIcd10, b);
        }

        /**
         * Selected icd code from the bundle
         */
        private static String selectedCode(Bundle bundle) {
            String code = null;
            if (null != bundle) {
                code = bundle.getString(ICD_CODE);
            }
            return code;
        }

        /**
         * The list always starts with an empty string for the top level, then adds
         * code.substring(0, t) for each level t that the code is long enough for. With levels 3
         * and 5, "A01.1" gives "", "A01", "A01.1", and "A01" gives "", "A01". A null or blank code
         * yields only the empty entry.
         */
        public static List<String> splitCode(Bundle bundle) {
            List<String> fragmentCodes = new ArrayList<>(Icd10Fragment.ICD10_LEVELS.length);
            fragmentCodes.add(StringUtils.EMPTY);
            String code = selectedCode(bundle);
            if (StringUtils.isNotBlank(code)) {
                for (int t : Icd10Fragment.ICD10_LEVELS) {
                    if (code.length() >= t) fragmentCodes.add(code.substring(0, t));
                }
            }
            return fragmentCodes;
        }
    }

    /**
     * ATC nav
     */
    public static class ATC {

        /**
         * Show atc view at the code with the given id
         */
        public static Intent atcIntent(Context context, int id) {
            // As in the ICD-10 variant, the id is looked up as an ATC code before the intent is
            // built.
            return atcIntent(context, DB.getInstance(context).getAtcCode(context, id));
        }

        /**
         * Show atc view at the given code.
         *
         * @param code selected element.
         */
        public static Intent atcIntent(Context context, String code) {
            Bundle b = new Bundle();
            b.putString(ATC_CODE, code);
            return getStartIntent(context, R.id.bAtc, b);
        }

        /**
         * Split selected atc code into its level prefixes
         */
        public static List<String> splitCode(Bundle bundle) {
            // Works like the ICD-10 split but uses ATC_LEVELS: with levels 1 and 3, "A10BA02"
            // gives "", "A", "A10".
            List<String> fragmentCodes = new ArrayList<>(AtcFragment.ATC_LEVELS.length);
            fragmentCodes.add(StringUtils.EMPTY);
            String code = selectedCode(bundle);
            if (StringUtils.isNotBlank(code)) {
                for (int t : AtcFragment.ATC_LEVELS) {
                    if (code.length() >= t) fragmentCodes.add(code.substring(0, t));
                }
            }
            return fragmentCodes;
        }

        private static String selectedCode(Bundle bundle) {
            String code = null;
            if (null != bundle) {
                code = bundle.getString(ATC_CODE);
            }
            return code;
        }
    }


}
