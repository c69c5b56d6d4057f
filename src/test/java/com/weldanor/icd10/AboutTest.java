/*
 * Drives the main screen as a user would: opens the side menu, taps its Info entry, follows the
 * About activity that tap started and checks that the app's name with its version and the data's
 * date are among the texts it shows.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.libdrwidgetseries.activities.AboutDrWidgetActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The side menu's Info opens About with the app's name and version and the data's date. */
public class AboutTest extends AppTest {

    @Test
    public void aboutShowsVersionAndDataDate() {
        MainActivity main = start(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), R.id.bIcd10));
        // The home button opens the side menu, where the Info entry is then found by its shown
        // text.
        shadowOf(main).clickMenuItem(android.R.id.home);
        tap(main, "Informacje");
        List<String> texts = texts(follow(main, AboutDrWidgetActivity.class));
        assertTrue(texts.toString(), texts.contains("Przeglądarka ICD-10 2.5.6") && texts.contains("2024-05-15"));
    }
}
