/*
 * Describes the continuous glucose check-in detail screen: a graph, a stats section, a note and
 * tags, in that order, with light dividers and white icons and text. The graph's tag comes from
 * the GlucoseContinuousGraphFragment companion. Both tag strings use Add_tagging, while the tag
 * dialog text and edit-screen icon come from the base class food defaults.
 */
package com.tellalio.android.argus.check_ins.details.sections.descriptors;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.details.sections.fragments.GlucoseContinuousGraphFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagFragment;

import java.util.ArrayList;
import java.util.List;

public class GlucoseContinuousDetailDescriptor extends CheckInFragmentsDescriptor {
    public final static String NAME = "AZAggBloodGlucoseContinuous";

    @Override
    protected List<String> getFragmentsTags() {
        List<String> fragments = new ArrayList<>();
        fragments.add(GlucoseContinuousGraphFragment.Companion.getTAG());
        fragments.add("GlucoseContinuousStatsFragment");
        fragments.add("NoteFragment");
        // With the tag section last, its background becomes the screen's root background color
        // when it resolves.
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
