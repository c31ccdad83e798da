package com.tellalio.android.argus.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** Every layout that the build links inflates through its binding class, under the app's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AllLayoutsInflateTest {

    private static final String[] PACKAGES = {"com.tellalio.android.argus.databinding",
            "com.tellalio.android.argus.core.databinding", "com.tellalio.android.argus.exercises.databinding"};

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String pkg : PACKAGES) {
            String[] names = new File("target/classes/" + pkg.replace('.', '/')).list();
            for (String name : names == null ? new String[0] : names) {
                if (!name.endsWith("Binding.class")) {
                    continue;
                }
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                if (!ViewBinding.class.isAssignableFrom(type)) {
                    continue;
                }
                try {
                    ViewBinding binding = inflate(type, inflater, new FrameLayout(context));
                    assertTrue(binding.getRoot() != null);
                    inflated++;
                } catch (Throwable t) {
                    Throwable cause = t.getCause() != null ? t.getCause() : t;
                    failures.add(type.getSimpleName() + ": " + cause);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue(inflated > 500);
    }

    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent) throws Exception {
        for (Method method : type.getMethods()) {
            if (method.getName().equals("inflate") && Modifier.isStatic(method.getModifiers())) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 1) {
                    return (ViewBinding) method.invoke(null, inflater);
                }
            }
        }
        return (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
    }
}
