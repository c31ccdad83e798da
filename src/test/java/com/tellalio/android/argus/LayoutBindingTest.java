package com.tellalio.android.argus;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The resource pipeline: every binding class of the app inflates its linked layout in an activity of the app's theme
 * and finds each view that it binds (the binding throws when an id or a view class doesn't match).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : bindingClasses()) {
            Class<?> type = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(type) || Modifier.isInterface(type.getModifiers())) {
                continue;
            }
            try {
                // A new activity's inflater each time, which also creates the fragments that layouts hold.
                AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
                inflate(type, activity.getLayoutInflater());
                inflated++;
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(type.getSimpleName() + ": " + cause + " at " + cause.getStackTrace()[0]);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        System.out.println(inflated + " layouts inflated through their bindings");
    }

    private static void inflate(Class<?> type, LayoutInflater inflater) throws Exception {
        try {
            Method inflate = type.getMethod("inflate", LayoutInflater.class);
            inflate.invoke(null, inflater);
        } catch (NoSuchMethodException mergeRoot) {
            // A <merge> layout inflates into its parent.
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
    }

    private static List<String> bindingClasses() throws Exception {
        Path classes = new File("target/classes").toPath();
        try (Stream<Path> files = Files.walk(classes.resolve("com/tellalio"))) {
            return files.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.matches(".*/databinding/\\w+Binding\\.class"))
                    .map(p -> p.replace('/', '.').replaceAll("\\.class$", ""))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }
}
