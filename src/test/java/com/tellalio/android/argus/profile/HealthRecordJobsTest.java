/*
 * Opens HealthRecordActivity through its full Robolectric lifecycle and checks that the toolbar
 * title is the health_records string and that the record list view is on screen.
 */
package com.tellalio.android.argus.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.profile.HealthRecord.HealthRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Health records: the screen that lists the saved questionnaire answers. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordJobsTest {

    @Test
    public void theHealthRecordsScreenOpensWithItsList() {
        // setup() runs the whole start-up sequence up to a visible window, which isShown() below
        // needs.
        Activity records = Robolectric.buildActivity(HealthRecordActivity.class).setup().get();

        TextView title = records.findViewById(R.id.toolbar_text_view_title);
        assertEquals(records.getString(R.string.health_records), title.getText().toString());
        // isShown() is true only when the view and all its ancestors are visible in an attached
        // window.
        assertTrue(records.findViewById(R.id.healthRecordView).isShown());
    }
}
