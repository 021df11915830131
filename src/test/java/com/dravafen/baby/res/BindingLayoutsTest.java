/*
 * Finds every compiled view binding class on the test class path and inflates each one through its
 * static inflate method with an app-themed inflater. The root cause of each failure is collected,
 * so a single assertion reports all broken layouts together with how many opened. bindingClasses
 * gathers directory roots from the class path and from R's location, and collect walks each root
 * recursively for databinding classes.
 */
package com.dravafen.baby.res;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.dravafen.baby.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Every view binding class in the build opens its layout and finds each view it binds, as the type it casts to. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // Fresco's views need it set up, as the app does at start
        com.dravafen.baby.utils.FrescoManager.Companion.initFresco(RuntimeEnvironment.getApplication());
        // Wrapping the application in AppTheme lets theme attributes used by the layouts resolve
        // during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int opened = 0;
        for (String name : bindingClasses()) {
            // Passing false loads each class without running its static initializers.
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            // Only concrete ViewBinding implementations are inflated; any other class matched by
            // name is skipped.
            if (!ViewBinding.class.isAssignableFrom(type) || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) continue;
            try {
                try {
                    // Bindings for ordinary layouts offer a one-argument inflate; a binding for a
                    // merge root has only the form that takes a parent, which the catch falls back
                    // to.
                    Method inflate = type.getMethod("inflate", LayoutInflater.class);
                    inflate.invoke(null, inflater);
                } catch (NoSuchMethodException mergeRoot) {
                    // a <merge> layout goes into the parent it is given
                    Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    inflate.invoke(null, inflater, new FrameLayout(context));
                }
                opened++;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null && cause.getCause() != cause) cause = cause.getCause();
                failures.add(type.getSimpleName() + ": " + cause);
            }
        }
        // The message lists one failure per line followed by the count that opened, so a single
        // run shows every broken layout.
        assertEquals(String.join("\n", failures) + "\n(" + opened + " opened)", 0, failures.size());
    }

    /**
     * The compiled classes named like …/databinding/*Binding.class: in the folder that holds R
     * (surefire may hand the JVM a manifest-only jar, so java.class.path alone can miss it).
     */
    private static List<String> bindingClasses() throws Exception {
        Set<File> roots = new LinkedHashSet<>();
        // The surefire property wins when it is set; otherwise the plain JVM class path is used.
        String path = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        for (String entry : path.split(File.pathSeparator)) roots.add(new File(entry));
        // Climbing four parents from com/dravafen/baby/R.class reaches the root folder:
        // …/classes/com/dravafen/baby/R.class leads to …/classes. This only applies when R is a
        // plain file, not an entry inside a jar.
        URL r = BindingLayoutsTest.class.getClassLoader().getResource("com/dravafen/baby/R.class");
        if (r != null && "file".equals(r.getProtocol())) {
            roots.add(new File(r.toURI()).getParentFile().getParentFile().getParentFile().getParentFile());
        }
        List<String> names = new ArrayList<>();
        for (File root : roots) {
            // Roots that are not directories, such as jars, are skipped.
            if (root.isDirectory()) collect(root, root, names);
        }
        // A class found under overlapping roots would appear twice; the LinkedHashSet drops
        // repeats while keeping the order they were found in.
        return new ArrayList<>(new LinkedHashSet<>(names));
    }

    private static void collect(File root, File dir, List<String> names) {
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable directory, which is then skipped.
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, names);
            } else if (f.getName().endsWith("Binding.class") && !f.getName().contains("$")
                    && f.getParentFile().getName().equals("databinding")) {
                // The path relative to the root becomes a class name:
                // com/dravafen/baby/databinding/FooBinding.class turns into
                // com.dravafen.baby.databinding.FooBinding.
                String path = root.toURI().relativize(f.toURI()).getPath();
                names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
            }
        }
    }
}
