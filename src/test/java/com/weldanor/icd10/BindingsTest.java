/*
 * Finds every view binding class by listing the binding sources' folder and inflates each through
 * its static inflate method. Each public, non-static View field must then be set and must be the
 * very view the root finds under that view's id.
 */
package com.weldanor.icd10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Each view binding inflates its layout and binds every view it names. */
public class BindingsTest extends AppTest {

    @Test
    public void everyBindingBindsItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The relative path is resolved against the working directory, so the test must run from
        // the module's folder.
        String[] files = new File("src/main/java/com/weldanor/icd10/databinding").list();
        // The fixed count breaks the test whenever a binding is added or removed, so it must
        // change with them.
        assertEquals(18, files.length);
        for (String file : files) {
            Class<?> type = Class.forName("com.weldanor.icd10.databinding." + file.replace(".java", ""));
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            View root = binding.getRoot();
            assertNotNull(file, root);
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) continue;
                View view = (View) field.get(binding);
                assertNotNull(file + " " + field.getName(), view);
                // assertSame requires findViewById to return that very object, which it does not
                // when another view with the same id comes first in the tree.
                assertSame(file + " " + field.getName(), view, root.findViewById(view.getId()));
            }
        }
    }
}
