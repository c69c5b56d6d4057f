/*
 * Covers SearchActivity opened from MainActivity's action bar: one category checkbox at a time,
 * the results list with an icon per category, and a filter panel shown only when there are no
 * results. It also checks that the screen keeps its section and query across rotation, and which
 * results db.search returns for its four category flags. query() types text into the utils
 * library's SearchView without submitting it, and assertIcon checks each visible row's icon
 * resource.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.icd10.new_api.SearchActivity;
import com.weldanor.icd10.new_api.model.SearchData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Search from MainActivity's action bar, and DB.search's rule. */
public class SearchTest extends AppTest {

    @Test
    public void searchesOneCategoryAndOpensAResult() {
        Context app = RuntimeEnvironment.getApplication();
        MainActivity main = start(MainActivity.class, MainActivity.getStartIntent(app, R.id.bDrugs));
        shadowOf(main).clickMenuItem(R.id.ab_search);
        SearchActivity search = follow(main, SearchActivity.class);
        CheckBox drugs = search.findViewById(R.id.cbDrugs), inn = search.findViewById(R.id.cbInn);
        ListView results = search.findViewById(R.id.lvResults);
        // Opening search from the drugs section checks the drugs box.
        assertTrue(drugs.isChecked());

        query(search, "ramip");
        // Results arrive asynchronously; the test waits for both rows.
        await(() -> results.getChildCount() == 2);
        // The filter panel hides while results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.llFilter).getVisibility());
        assertEquals("[Polpril, Ampril]", texts(results).toString());
        assertIcon(results, R.drawable.drug_icon);

        // Checking INN unchecks drugs, so only one category is searched at a time.
        inn.setChecked(true);
        await(() -> results.getChildCount() == 1);
        assertFalse(drugs.isChecked());
        assertEquals("[Ramipril]", texts(results).toString());
        assertIcon(results, R.drawable.inn_icon);
        tap(search, "Ramipril");
        assertTrue(texts(follow(search, MainActivity.class)).contains("Ramiprilum (łac.)"));

        // A blank query or one without results shows the filters again.
        query(search, " ");
        // For a blank query the panel shows right away; for "xyz" the test waits, since the panel
        // returns only after the search finds nothing.
        assertEquals(View.VISIBLE, search.findViewById(R.id.llFilter).getVisibility());
        query(search, "xyz");
        await(() -> search.findViewById(R.id.llFilter).getVisibility() == View.VISIBLE);
    }

    /** Rotation re-creates the screen with its section and search. */
    @Test
    public void searchSurvivesRotation() {
        // Starting with bInn must check the INN box again after the rebuild.
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.getStartIntent(app, R.id.bInn)).setup();
        screen.recreate();
        SearchActivity search = screen.get();
        assertTrue(((CheckBox) search.findViewById(R.id.cbInn)).isChecked());
        query(search, "ramip");
        ListView results = search.findViewById(R.id.lvResults);
        await(() -> results.getChildCount() == 1);
        assertEquals("[Ramipril]", texts(results).toString());
    }

    @Test
    public void searchesTheFirstEnabledCategoryOnly() {
        Context app = RuntimeEnvironment.getApplication();
        DB db = DB.getInstance(app);
        // Order drug, inn, atc, ICD-10 (English); top companies' drugs first.
        assertEquals("[Polpril, Ampril]", names(db.search(app, "ramipril", true, true, true, true)));
        // With drugs off, INN is searched and returns Ramipril alone.
        assertEquals("[Ramipril]", names(db.search(app, "ramipril", false, true, true, true)));
        assertEquals("[C 09 AA 05 - Ramipryl]", names(db.search(app, "ramipryl", false, true, false, true)));
        // ICD-10 matches anywhere; the others from the start or after " + ".
        assertEquals("[I10 - Samoistne (pierwotne) nadciśnienie]",
                names(db.search(app, "tętnicze", false, true, false, false)));
        assertEquals("[]", names(db.search(app, "amipril", true, false, true, true)));
        // An apostrophe in the query gives an empty list rather than an exception.
        assertEquals("[]", names(db.search(app, "o'", true, false, false, false)));
        // With no category enabled nothing is searched.
        assertEquals("[]", names(db.search(app, "ramipril", false, false, false, false)));
    }

    /**
     * Each element is cast to SearchData, so any other element type throws ClassCastException.
     */
    private static String names(List<?> found) {
        List<String> out = new ArrayList<>();
        for (Object data : found) out.add(((SearchData) data).getName());
        return out.toString();
    }

    /**
     * The SearchView id comes from com.weldanor.utils.R, not the app's R.
     */
    private static void query(Activity search, String text) {
        ((SearchView) search.findViewById(com.weldanor.utils.R.id.search)).setQuery(text, false);
        settle();
    }

    private static void assertIcon(ListView results, int icon) {
        for (int i = 0; i < results.getChildCount(); i++) {
            ImageView image = results.getChildAt(i).findViewById(R.id.image_search);
            // getCreatedFromResId gives the resource the drawable was loaded from, so every
            // visible row must show the given category icon.
            assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
