/*
 * Describes the heart rate check-in detail screen: the PpgFragment section, a heart rate section,
 * a note and tags, in that order. It uses light dividers, half-alpha white icons and white note
 * and tag text, and it overrides the tag dialog text, tag label, tag format and edit-screen icon
 * with heart rate values.
 */
package com.tellalio.android.argus.check_ins.details.sections.descriptors;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.details.sections.fragments.PpgFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagFragment;

import java.util.Arrays;
import java.util.List;

public class HeartRateDetailDescriptor extends CheckInFragmentsDescriptor {

    public final static String NAME = "AZAggHeartRate";

    @Override
    protected List<String> getFragmentsTags() {
        // Arrays.asList returns a fixed-size list, so getFragments hands callers a list that
        // throws on add or remove, unlike the ArrayList the other descriptors build.
        return Arrays.asList(PpgFragment.TAG,
                "HeartRateFragment",
                "NoteFragment",
                TagFragment.TAG);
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
        return R.color.white_50_alpha;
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
    public int getTagDialogTextId() {
        return R.string.add_tags_fragment_information_heart_rate;
    }

    @Override
    public int getTagTextId() {
        return R.string.heart_rate_tagging;
    }

    @Override
    public int getTagTextFormatId() {
        return R.string.heart_rate_tagging_format;
    }

    @Override
    public String getTagEditScreenIconId() {
        return "HEART_FILLED";
    }
}
