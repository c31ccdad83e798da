package com.tellalio.android.argus;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import com.tellalio.android.argus.core.databinding.CircleProgressLegendLabelsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline: a binding of the first commit inflates its linked layout and finds its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    @Test
    public void bindingInflatesItsLayoutAndReadsItsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        CircleProgressLegendLabelsBinding binding = CircleProgressLegendLabelsBinding.inflate(inflater);

        binding.labelTop.setText("120");
        binding.labelBottom.setText("kcal");

        assertEquals("120", binding.labelTop.getText().toString());
        assertEquals("kcal", binding.labelBottom.getText().toString());
    }
}
