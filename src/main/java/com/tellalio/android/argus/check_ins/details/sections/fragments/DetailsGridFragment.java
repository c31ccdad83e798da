/*
 * Sleep detail cells chosen by the descriptor. fillData stores the descriptor's grid elements in
 * the arguments. gridElements matches each stored element's handler tag against the fixed handlers
 * and keeps the caption and value of every match that supports the check-ins. onCreateView stacks
 * one cell for each result vertically, and shouldShowFragment hides the section when the list is
 * empty.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.CheckInFragmentsDescriptor;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.AlarmRingHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.AlarmSetHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.AwakeHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.DeepRemHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.GridElement;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.GridElementHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.LightSleepHandler;
import com.tellalio.android.argus.check_ins.details.sections.sleeptime.SnoozedHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of sleep details; each cell comes from the handler named by the descriptor's elements and
 * is shown only when the check-ins hold its value.
 */
public class DetailsGridFragment extends CheckinDetailFragment {

    public static final String TAG = "DetailsGridFragment";
    /**
     * Argument key for the descriptor's elements, kept in the same bundle as the check-ins under
     * CHECKINS_KEY.
     */
    private static final String GRID_ELEMENTS_KEY = "DETAIL_GRID_ELEMENTS_KEY";

    /**
     * Built once for the class and shared by every instance; they are matched to elements by
     * getName.
     */
    private static final GridElementHandler[] HANDLERS = {
            new AlarmRingHandler(), new AwakeHandler(), new AlarmSetHandler(),
            new LightSleepHandler(), new SnoozedHandler(), new DeepRemHandler()
    };

    @Override
    public void fillData(Bundle bundle, CheckInFragmentsDescriptor detailDescriptor) {
        // Runs before the arguments are set, so gridElements later reads what is stored here.
        bundle.putParcelableArrayList(GRID_ELEMENTS_KEY, detailDescriptor.getDetailGridStatsElements());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Cells follow the order of the descriptor's elements.
        for (GridElement element : gridElements()) {
            View cell = inflater.inflate(R.layout.element_details_grid, root, false);
            ((TextView) cell.findViewById(R.id.element_details_grid_title)).setText(element.getName());
            ((TextView) cell.findViewById(R.id.element_details_grid_value)).setText(element.getValue());
            root.addView(cell);
        }
        return root;
    }

    private List<GridElement> gridElements() {
        List<GridElement> result = new ArrayList<>();
        ArrayList<StatElement> elements = getArguments() != null
                ? getArguments().<StatElement>getParcelableArrayList(GRID_ELEMENTS_KEY) : null;
        List<ICheckIn> checkIns = getCheckIns();
        // Without stored elements, for example when fillData never ran, the grid is empty.
        if (elements == null) {
            return result;
        }
        for (StatElement element : elements) {
            // Every handler is checked for each element, so handlers sharing one name would each
            // add a cell for the same element.
            for (GridElementHandler handler : HANDLERS) {
                // An element whose handler tag matches no handler, or whose handler does not
                // support these check-ins, adds nothing.
                if (handler.getName().equals(element.getHandlerTag()) && handler.isSupported(checkIns)) {
                    result.add(handler.getCaptionAndValue(checkIns));
                }
            }
        }
        return result;
    }

    @Override
    public String getDetailFragmentTag() {
        return TAG;
    }

    @Override
    public boolean shouldShowFragment() {
        // Builds the whole list again, calling the handlers once more, only to learn whether any
        // cell would show.
        return !gridElements().isEmpty();
    }
}
