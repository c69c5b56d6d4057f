package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.weldanor.icd10.new_api.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The ATC tree level by level, a code's description and its drugs. */
public class AtcTest extends AppTest {

    private static final String GLUCOPHAGE = "Glucophage: tabletki powlekane 500 mg ";

    @Test
    public void atcLevelsLeadToACodePageWithDescriptionAndDrugs() {
        MainActivity screen = start(MainActivity.class,
                MainActivity.getStartIntent(RuntimeEnvironment.getApplication(), R.id.bAtc));
        for (String code : List.of("A", "A 10", "A 10 B", "A 10 BA", "A 10 BA 02")) {
            MainActivity shown = screen;
            await(() -> find(shown.getWindow().getDecorView(), code) != null);
            tap(screen, code);
            screen = follow(screen, MainActivity.class);
        }
        MainActivity atc = screen;
        await(() -> find(atc.getWindow().getDecorView(), GLUCOPHAGE) != null);
        assertTrue(texts(atc).contains("Opis: Metformina"));
        // A take method none of its drugs has empties the list but keeps the filter to change it.
        Spinner filter = atc.findViewById(R.id.sFilter);
        filter.setSelection(2); // Podskórnie
        settle();
        assertFalse(texts(atc).contains(GLUCOPHAGE));
        assertTrue(texts(atc).contains("Dostępne produkty dla kodu ATC"));
        filter.setSelection(0); // Wszystkie
        settle();
        tap(atc, "Dostępne produkty dla kodu ATC"); // the header opens nothing
        tap(atc, GLUCOPHAGE);
        assertEquals("Glucophage", texts(follow(atc, MainActivity.class)).get(0));
    }
}
