/*
 * Describes the meal check-in detail screen: a non-scrollable photo, a header, a note, tags and a
 * community section, in that order. It uses dark dividers, gray icon and oval colors and its own
 * tag and note text color. Its tag strings and edit-screen icon override the base class with the
 * same values the base class already returns.
 */
package com.tellalio.android.argus.check_ins.details.sections.descriptors;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagFragment;

import java.util.ArrayList;
import java.util.List;

public class FoodDetailDescriptor extends CheckInFragmentsDescriptor {

    public final static String NAME = "AZAggMeal";

    @Override
    protected List<String> getFragmentsTags() {
        List<String> fragments = new ArrayList<>();
        fragments.add("NonScrollablePhotoFragment");
        fragments.add("HeaderFragment");
        fragments.add("NoteFragment");
        fragments.add(TagFragment.TAG);
        // The community section is last, so when it is registered its background becomes the root
        // background color.
        fragments.add("CommunityFragment");
        return fragments;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getTagDialogTextId() {
        return R.string.add_tags_fragment_information_food;
    }

    @Override
    public int getDividerColorId() {
        return R.color.divider_dark;
    }

    @Override
    public int getLeftIconColorId() {
        return R.color.text_gray;
    }

    @Override
    public int getOvalAndTagColorId() {
        return R.color.text_gray;
    }

    @Override
    public int getTagTextColorId(){
        return R.color.food_details_tag_text_color;
    }

    @Override
    public int getNoteTextColorId() {
        return R.color.food_details_tag_text_color;
    }

    @Override
    public int getTagTextId() {
        return R.string.food_tagging;
    }

    @Override
    public int getTagTextFormatId() {
        return R.string.food_tagging_format;
    }

    @Override
    public String getTagEditScreenIconId() {
        return "ate_late";
    }
}
