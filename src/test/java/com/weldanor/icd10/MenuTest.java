/*
 * Drives MainActivity's side drawer and the Back key at the bottom of the activity stack. The
 * first test opens the drawer with the home item, then taps each entry and takes the activity it
 * starts. The second starts MainActivity through TopStackActivity with the close-question flag, so
 * Back asks in a dialog, and compares that with a plain start, where Back finishes at once. Both
 * helpers call settle() after acting, so dialogs and started activities are in place before they
 * are inspected.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.icd10.new_api.TopStackActivity;
import com.weldanor.libdrwidgetseries.activities.AboutDrWidgetActivity;
import com.weldanor.utils.user_interface.AbstractSplashActivity;
import com.weldanor.utils.user_interface.NavigateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The side menu, and Back at the root. */
public class MenuTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void menuOpensSectionsSettingsInfoClearAndClose() {
        MainActivity main = start(MainActivity.class, MainActivity.getStartIntent(app, R.id.bIcd10));
        // The drawer is found two parents above the content view.
        DrawerLayout drawer = (DrawerLayout) main.findViewById(NavigateActivity.CONTENT_ID).getParent().getParent();
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The entry for the current section is disabled while the drawer is open.
        assertFalse(main.findViewById(R.id.bIcd10).isEnabled());
        // Choosing another section also closes the drawer.
        MainActivity inn = click(main, R.id.bInn, MainActivity.class);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(texts(inn).contains("Metformin"));
        assertTrue(texts(click(inn, R.id.bDrugs, MainActivity.class)).contains("Polpril"));
        click(inn, R.id.bSettings, SettingsActivity.class);
        click(inn, R.id.bInfo, AboutDrWidgetActivity.class);
        // Clear restarts on the chosen section through TopStackActivity; Close ends it.
        TopStackActivity top = click(inn, R.id.bClear, TopStackActivity.class);
        assertTrue(texts(follow(top, MainActivity.class)).contains("Metformin"));
        // Close also goes through TopStackActivity, which is already finishing.
        assertTrue(click(inn, R.id.bClose, TopStackActivity.class).isFinishing());
    }

    @Test
    public void backAtTheRootAsksBeforeClosing() {
        Intent launch = new Intent(app, TopStackActivity.class);
        // The flag on the launch intent makes Back on the MainActivity it opens ask before
        // closing.
        AbstractSplashActivity.putCloseQuestionFlag(launch);
        MainActivity main = follow(start(TopStackActivity.class, launch), MainActivity.class);
        // "Nie" only dismisses the dialog, so the activity is not finishing.
        assertEquals("Czy na pewno zamknąć aplikację?", answer(main, AlertDialog.BUTTON_NEGATIVE, "Nie"));
        assertFalse(main.isFinishing());
        answer(main, AlertDialog.BUTTON_POSITIVE, "Tak");
        assertTrue(main.isFinishing());

        // Without the flag, Back at the root finishes at once with no dialog.
        MainActivity plain = start(MainActivity.class, MainActivity.getStartIntent(app, R.id.bIcd10));
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
    }

    /** Presses Back, taps the dialog's button showing this text; returns the question. */
    private static String answer(MainActivity main, int button, String text) {
        main.onBackPressed();
        settle();
        // The latest dialog is the one Back just opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the label first makes a swapped button fail here rather than after the click.
        assertEquals(text, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        settle();
        // The message is read from the shadow after the click, which has already dismissed the
        // dialog.
        return shadowOf(dialog).getMessage().toString();
    }

    private static <T extends Activity> T click(MainActivity main, int id, Class<T> expected) {
        main.findViewById(id).performClick();
        settle();
        return follow(main, expected);
    }
}
