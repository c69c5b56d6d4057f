/*
 * Tests the drug list and the drug page on a tall screen, so every row of the expanded page is
 * laid out. It checks the list's order and its section index, and the page's packs, prices and
 * category colour. It checks that the codes on the page open their own screens and that the pack
 * and prescription rows offer the maker's apps until they are installed, then launch them. The
 * database reads behind the page are checked directly.
 */
package com.weldanor.icd10;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.weldanor.icd10.appdata_model.DrugDetail;
import com.weldanor.icd10.appdata_model.DrugVersionPrices;
import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.icd10.new_api.NavIcdUtils;
import com.weldanor.icd10.new_api.ViewPagerFragment;
import com.weldanor.icd10.new_api.drug.DrugDetailFragment;
import com.weldanor.icd10.new_api.model.GroupData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drug list and the drug page. The tall screen shows the whole expanded page. */
@Config(qualifiers = "h2000dp")
public class DrugTest extends AppTest {
    /**
     * A pack's price lines: each kind with its price, one per line.
     */
    private static final String PACK = "100% 14,20\nryczałt 3,20";
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void drugListOpensTheDrugPageWhoseCodesOpenTheirScreens() {
        MainActivity list = start(MainActivity.class, MainActivity.getStartIntent(app, R.id.bDrugs));
        // The first text is skipped; the next five are the list's rows in display order.
        assertEquals(asList("Polopiryna S", "Polpril", "Ampril", "Glucophage", "Lantus"), texts(list).subList(1, 6));
        SectionIndexer index = (SectionIndexer) ((ListView) list.findViewById(R.id.lv)).getAdapter();
        // Sections are the rows' initials with "*" first; section 1, "A", starts at position 2
        // because Polopiryna S and Polpril fill positions 0 and 1 before Ampril.
        assertArrayEquals(new String[]{"*", "A", "G", "L"}, index.getSections());
        assertEquals(2, index.getPositionForSection(1));

        tap(list, "Polpril");
        MainActivity drug = follow(list, MainActivity.class);
        View page = page(drug);
        // Each group header is tapped to expand it, so the texts below include every group's rows.
        for (String group : asList("Informacje ogólne", "Opakowania i ceny", "Substancje czynne (INN)", "Kody ATC")) {
            tap(drug, group);
        }
        assertTrue(texts(page).containsAll(asList("Polpril Polpharma", "Polpril\nkapsułki twarde 5 mg - 28 szt.",
                PACK, "Polpril\nkapsułki twarde 10 mg - 28 szt.", "100% 19,80\n30% 6,10")));
        // The prescription label's background must be the app's blue.
        assertEquals(ContextCompat.getColor(app, R.color.drwidget_blue),
                ((ColorDrawable) find(page, "Rp - na receptę").getBackground()).getColor());
        for (String[] link : new String[][]{
                {"I10\nSamoistne (pierwotne) nadciśnienie", "Dostępne produkty dla kodu ICD-10"},
                {"Ramipril\nRamipryl", "Ramiprilum (łac.)"},
                {"C 09 AA 05 - Ramipryl\nRamipryl", "Opis: Ramipryl"}}) {
            // press waits for the text, then clicks its nearest ancestor with a click listener;
            // each link must start a MainActivity whose texts contain the expected line.
            press(page, link[0]);
            assertTrue(link[1], texts(follow(drug, MainActivity.class)).contains(link[1]));
        }
    }

    @Test
    public void packAndPrescriptionFooterOfferTheMakersAppsOrOpenThemOnceInstalled() throws Exception {
        MainActivity drug = start(MainActivity.class, NavIcdUtils.Drug.drugsIntent(app, 1));
        View page = page(drug);
        tap(drug, "Opakowania i ceny");
        press(page, PACK);
        // With neither app installed, tapping the pack row shows an offer, and accepting it opens
        // the drug-base app's store page.
        assertEquals("market://details?id=com.weldanor.drwidget", acceptOffer(drug));
        press(page, "Wystaw receptę");
        assertEquals("market://details?id=com.weldanor.prescription", acceptOffer(drug));

        // Registers a launcher activity for each package, so getLaunchIntentForPackage now finds
        // the apps.
        for (String pkg : asList("com.weldanor.drwidget", "com.weldanor.prescription")) {
            ComponentName launcher = new ComponentName(pkg, pkg + ".Start");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
        press(page, PACK);
        Intent started = shadowOf(drug).getNextStartedActivity();
        assertEquals("com.weldanor.drwidget", started.getComponent().getPackageName());
        // The drug id travels as the GID extra, as navigateToDrugBaseDrWidget puts it.
        assertEquals(1, started.getIntExtra("GID", 0));
        press(page, "Wystaw receptę");
        started = shadowOf(drug).getNextStartedActivity();
        assertEquals("com.weldanor.prescription", started.getComponent().getPackageName());
        // The product is 1 when gid and vid are both 1; a missing extra reads as 0 and makes it 0.
        assertEquals(1, started.getIntExtra("gid", 0) * started.getIntExtra("vid", 0));
    }

    /** IDB.getDrugDetail: prices in groups of four fields, kinds from xs ("-1" = 100%), category. */
    @Test
    public void drugDetailReadsPriceGroupsWithTheirKinds() {
        // Drug 1 is Polpril and drug 5 Polopiryna S.
        DrugDetail polpril = IDB.getInstance(app).getDrugDetail(app, 1);
        DrugDetail polopiryna = IDB.getInstance(app).getDrugDetail(app, 5);
        DrugVersionPrices p = polpril.getVers().Get(0).getPrices(), q = polopiryna.getVers().Get(0).getPrices();
        // Polpril's first version has two prices, 100% at 14,20 and ryczałt at 3,20, Polopiryna's
        // has one, and their indications are 1 and 2.
        assertEquals(asList(2, "100%", "14,20", "ryczałt", "3,20", 1, "100%", "9,50", 1, 2),
                asList(p.Size(), p.Get(0).getKind(), p.Get(0).getPrice(), p.Get(1).getKind(), p.Get(1).getPrice(),
                        q.Size(), q.Get(0).getKind(), q.Get(0).getPrice(),
                        polpril.getIndicationID(), polopiryna.getIndicationID()));
    }

    /** A page whose item is replaced shows the new drug, not the one built before. */
    @Test
    @SuppressWarnings("unchecked")
    public void replacedPageShowsTheNewItem() {
        MainActivity drugs = start(MainActivity.class, NavIcdUtils.Drug.drugsIntent(app, 1));
        ViewPager pager = drugs.findViewById(R.id.vpPages);
        ((ViewPagerFragment.PagesAdapter<GroupData>) pager.getAdapter()).addDataItem(new GroupData(3, "Glucophage", ""), 1);
        await(() -> texts(pager).contains("E11\nCukrzyca insulinoniezależna"));
        assertFalse(texts(pager).contains("I10\nSamoistne (pierwotne) nadciśnienie"));
    }

    @Test
    public void queryReadsANullColumnAsNull() {
        // The single row's first column must be a Java null, not a string.
        assertEquals(asList(asList(null, "x")), DB.getInstance(app).query(app, "SELECT NULL, 'x'"));
    }

    /** Taps the shown offer's "Pobierz"; returns the address it opens. */
    private static String acceptOffer(MainActivity activity) {
        // The latest alert dialog is the offer just shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // The started view intent's data string is the store address.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** The drug page (the list page sits beside it in the pager). */
    static View page(MainActivity activity) {
        // The pager holds the list page too, so the fragment is picked by type; an AssertionError
        // is thrown if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DrugDetailFragment) return f.getView();
        }
        throw new AssertionError("no drug page");
    }
}
