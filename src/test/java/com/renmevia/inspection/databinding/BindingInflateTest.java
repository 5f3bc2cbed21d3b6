/*
 * Finds every binding class by listing the package's class directory beside ActivityMainUiBinding.
 * It inflates each one with an activity's inflater and walks the public fields of the result
 * recursively. Failures are collected instead of thrown, so one run reports every broken binding.
 */
package com.renmevia.inspection.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Each checked-in binding inflates its layout under the app theme and finds every view it binds,
 * with the view type it casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get().getLayoutInflater();
        // The class is resolved through its resource URL to a file, so this works only when
        // classes load from a directory; list() returns null for anything that is not a directory.
        String[] names = new File(ActivityMainUiBinding.class.getResource("ActivityMainUiBinding.class").toURI()).getParentFile().list();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : names) {
            // Only files whose names end in Binding.class are counted and loaded.
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            count++;
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            try {
                // inflate is static, so it is invoked with a null target.
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                checkFields(binding, type.getSimpleName(), failures);
            } catch (java.lang.reflect.InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // Pinning the count at 68 makes an added or removed binding, or a listing that found none,
        // fail here.
        assertEquals(68, count);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /** Every public field is a non-null view, or an include's binding whose fields are views too. */
    private static void checkFields(ViewBinding binding, String path, List<String> failures) throws IllegalAccessException {
        if (binding.getRoot() == null) {
            failures.add(path + ": no root");
        }
        for (Field field : binding.getClass().getFields()) {
            // Static fields are skipped because they belong to no inflated instance.
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // A null value is neither a ViewBinding nor a View, so a view that failed to bind is
            // reported as "is null".
            Object value = field.get(binding);
            if (value instanceof ViewBinding) {
                // The path grows with each field name, as in Outer.include.view, so a failure
                // inside an include names its full route.
                checkFields((ViewBinding) value, path + "." + field.getName(), failures);
            } else if (!(value instanceof View)) {
                failures.add(path + "." + field.getName() + " is " + value);
            }
        }
    }
}
