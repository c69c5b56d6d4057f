/*
 * Drives the app from a launcher intent through the activities it starts, checks the main screen's
 * texts, and renders that screen off-screen to a PNG. The start, follow and texts helpers come
 * from AppTest, and each follow step picks up the activity the previous one started. Native
 * graphics mode lets drawing produce real pixels.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weldanor.icd10.new_api.MainActivity;
import com.weldanor.icd10.new_api.TopStackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the launcher starts Splash; each started activity is followed
 * until MainActivity shows the top-level ICD-10 codes; its texts are printed and its picture saved.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTest {

    @Test
    public void launcherReachesTheIcd10Section() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.weldanor.icd10", Splash.class.getName());
        Splash splash = start(Splash.class, launcher);
        // Waits until Splash finishes itself before looking for the activity it started.
        await(splash::isFinishing);
        TopStackActivity top = follow(splash, TopStackActivity.class);
        MainActivity main = follow(top, MainActivity.class);

        List<String> texts = texts(main);
        System.out.println("MainActivity shows: " + texts);
        // The message is the whole text list, so a failure shows what the screen actually held.
        assertTrue(texts.toString(), texts.contains("E") && texts.contains("I") && texts.contains("J"));

        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Measuring and laying out at exactly 480x800 gives the view a size matching the bitmap;
        // unlaid views may draw nothing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or opening the stream throws.
        File file = new File("target/main-activity.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }
}
