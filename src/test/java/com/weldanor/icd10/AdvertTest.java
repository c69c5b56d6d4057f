/*
 * Starts the app the way the launcher does and checks its banners by user type. A doctor gets a
 * small banner and a full-screen one, each of which opens the same drug page, and the search
 * screen shows the small banner too. Patients and the third type see neither.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.icd10.new_api.SearchActivity;
import com.weldanor.icd10.new_api.TopStackActivity;
import com.weldanor.utils.user_interface.AbstractSplashActivity;
import com.weldanor.utils.user_interface.NavigateActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Banners for doctors only; a tapped banner opens its drug. */
public class AdvertTest extends AppTest {

    @Test
    public void doctorsSeeBannersThatOpenTheirDrug() {
        // "1" is the doctor type, as setUserType documents.
        setUserType("1");
        MainActivity main = launch();
        ViewGroup small = main.findViewById(NavigateActivity.ADVERT_ID);
        assertEquals(1, small.getChildCount());
        // Tapping the full-screen banner removes it from the view tree and starts the drug page,
        // which drugPage then follows.
        main.findViewById(NavigateActivity.FULL_SCREEN_ADVERT_ID).performClick();
        assertNull(main.findViewById(NavigateActivity.FULL_SCREEN_ADVERT_ID));
        assertEquals("[Polpril, Informacje ogólne]", drugPage(main));
        small.getChildAt(0).performClick();
        assertEquals("[Polpril, Informacje ogólne]", drugPage(main));
        // The search screen shows the small banner too.
        shadowOf(main).clickMenuItem(R.id.ab_search);
        SearchActivity search = follow(main, SearchActivity.class);
        assertEquals(1, ((ViewGroup) search.findViewById(NavigateActivity.ADVERT_ID)).getChildCount());
    }

    @Test
    public void otherUsersSeeNone() {
        // Each of the two types gets its own fresh launch, so neither banner shows from an earlier
        // start.
        for (String type : new String[]{"2", "3"}) {
            setUserType(type);
            MainActivity main = launch();
            assertEquals(0, ((ViewGroup) main.findViewById(NavigateActivity.ADVERT_ID)).getChildCount());
            assertNull(main.findViewById(NavigateActivity.FULL_SCREEN_ADVERT_ID));
        }
    }

    /** The first texts of the screen the banner opened. */
    private static String drugPage(MainActivity main) {
        settle();
        // Only the first two texts are compared, the drug's name and its first section, which is
        // enough to tell the opened drug.
        return texts(follow(main, MainActivity.class)).subList(0, 2).toString();
    }

    /** The launcher's path: TopStackActivity as Splash starts it, then MainActivity. */
    private static MainActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopStackActivity.class);
        // The flag is set as Splash sets it before TopStackActivity, which then starts
        // MainActivity.
        AbstractSplashActivity.putCloseQuestionFlag(intent);
        return follow(start(TopStackActivity.class, intent), MainActivity.class);
    }
}
