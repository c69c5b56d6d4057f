/*
 * Walks the ICD-10 browser from the top list down through chapter E to E10 and then E11. On each
 * code page it checks the child codes, the expandable description with its reference buttons, the
 * drug list and its take-method filter, and opening a drug. The remaining tests check the pieces
 * those pages use on their own: parsing references, FlowLayout's measured width, and the ordering
 * and filtering of drug headers. page(activity, title) picks a pager child by its title text, and
 * select(page, label) drives the filter spinner.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldanor.icd10.appdata_model.DrugHeader;
import com.weldanor.icd10.appdata_model.DrugHeaders;
import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.icd10.new_api.data.Icd10References;
import com.weldanor.libflowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** ICD-10 pages and the rules they rest on. */
public class Icd10Test extends AppTest {

    private static final String GLUCOPHAGE = "Glucophage: tabletki powlekane 500 mg ";
    private static final String LANTUS = "Lantus: roztwór do wstrzykiwań 100 j./ml ";

    @Test
    public void codePagesShowChildrenDescriptionReferencesAndFilteredDrugs() {
        MainActivity top = start(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), R.id.bIcd10));
        press(top, "E");
        MainActivity e = follow(top, MainActivity.class);
        press(e, "E10");
        MainActivity e10 = follow(e, MainActivity.class);

        // The pager can hold more than one page, so E10's is looked up by its title.
        View page = page(e10, "E10");
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.containsAll(
                Arrays.asList("Cukrzyca insulinozależna", "E10.0", "E10.1", LANTUS)));
        // The E11.– reference stays hidden until the description is expanded.
        assertFalse(shown.contains("E11.–"));
        // Expanding shows the inclusion text and the reference buttons under it.
        page.findViewById(R.id.icdDescrShowMoreBtn).performClick();
        shown = texts(page);
        assertTrue(shown.toString(), shown.toString().contains("Obejmuje: cukrzyca typu 1"));
        // E11.– exists and gets a button, O24.– is not in the database and gets none.
        assertTrue(shown.contains("E11.–") && !shown.contains("O24.–"));

        press(e10, "E11.–");
        MainActivity e11 = follow(e10, MainActivity.class);
        page = page(e11, "E11");
        assertTrue(texts(page).containsAll(Arrays.asList("E11.9", GLUCOPHAGE, LANTUS)));
        // "Doustnie" is a filter entry; after it only Glucophage of the two drugs remains.
        select(page, "Doustnie");
        shown = texts(page);
        assertTrue(shown.contains(GLUCOPHAGE) && !shown.contains(LANTUS));

        press(e11, GLUCOPHAGE);
        // A drug row opens the drug screen, whose first text is the drug's name.
        assertEquals("Glucophage", texts(follow(e11, MainActivity.class)).get(0));
    }

    @Test
    public void referencesKeepExistingCodesAndLookUpRangesByTheirStart() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> opened = new ArrayList<>();
        // The string mixes single codes, ranges and "X.–" forms, some missing from the database;
        // opened::add records each code the buttons open.
        Icd10References refs = Icd10References.parseIcd10(context,
                "I10, E10.0–E10.1, J06.–, A01.1–A01.9, X99, O24.–, E10–E11", opened::add);
        List<String> labels = new ArrayList<>();
        for (Button button : refs.getListButtons(context)) {
            labels.add(button.getText().toString());
            button.performClick();
        }
        // A01.1–A01.9, X99 and O24.– get no button, and the labels come out in code order rather
        // than as written.
        assertEquals(Arrays.asList("E10.0–E10.1", "E10–E11", "I10", "J06.–"), labels);
        // A range opens its starting code cut to the category: E10.0–E10.1 and E10–E11 both open
        // E10, and J06.– opens J06.
        assertEquals(Arrays.asList("E10", "E10", "I10", "J06"), opened);
    }

    /** The reference buttons' layout takes the whole width it is given, its padding included. */
    @Test
    public void flowLayoutMeasuresItsPadding() {
        FlowLayout buttons = new FlowLayout(RuntimeEnvironment.getApplication());
        buttons.setPadding(10, 0, 10, 0);
        // A width of exactly 300 with 10 of padding each side must measure as the full 300, not
        // 280 or 320.
        buttons.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, buttons.getMeasuredWidth());
    }

    @Test
    public void drugListsPutTopCompaniesFirstAndFilterByTakeMethod() {
        Context context = RuntimeEnvironment.getApplication();
        // For I10 the two Polpril rows come before Ampril.
        DrugHeaders i10 = IDB.getInstance(context).getIcd10Detail(context, "I10").getDrugs();
        assertEquals(Arrays.asList("Polpril", "Polpril", "Ampril"),
                Arrays.asList(i10.Get(0).getName(), i10.Get(1).getName(), i10.Get(2).getName()));

        // setRids gives each header its take-method ids: oral has 2 and 3, injected only 3, and
        // the third header none.
        DrugHeader oral = new DrugHeader(1, 1, "Oral", "", "", "", "");
        oral.setRids(Arrays.asList(2, 3));
        DrugHeader injected = new DrugHeader(2, 2, "Injected", "", "", "", "");
        injected.setRids(Arrays.asList(3));
        DrugHeaders all = new DrugHeaders();
        all.Insert(oral);
        all.Insert(injected);
        all.Insert(new DrugHeader(3, 3, "No method", "", "", "", ""));
        // Filter id 1 returns the very same list unfiltered.
        assertSame(all, Util.filterDrugs(1, all));
        // Deleting from a clone leaves the original's three entries in place.
        all.clone().Delete(0);
        assertEquals(3, all.Size());
        // Id 2 keeps only oral; id 3 keeps oral and injected in insertion order; the header
        // without rids is dropped both times.
        DrugHeaders byMouth = Util.filterDrugs(2, all);
        assertTrue(byMouth.Size() == 1 && byMouth.Get(0) == oral);
        DrugHeaders underSkin = Util.filterDrugs(3, all);
        assertTrue(underSkin.Size() == 2 && underSkin.Get(1) == injected);
    }

    /** The pager page with this title. */
    private static View page(Activity activity, String title) {
        // Throws AssertionError when no pager child's tvTitle matches.
        ViewGroup pager = activity.findViewById(R.id.vpPages);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView shown = pager.getChildAt(i).findViewById(R.id.tvTitle);
            if (title.equals(shown.getText().toString())) return pager.getChildAt(i);
        }
        throw new AssertionError("no page " + title);
    }

    private static void select(View page, String takeMethod) {
        Spinner filter = page.findViewById(R.id.sFilter);
        // Selects every position whose item text equals the label, so an unknown label leaves the
        // filter as it was; settle() lets the list redraw.
        for (int i = 0; i < filter.getCount(); i++) {
            if (takeMethod.equals(filter.getItemAtPosition(i).toString())) filter.setSelection(i);
        }
        settle();
    }
}
