/*
 * Describes the blood pressure check-in detail screen, laid out like the blood glucose one: a
 * pressure section, a note and tags, in that order, with light dividers and white icons and text.
 * Both tag strings use Add_tagging. The tag dialog text and edit-screen icon are the base class
 * food defaults.
 */
package com.tellalio.android.argus.check_ins.details.sections.descriptors;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagFragment;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureDetailDescriptor extends CheckInFragmentsDescriptor {
    public final static String NAME = "AZAggBloodPressure";

    @Override
    protected List<String> getFragmentsTags() {
        List<String> fragments = new ArrayList<>();
        fragments.add("BloodPressureFragment");
        fragments.add("NoteFragment");
        // As the last section, the tag section's background becomes the root background color when
        // it resolves.
        fragments.add(TagFragment.TAG);
        return fragments;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getDividerColorId() {
        return R.color.divider_light;
    }

    @Override
    public int getLeftIconColorId() {
        return R.color.white;
    }

    @Override
    public int getNoteTextColorId() {
        return R.color.white;
    }

    @Override
    public int getOvalAndTagColorId() {
        return R.color.white;
    }

    @Override
    public int getTagTextColorId() {
        return R.color.white;
    }

    @Override
    public int getTagTextId() {
        return R.string.Add_tagging;
    }

    @Override
    public int getTagTextFormatId() {
        return R.string.Add_tagging;
    }
}
