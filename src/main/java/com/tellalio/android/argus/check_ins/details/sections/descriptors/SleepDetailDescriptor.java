/*
 * Describes the sleep check-in detail screen: a bar graph, a label with goal, header stats, a
 * details grid, a note and tags, in that order, with light dividers, half-alpha white icons and
 * white text. Besides colors and sleep tag strings, it supplies the stat elements for the header
 * and grid sections, built afresh on each call. wireFragments links the kept sections: the bar
 * graph reports layout updates to the label section and to itself, and the header stats hide their
 * divider.
 */
package com.tellalio.android.argus.check_ins.details.sections.descriptors;

import android.view.View;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.check_ins.details.sections.fragments.BarGraphFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.CheckinDetailFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.DetailsGridFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.HeaderStatsFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.LabelWithGoalFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.StatElement;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagFragment;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.AlarmRingHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.AlarmSetHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.AwakeHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.DeepRemHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.LightSleepHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.SnoozedHandler;

import java.util.ArrayList;
import java.util.List;

public class SleepDetailDescriptor extends CheckInFragmentsDescriptor {

    public final static String NAME = "AZAggSleep";

    @Override
    protected List<String> getFragmentsTags() {
        List<String> fragments = new ArrayList<>();
        fragments.add(BarGraphFragment.TAG);
        fragments.add("LabelWithGoalFragment");
        fragments.add(HeaderStatsFragment.TAG);
        fragments.add(DetailsGridFragment.TAG);
        fragments.add("NoteFragment");
        fragments.add(TagFragment.TAG);
        return fragments;
    }

    @Override
    public int getTagDialogTextId() {
        return R.string.add_tags_fragment_information_sleep;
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
    public ArrayList<StatElement> getHeaderStatsElements(){
        // Three header stats in display order: bed time, rise time and efficiency.
        return statElements();
    }

    @Override
    public ArrayList<StatElement> getDetailGridStatsElements(){
        return getDetailGridElement();
    }

    @Override
    public int getTagTextId() {
        return R.string.sleep_tagging;
    }

    @Override
    public int getTagTextFormatId() {
        return R.string.sleep_tagging_format;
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

    /**
     * A new list on each call means a caller that modifies the result cannot change what later
     * calls return.
     */
    private ArrayList<StatElement>  statElements(){
        ArrayList<StatElement> list = new ArrayList<>();
        list.add(new StatElement("start", "Bed time","sleeptime",""));
        list.add(new StatElement("end", "Rise time","sleeptime",""));
        list.add(new StatElement("efficiency", "Efficiency","percent",""));
        return list;
    }

    /**
     * Grid cells are identified only by each handler's TAG, in the order AlarmRingHandler,
     * AwakeHandler, AlarmSetHandler, LightSleepHandler, SnoozedHandler, DeepRemHandler.
     */
    private ArrayList<StatElement>  getDetailGridElement(){
        ArrayList<StatElement> statElements = new ArrayList<>();

        statElements.add(new StatElement(AlarmRingHandler.TAG));
        statElements.add(new StatElement(AwakeHandler.TAG));
        statElements.add(new StatElement(AlarmSetHandler.TAG));
        statElements.add(new StatElement(LightSleepHandler.TAG));
        statElements.add(new StatElement(SnoozedHandler.TAG));
        statElements.add(new StatElement(DeepRemHandler.TAG));
        return statElements;
    }

    @Override
    public String getTagEditScreenIconId() {
        return "not_my_bed";
    }

    @Override
    public void wireFragments() {
        // getFragment returns null for an unregistered tag, and instanceof is false for null, so
        // wiring is skipped unless both sections resolved to the expected types.
        final CheckinDetailFragment barFragmentObj = getFragment(BarGraphFragment.TAG);
        final CheckinDetailFragment labelWithGoalObj = getFragment("LabelWithGoalFragment");

        if(barFragmentObj instanceof BarGraphFragment && labelWithGoalObj instanceof LabelWithGoalFragment) {
            final BarGraphFragment barFragment = (BarGraphFragment)barFragmentObj;
            final LabelWithGoalFragment labelWithGoalFragment = (LabelWithGoalFragment)labelWithGoalObj;

            // Clearing first means calling wireFragments again does not register the same
            // listeners twice.
            barFragment.clearUpdateLayoutListeners();
            barFragment.addUpdateLayoutListener(labelWithGoalFragment);
            // The bar graph also listens to its own layout updates, registered after the label
            // section.
            barFragment.addUpdateLayoutListener( barFragment );
        }

        final CheckinDetailFragment headerFragmentObj = getFragment(HeaderStatsFragment.TAG);
        // If the header section is missing or of another type, its divider is left unchanged.
        if(headerFragmentObj instanceof HeaderStatsFragment){
            final HeaderStatsFragment headerStatsFragment = (HeaderStatsFragment)headerFragmentObj;
            headerStatsFragment.setDividerVisibility(View.GONE);
        }

    }
}
