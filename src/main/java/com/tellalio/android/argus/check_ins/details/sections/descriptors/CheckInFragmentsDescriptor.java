/*
 * Base for per-type check-in detail screens: a subclass lists its section tags in order, and the
 * constructor resolves each tag to a CheckinDetailFragment, dropping tags the resolver does not
 * know. fillData gives every kept section the check-in list. The query methods scan the kept list
 * for visibility, scrolling, floating button and editability flags. Subclasses also supply color,
 * string and icon ids and may link sections in wireFragments; clear empties the list.
 */
package com.tellalio.android.argus.check_ins.details.sections.descriptors;

import android.graphics.Color;
import android.os.Bundle;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.check_ins.ICheckInChangedListener;
import com.tellalio.android.argus.check_ins.details.sections.fragments.CheckInDetailFragmentResolver;
import com.tellalio.android.argus.check_ins.details.sections.fragments.CheckinDetailFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.StatElement;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides description check in fragments, their order and data
 */
public abstract class CheckInFragmentsDescriptor {

    private static final String LOG_TAG = CheckInFragmentsDescriptor.class.getSimpleName();
    private final CheckInDetailFragmentResolver resolver;
    public String tagToSelect;

    public interface SendNewData {
        void refresh(List<ICheckIn> checkInList);

        void attachCallback(ICheckInChangedListener callback);
    }

    private ArrayList<CheckinDetailFragment> fragments = new ArrayList<>();

    protected abstract List<String> getFragmentsTags();

    public abstract String getName();

    public static final int NON_SCROLLABLE_POSITION = -1;

    /**
     * getFragmentsTags runs here, before any subclass constructor body, so an override must build
     * its list without subclass instance fields; the overrides here use constants only.
     */
    public CheckInFragmentsDescriptor() {
        final List<String> fragmentTags = getFragmentsTags();
        resolver = CheckInDetailFragmentResolver.newInstance();
        for (String tag : fragmentTags) {
            final CheckinDetailFragment checkInDetailFragment = resolver.get(tag);
            // Unregistered tags are skipped.
            if (checkInDetailFragment == null) {
                Log.d(getClass().getSimpleName(), "CheckInDetailFragment is not registered! Missing: " + tag);
                continue;
            }
            fragments.add(checkInDetailFragment);
        }
    }

    /**
     * Returns tag names, not resolved fragments, rebuilt on each call, so unregistered tags are
     * still included.
     */
    public List<String> getFragments() {
        return getFragmentsTags();
    }

    public final void fillData(final ArrayList<ICheckIn> checkIns) {
        for (CheckinDetailFragment fragment : fragments) {
            // Each section gets its own Bundle under CHECKINS_KEY, and its fillData sees that
            // bundle before it becomes the section's arguments.
            Bundle data = new Bundle();
            data.putParcelableArrayList("CHECKINS_KEY", checkIns);
            fragment.fillData(data, this);
            fragment.setArguments(data);
        }
    }

    public List<CheckinDetailFragment> getFragmentList() {
        return fragments;
    }

    public boolean isScrollingEnabled(){
        return true;
    }

    /**
     * The last kept section decides the root color; for example a list ending in the tag section
     * returns that section's color, and an empty list returns white.
     */
    public final int getRootBackgroundColor() {
        if (fragments == null || fragments.isEmpty()) {
            return Color.WHITE;
        } else {
            return fragments.get(fragments.size() - 1).getBackgroundColor();
        }
    }

    public boolean isSocialAvailable() {
        return true;
    }

    /**
     * True only when the first section's oldest check-in belongs to the current user and at least
     * one section is editable only from the completion screen.
     */
    public boolean isEditableFromCompletionScreen() {
        if (fragments == null) {
            Log.w(LOG_TAG, "isEditableFromCompletionScreen: fragments are null!");
            return false;
        }
        if (!isCurrentUser()) {
            Log.d(LOG_TAG, "isEditableFromCompletionScreen: is not current user");
            return false;
        }
        for (final CheckinDetailFragment fragment: fragments) {
            if (fragment.getEditability() == CheckinDetailFragment.Editability.FROM_COMPLETION_ONLY) {
                return true;
            }
        }
        Log.d(LOG_TAG, "isEditableFromCompletionScreen: not found");
        return false;
    }

    private boolean isCurrentUser() {
        if (!fragments.isEmpty()) {
            return isCurrentUser(fragments.get(0).getOldestCheckIn());
        }
        return false;
    }

    /**
     * A null check-in gives false, and one with no id counts as the user's own. Otherwise a
     * session must exist whose non-empty user id equals the check-in's user id; for example
     * session id "42" with check-in user id "42" gives true, and "43" gives false.
     */
    public static boolean isCurrentUser(final ICheckIn checkIn) {
        if (checkIn != null) {
            // Just in case local check-in is passed.
            if (checkIn.getId() == null) {
                return true;
            }
            final Session session = SessionController.getDefaultSession();
            if (session == null) {
                return false;
            }
            // Check-in belongs to the logged in user.
            if (!TextUtils.isEmpty(session.getUserId()) && session.getUserId().equals(checkIn.getUserId())) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasNonScrollableFragments() {
        if (fragments == null) {
            return false;
        }
        for (final CheckinDetailFragment fragment: fragments) {
            if (fragment.shouldShowFragment()&& !fragment.isScrollable()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isAlignedToSecondLine(){
        if (fragments == null) {
            return false;
        }
        for (final CheckinDetailFragment fragment: fragments) {
            if (fragment.shouldShowFragment()&& fragment.isAlignedToSecondLine()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The index is within the kept list, not the tag list: with tags A, B and C, where B is
     * unregistered and C is the first visible section with the button, the result is 1. -1 means
     * no visible section has it.
     */
    public final int shareFloatingActionButtonPosition() {
        if (fragments == null) {
            return NON_SCROLLABLE_POSITION;
        }
        for (int position = 0; position < fragments.size(); position++) {
            final CheckinDetailFragment fragment = fragments.get(position);
            if (fragment.shouldShowFragment()&& fragment.isFabAttached()) {
                return position;
            }
        }
        return NON_SCROLLABLE_POSITION;

    }

    /**
     * The five color ids default to transparent; the blood glucose, blood pressure, food,
     * continuous glucose, heart rate and sleep descriptors each override all five.
     */
    public int getDividerColorId() {
        return R.color.transparent;
    }

    public int getLeftIconColorId() {
        return R.color.transparent;
    }

    public int getOvalAndTagColorId() {
        return R.color.transparent;
    }

    public int getTagTextColorId() {
        return R.color.transparent;
    }

    public int getNoteTextColorId() {
        return R.color.transparent;
    }

    public ArrayList<StatElement> getHeaderStatsElements(){
        return new ArrayList<>();
    }

    public ArrayList<StatElement> getCheckInDetailsStatsElements(){
        return new ArrayList<>();
    }

    public ArrayList<StatElement> getDetailGridStatsElements(){
        return new ArrayList<>();
    }
    /**
     * Tag strings and the edit-screen icon default to the food values, which any subclass that
     * does not override them inherits.
     */
    public int getTagDialogTextId() {
        return R.string.add_tags_fragment_information_food;
    }

    public int getTagTextFormatId() {
        return R.string.food_tagging_format;
    }

    public int getTagTextId() {
        return R.string.food_tagging;
    }

    public String getTagEditScreenIconId() {
        return "ate_late";
    }

    public int getDetailGridElementNameColorId(){
        return R.color.white;
    }

    public int getDetailGridElementValueColorId(){
        return R.color.grey_colortxt;
    }

    /**
     * Linear search by each section's own tag; it returns null when none matches, and tag must not
     * be null, since equals is called on it.
     */
    public CheckinDetailFragment getFragment(String tag){
        for(CheckinDetailFragment fragment : fragments){
            if(tag.equals(fragment.getDetailFragmentTag())){
                return fragment;
            }
        }

        return null;
    }

    /**
     * Does nothing by default; SleepDetailDescriptor overrides it to link its sections.
     */
    public void wireFragments() {}

    /**
     * Afterwards the root color is white, the button position is -1 and the boolean queries return
     * false.
     */
    public void clear() {
        fragments.clear();
    }
}
