/*
 * Reads the user type from the default shared preferences and maps its stored string to a
 * UserType.
 */
package com.weldanor.utils;

import android.content.Context;

import androidx.preference.PreferenceManager;

public class SharedPreferencesUtils {

    public static final String USER_TYPE = "USER_TYPE";

    /**
     * "1" is a doctor, "2" a patient; the default "3" (unspecified) gives null.
     */
    public static UserType getUserType(Context context) {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString(USER_TYPE, "3");
        // Any other value, including a missing key, gives null, so callers must handle null.
        if ("1".equals(value)) {
            return UserType.DOCTOR;
        } else if ("2".equals(value)) {
            return UserType.PATIENT;
        }
        return null;
    }
}
