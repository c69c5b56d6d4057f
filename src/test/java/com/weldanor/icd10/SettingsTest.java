package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.ListView;

import com.weldanor.utils.SharedPreferencesUtils;
import com.weldanor.utils.UserType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings screen changes the user type, kept in the preferences. */
public class SettingsTest extends AppTest {

    @Test
    public void settingsChangeTheUserType() {
        Context app = RuntimeEnvironment.getApplication();
        // Each call opens the settings again: the summary shows the type kept from the last time.
        assertEquals("[Typ użytkownika, Nieokreślony]", choose("Lekarz"));
        assertEquals(UserType.DOCTOR, SharedPreferencesUtils.getUserType(app));
        assertEquals("[Typ użytkownika, Lekarz]", choose("Pacjent"));
        assertEquals(UserType.PATIENT, SharedPreferencesUtils.getUserType(app));
        assertEquals("[Typ użytkownika, Pacjent]", choose("Nieokreślony"));
        assertEquals(null, SharedPreferencesUtils.getUserType(app));
    }

    /** Opens the settings, taps the user type and picks the entry; returns what the screen showed. */
    private static String choose(String entry) {
        SettingsActivity settings = start(SettingsActivity.class,
                SettingsActivity.getStartIntent(RuntimeEnvironment.getApplication()));
        String shown = texts(settings).toString();
        tap(settings, "Typ użytkownika");
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(entry)) list.performItemClick(list.getChildAt(i), i, i);
        }
        settle();
        return shown;
    }
}
