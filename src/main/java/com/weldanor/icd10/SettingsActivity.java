package com.weldanor.icd10;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.weldanor.icd10.databinding.ActivitySettingsBinding;

/**
 * Settings screen: the preferences of R.xml.preferences (the user type, key USER_TYPE), stored in
 * the default shared preferences that Util and SharedPreferencesUtils read.
 */
public class SettingsActivity extends PreferenceActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySettingsBinding.inflate(getLayoutInflater()).getRoot());
        addPreferencesFromResource(R.xml.preferences);
    }
}
