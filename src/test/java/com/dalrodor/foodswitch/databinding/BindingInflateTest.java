/*
 * Inflates every generated view-binding class and collects the failures, so that one assertion at
 * the end reports them all. It takes each source file name in the binding folder and loads the
 * class of the same name. Each class is then inflated by reflection into a FrameLayout of a fresh
 * activity.
 */
package com.dalrodor.foodswitch.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dalrodor.foodswitch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Inflates every layout through its binding class, so a missing required view or a wrong view type fails. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test runs from the module root;
        // each ".java" name without its extension is the binding class name.
        for (String file : new File("src/main/java/com/dalrodor/foodswitch/databinding").list()) {
            Class<?> binding = Class.forName("com.dalrodor.foodswitch.databinding." + file.replace(".java", ""));
            // a new host for each, as layouts that hold a <fragment> can't be inflated twice in one activity
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // The app theme is applied before inflating, so theme attributes that the layouts
            // reference resolve against it.
            activity.setTheme(R.style.AppTheme);
            LayoutInflater inflater = activity.getLayoutInflater();
            // The parent only supplies layout params, because the three-argument inflate is called
            // with attachToParent false.
            ViewGroup parent = new FrameLayout(activity);
            try {
                ViewBinding b;
                try {
                    // Bindings of layouts whose root is <merge> offer only inflate(inflater,
                    // parent), so a NoSuchMethodException switches to that form.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    b = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException mergeRoot) {
                    b = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, parent);
                }
                assertNotNull(b.getRoot());
            } catch (Exception e) {
                // Method.invoke wraps what inflation throws in an InvocationTargetException, so
                // the cause is recorded to name the real error.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(binding.getSimpleName() + ": " + cause);
            }
        }
        // The message lists each failure as "BindingName: cause".
        assertEquals("bindings that failed: " + failed, 0, failed.size());
    }
}
