/*
 * Opens the missing-drug form from the drug list's toolbar menu, fills it and sends it. The first
 * test runs against a local stub server: a blank name is refused in the form, and only the valid
 * report reaches the server. The second runs with no server: the failed send shows an error toast,
 * keeps the form open and records one Sentry event.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;
import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.libsendnoitem.R;
import com.weldanor.utils.SentryUtils;

import io.sentry.SentryEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The drug list's menu item opens the missing-drug form, which reports to the server. */
public class AddDrugTest extends AppTest {

    /** The drugs section's menu shows "Zgłoś brak leku"; its tap opens the form. */
    private static AddDrugActivity openForm() {
        MainActivity main = start(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), com.weldanor.icd10.R.id.bDrugs));
        Menu menu = ((Toolbar) main.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        // The item must be visible before performIdentifierAction runs it as a tap would; the
        // form's activity is then followed from the main screen.
        assertTrue(menu.findItem(com.weldanor.icd10.R.id.noDrugButt).isVisible());
        menu.performIdentifierAction(com.weldanor.icd10.R.id.noDrugButt, 0);
        return follow(main, AddDrugActivity.class);
    }

    private static void send(AddDrugActivity form, String name, String email) {
        ((EditText) form.findViewById(R.id.newDrugName)).setText(name);
        ((EditText) form.findViewById(R.id.newDrugEmail)).setText(email);
        form.findViewById(R.id.newDrugButton).performClick();
        // settle lets the send's background work post its result before the caller checks errors
        // or toasts.
        settle();
    }

    @Test
    public void missingDrugIsReported() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // The stub listens on the port given by the reports.port system property; it is stopped in
        // finally, so a failed assertion does not leave the port taken.
        HttpServer server = stubs.ReportServer.start(Integer.getInteger("reports.port"));
        try {
            // System.out is captured in UTF-8 because the stub prints each report it took in
            // there; the original stream is put back in finally.
            System.setOut(new PrintStream(got, true, "UTF-8"));
            AddDrugActivity form = openForm();
            // A name of only spaces counts as empty: the field gets an error and nothing is sent,
            // so no toast appears yet.
            send(form, "  ", "a@b.pl");
            assertEquals("Podaj nazwę", ((EditText) form.findViewById(R.id.newDrugName)).getError());
            assertNull(ShadowToast.getLatestToast());
            send(form, "Nowy lek ż", "jan.kowalski@example.pl");
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Dziękujemy, zgłoszenie zostało wysłane", ShadowToast.getTextOfLatestToast());
            assertTrue(form.isFinishing());
        } finally {
            System.setOut(out);
            server.stop(0);
        }
        // The stub prints each report it took in, decoded: only the second form was sent, whole.
        String requests = got.toString("UTF-8");
        // split with limit -1 keeps trailing empty parts, so parts minus one counts the markers
        // even when the output ends with one: "x Taken in: y" gives 2 parts, so 1 report.
        assertEquals(requests, 1, requests.split("Taken in: ", -1).length - 1);
        assertTrue(requests, requests.contains(
                "Taken in: missing item type=DRUG name=Nowy lek ż email=jan.kowalski@example.pl"));
    }

    @Test
    public void serverDownKeepsTheFormAndReportsTheError() {
        List<SentryEvent> events = SentryUtilsTest.recordEvents();
        try {
            AddDrugActivity form = openForm();
            // No server is started here, so the send fails; the empty email does not stop the
            // send.
            send(form, "Nowy lek", "");
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Nie udało się wysłać zgłoszenia, spróbuj ponownie później",
                    ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
            // Exactly one event is recorded, and its first breadcrumb carries the missing-item
            // category.
            assertEquals(1, events.size());
            assertEquals(SentryUtils.NO_ITEM_CATEGORY,
                    events.get(0).getBreadcrumbs().get(0).getCategory());
        } finally {
            // Sentry is closed even when an assertion fails, so later tests start without the
            // recording.
            io.sentry.Sentry.close();
        }
    }
}
