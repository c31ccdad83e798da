/*
 * Inflates the completion body-weight layout through its view binding from the application's
 * LayoutInflater, with no activity, and checks that its custom views show what the code sets: text
 * with a typeface, an icon key turned into the icon map's text, and a group where checking one
 * button unchecks the other.
 */
package com.tellalio.android.argus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.databinding.CompletionBodyweightFragmentBinding;
import com.tellalio.android.argus.main_menu.ArgusIconMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The completion screen's layout with the typeface, icon-font and checkable-group views the code drives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {

    /**
     * A field initializer, so each test gets freshly inflated views from the new instance JUnit
     * makes for it.
     */
    private final CompletionBodyweightFragmentBinding binding =
            CompletionBodyweightFragmentBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));

    @Test
    public void typefaceTextAndIconViewsShowWhatTheCodeSets() {
        binding.fragmentNoteWithPhotoTextview.setText("Felt strong today");
        binding.toolbarAcceptButton.setArgusIconMapKey("HEART");

        assertEquals("Felt strong today", binding.fragmentNoteWithPhotoTextview.getText().toString());
        assertNotNull(binding.fragmentNoteWithPhotoTextview.getTypeface());
        assertEquals(ArgusIconMap.getInstance().get("HEART"), binding.toolbarAcceptButton.getText().toString());
        // Keeps the equality above from passing when the map gives an empty text for the key.
        assertFalse(binding.toolbarAcceptButton.getText().toString().isEmpty());
    }

    @Test
    public void checkingOneButtonOfTheGroupUnchecksTheOther() {
        // Public is checked first, so the assertions show that checking private cleared it.
        binding.completionFragmentButtons.check(R.id.completion_fragment_private_settings_public);
        binding.completionFragmentButtons.check(R.id.completion_fragment_private_settings_private);

        assertTrue(binding.completionFragmentPrivateSettingsPrivate.isChecked());
        assertFalse(binding.completionFragmentPrivateSettingsPublic.isChecked());
    }
}
