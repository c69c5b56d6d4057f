/*
 * Tests how a user links an ICD-10 code to a drug. They cover picking a code from the drug page
 * through SelectIcd10Activity, the picker's own page handling, removing a link from the drug page
 * and from the code page, reporting unreported links, and the order in which user links are
 * listed. Every test reads and writes links through the single IcdInternalDB instance held in
 * `links`. Tests that expect a report to succeed start a local HttpServer on the port given by the
 * "reports.port" system property, and stop it in a finally block.
 */
package com.weldanor.icd10;

import static com.weldanor.icd10.DrugTest.page;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.icd10.new_api.NavIcdUtils;
import com.weldanor.icd10.new_api.data.IcdInternalDB;
import com.weldanor.icd10.new_api.data.Vi10;
import com.weldanor.icd10.new_api.icd10.SelectIcd10Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubs.ReportServer;

/** User links of ICD-10 codes to drugs. Glucophage: gid 3, vid 4; E10: id 2. */
@Config(qualifiers = "h2000dp")
public class Icd10LinkTest extends AppTest {
    /**
     * Row text as texts() returns it: the code and its description joined by a newline.
     */
    private static final String E10 = "E10\nCukrzyca insulinozależna";
    private static final String GLUCOPHAGE_ROW = "Glucophage: tabletki powlekane 500 mg ";
    private static final String LANTUS_ROW = "Lantus: roztwór do wstrzykiwań 100 j./ml ";
    private final Context app = RuntimeEnvironment.getApplication();
    private final IcdInternalDB links = IcdInternalDB.getInstance(app);

    /** The links database (a singleton) outlives a test. */
    @After
    public void dropUserLinks() {
        // Removes every Vi10 row, reported or not, so each test starts with no user links; the
        // Splash test depends on this when it expects exactly two unreported links.
        links.getWritableDatabase().execSQL("DELETE FROM Vi10");
    }

    @Test
    public void plusLinksThePickedCodeToTheDrugAndReportsIt() throws Exception {
        // The server starts before the drug page so the report sent after linking has something to
        // reach; the finally block stops it even when an assertion fails.
        HttpServer server = ReportServer.start(Integer.getInteger("reports.port"));
        try {
            MainActivity drug = start(MainActivity.class, NavIcdUtils.Drug.drugsIntent(app, 3));
            View page = page(drug);
            press(page, "Dodaj");
            // Keeps the request the drug page started for a result, because receiveResult further
            // on must be given that same intent to route the picker's answer back.
            Intent pick = shadowOf(drug).peekNextStartedActivityForResult().intent;
            SelectIcd10Activity select = follow(drug, SelectIcd10Activity.class);
            View root = select.getWindow().getDecorView();
            // At the chapter list no "Wybierz" button exists; it appears only after descending
            // through E to E10.
            assertNull("a chapter cannot be selected", find(root, "Wybierz"));
            press(root, "E");
            press(root, "E10");
            press(root, "Wybierz");
            assertTrue(select.isFinishing());
            // Robolectric does not pass results between activities by itself, so the picker's
            // result code and intent are handed to the drug page by hand.
            shadowOf(drug).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
            settle();

            List<String> shown = texts(page);
            // The three texts starting at the Remove button show the new user link E10 right after
            // it, then E11.
            int at = shown.indexOf("Usuń");
            assertEquals(asList("Usuń", E10, "E11\nCukrzyca insulinoniezależna"), shown.subList(at, at + 3));
            // getIidsByVids("4") gives the iids linked to vid 4 as a string; "2" is E10.
            assertEquals("2", links.getIidsByVids("4"));
            // Reporting happens in the background, so the test polls until no Vi10 stays
            // unreported instead of asserting at once.
            await(() -> links.getUnreportedVi10s().isEmpty());
        } finally {
            server.stop(0);
        }
    }

    /** A code picked before the drug page has loaded is linked all the same. */
    @Test
    public void codePickedBeforeTheDrugPageLoadsIsLinked() {
        MainActivity drug;
        // Creating the activity, pressing Add and delivering the result all happen inside the
        // block, so the pick reaches the page before its data exists.
        synchronized (DB.getInstance(app)) { // holds the page's load
            // setup() drives the activity through create, start and resume without waiting for the
            // held load.
            drug = Robolectric.buildActivity(MainActivity.class, NavIcdUtils.Drug.drugsIntent(app, 3)).setup().get();
            press(page(drug), "Dodaj");
            Intent pick = shadowOf(drug).peekNextStartedActivityForResult().intent;
            // The picker is not run; the result carries SELECTED_IID 2 (E10), the extra the picker
            // itself returns.
            shadowOf(drug).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(SelectIcd10Activity.SELECTED_IID, 2));
        }
        // Once the lock is released the page loads, and E10 appearing shows the early pick was
        // kept rather than dropped.
        await(() -> texts(page(drug)).contains(E10));
        assertEquals("2", links.getIidsByVids("4"));
    }

    /** The picker keeps its page when rotated, and a tap on the last level stays on it. */
    @Test
    public void pickerKeepsItsPageOnRotationAndStopsAtTheLastLevel() {
        ActivityController<SelectIcd10Activity> picker = Robolectric.buildActivity(SelectIcd10Activity.class).setup();
        press(picker.get(), "E");
        // recreate() rebuilds the activity as a configuration change does, so picker.get()
        // afterwards returns a new instance; `select` must be read only after it.
        picker.recreate();
        SelectIcd10Activity select = picker.get();
        await(() -> texts(select).contains("E10"));
        // I10's absence shows the rebuilt picker still shows chapter E, not the top list.
        assertFalse(texts(select).contains("I10"));
        // Back returns to the chapter list, so the loop can walk E, E10 and E10.0 from the top.
        select.onBackPressed();
        for (String code : asList("E", "E10", "E10.0")) press(select, code);
        // iid 3 stands for E10.0 here; "Wybierz" then returns 3, showing that a tap on the last
        // level keeps the picker on that level with the tapped code selected.
        select.onIcd10Click(3, "E10.0", 7); // as a row of the last level does
        press(select, "Wybierz");
        // With the default of 0, a missing extra also fails this check.
        assertEquals(3, shadowOf(select).getResultIntent().getIntExtra(SelectIcd10Activity.SELECTED_IID, 0));
    }

    /** Only user links have a Remove button. */
    @Test
    public void removeDropsTheUserLinkFromTheDrugPageAndFromTheIcd10Page() {
        // Glucophage (vid 4) is linked to E10 (iid 2) directly in the database before the page
        // opens.
        link(4, 2);
        MainActivity drug = start(MainActivity.class, NavIcdUtils.Drug.drugsIntent(app, 3));
        View page = page(drug);
        // Counting the button shows E10 alone carries it among the drug's codes.
        assertEquals(1, Collections.frequency(texts(page), "Usuń"));
        press(page, "Usuń");
        // Both the row and its button vanish from the page already shown, without reopening it.
        assertFalse(texts(page).contains(E10) || texts(page).contains("Usuń"));
        // An empty string means vid 4 has no links left.
        assertEquals("", links.getIidsByVids("4"));

        // Relinks to check the code side: on the E10 page the linked Glucophage row follows the
        // Remove button, with Lantus after it.
        link(4, 2);
        MainActivity icd = start(MainActivity.class, NavIcdUtils.Icd10.icd10Intent(app, "E10"));
        List<String> shown = texts(icd);
        int at = shown.indexOf("Usuń");
        assertEquals(asList("Usuń", GLUCOPHAGE_ROW, LANTUS_ROW), shown.subList(at, at + 3));
        press(icd.getWindow().getDecorView(), "Usuń");
        shown = texts(icd);
        // Glucophage leaves with its button while Lantus, which has no user link, stays.
        assertFalse(shown.contains(GLUCOPHAGE_ROW) || shown.contains("Usuń") || !shown.contains(LANTUS_ROW));
        assertEquals("", links.getIidsByVids("4"));
    }

    /** Splash reports; links stay unreported while the server is down. */
    @Test
    public void splashReportsUnreportedLinksOnceTheServerAnswers() throws Exception {
        link(4, 2);
        // A second link, vid 6 to iid 8, so two reports are attempted.
        link(6, 8);
        // No server is running yet, so these reports cannot succeed.
        start(Splash.class, new Intent(app, Splash.class));
        // Binary name of the nested report task class; two log entries under this tag, one per
        // link, show both attempts ran.
        String task = "com.weldanor.icd10.new_api.data.Vi10ReportUtils$ReportVi10Task";
        await(() -> ShadowLog.getLogsForTag(task).size() == 2);
        assertEquals(2, links.getUnreportedVi10s().size());

        HttpServer server = ReportServer.start(Integer.getInteger("reports.port"));
        try {
            // A second Splash start retries the reports now that the server answers.
            start(Splash.class, new Intent(app, Splash.class));
            await(() -> links.getUnreportedVi10s().isEmpty());
            // Reporting keeps the links: vids "4,6" still give iids "2,8".
            assertEquals("2,8", links.getIidsByVids("4,6"));
        } finally {
            server.stop(0);
        }
    }

    /** IDB: user links come first, flagged special ("1"). */
    @Test
    public void userLinksAreListedFirstAndMarkedSpecial() {
        link(4, 8);
        IDB idb = IDB.getInstance(app);
        // Drug rows carry the special flag in column 7, ICD-10 rows in column 3; the linked row
        // (drug 4, code 8) heads each list with "1", and the rest have "0".
        assertEquals("[[4, 1], [2, 0], [1, 0], [3, 0]]", idAndFlag(idb.getDrugsForIcd10(app, 8), 7));
        assertEquals("[[8, 1], [5, 0], [6, 0]]", idAndFlag(idb.getIcd10ForDrug(app, 3), 3));
    }

    /**
     * Reduces each row to its column 0 and the column given by flag, and compares the list's
     * toString, e.g. "[[8, 1], [5, 0]]", so a whole result fits one string.
     */
    private static String idAndFlag(List<ArrayList<String>> rows, int flag) {
        List<List<String>> out = new ArrayList<>();
        for (List<String> row : rows) out.add(asList(row.get(0), row.get(flag)));
        return out.toString();
    }

    /**
     * Asserting insert's result makes a failed insert stop the test here instead of at a later,
     * less clear assertion.
     */
    private void link(int vid, int iid) {
        Vi10 vi = new Vi10();
        vi.setVid(vid);
        vi.setIid(iid);
        assertTrue(links.insert(vi));
    }
}
