/*
 * Opens the INN list from MainActivity and checks its alphabetical entries and the letter sections
 * of its SectionIndexer. It then follows Metformin to its INN page, where the take-method filter
 * can empty the drug list and restore it, and finally opens Glucophage's drug screen.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.Spinner;

import com.weldanor.icd10.new_api.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The INN list with its letter index, an INN's page and its drugs. */
public class InnTest extends AppTest {

    private static final String GLUCOPHAGE = "Glucophage: tabletki powlekane 500 mg ";

    @Test
    public void innListOpensAnInnPageWhoseDrugsOpenTheDrugScreen() {
        MainActivity list = start(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), R.id.bInn));
        // The list fills asynchronously, so the test waits for Metformin first.
        await(() -> find(list.getWindow().getDecorView(), "Metformin") != null);
        assertTrue(String.join(",", texts(list))
                .contains("Acetylsalicylic acid,Insulin glargine,Metformin,Ramipril"));
        SectionIndexer index = (SectionIndexer) ((ListView) list.findViewById(R.id.innList)).getAdapter();
        assertArrayEquals(new String[] {"A", "I", "M", "R"}, index.getSections());
        // Section 2 is "M", and its first position is 2: Metformin, after Acetylsalicylic acid and
        // Insulin glargine.
        assertEquals(2, index.getPositionForSection(2));

        tap(list, "Metformin");
        MainActivity inn = follow(list, MainActivity.class);
        await(() -> find(inn.getWindow().getDecorView(), GLUCOPHAGE) != null);
        assertTrue(texts(inn).containsAll(List.of("Metformina (pol.)", "Metforminum (łac.)")));
        // A take method none of its drugs has empties the list; "Wszystkie" brings them back.
        Spinner filter = inn.findViewById(R.id.sFilter);
        // Glucophage has no subcutaneous form, so selecting this entry hides it.
        filter.setSelection(2); // Podskórnie
        settle();
        assertFalse(texts(inn).contains(GLUCOPHAGE));
        filter.setSelection(0); // Wszystkie
        settle();
        tap(inn, "Dostępne produkty dla kodu INN"); // the header opens nothing
        tap(inn, GLUCOPHAGE);
        assertEquals("Glucophage", texts(follow(inn, MainActivity.class)).get(0));
    }
}
