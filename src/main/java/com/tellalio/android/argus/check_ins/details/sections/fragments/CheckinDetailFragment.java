package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.graphics.Color;
import android.os.Bundle;

import com.tellalio.android.argus.api.model.APIObjectUtils;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.ICheckInChangedListener;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.CheckInFragmentsDescriptor;
import com.tellalio.android.argus.utils.framework.DisposableFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of the check-in detail screen. The check-ins it shows travel in its arguments under
 * {@link #CHECKINS_KEY}; {@link CheckInFragmentsDescriptor#fillData} puts them there.
 */
public abstract class CheckinDetailFragment extends DisposableFragment
        implements CheckInFragmentsDescriptor.SendNewData {

    public static final String CHECKINS_KEY = "CHECKINS_KEY";

    /** Whether and where the user may edit what this section shows. */
    public enum Editability {
        NONE,
        INLINE_OR_COMPLETION,
        FROM_COMPLETION_ONLY
    }

    private ICheckInChangedListener onCheckInChanged;

    /** Arguments holding the given check-ins. */
    public static Bundle createArgs(List<? extends ICheckIn> checkIns) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(CHECKINS_KEY, new ArrayList<ICheckIn>(checkIns));
        return bundle;
    }

    /** The tag under which the section is registered in {@link CheckInDetailFragmentResolver}. */
    public abstract String getDetailFragmentTag();

    public abstract boolean shouldShowFragment();

    /**
     * Lets the section add its own values to the arguments before they are set; the check-ins are
     * already in the bundle.
     */
    public void fillData(Bundle bundle, CheckInFragmentsDescriptor detailDescriptor) {
    }

    /** The shown check-ins; empty before arguments are set. */
    public ArrayList<ICheckIn> getCheckIns() {
        Bundle arguments = getArguments();
        ArrayList<ICheckIn> checkIns = arguments != null ? arguments.<ICheckIn>getParcelableArrayList(CHECKINS_KEY) : null;
        return checkIns != null ? checkIns : new ArrayList<>();
    }

    public ICheckIn getOldestCheckIn() {
        ArrayList<ICheckIn> checkIns = getCheckIns();
        return checkIns.isEmpty() ? null : APIObjectUtils.getOldestCheckIn(checkIns);
    }

    /** Definition of the oldest check-in's activity, or null. */
    public ActivityDefinition getActivityDefinition() {
        ICheckIn checkIn = getOldestCheckIn();
        return checkIn == null ? null
                : ActivityDefinitionsProvider.getInstance().getActivityForType(checkIn.getType(), checkIn.getSubtype());
    }

    /** Replaces the shown check-ins; sections that show them redraw by overriding this. */
    @Override
    public void refresh(List<ICheckIn> checkIns) {
        if (checkIns != null && getArguments() != null && !isStateSaved()) {
            getArguments().putParcelableArrayList(CHECKINS_KEY, new ArrayList<>(checkIns));
        }
    }

    @Override
    public void attachCallback(ICheckInChangedListener callback) {
        onCheckInChanged = callback;
    }

    public ICheckInChangedListener getOnCheckInChanged() {
        return onCheckInChanged;
    }

    public int getBackgroundColor() {
        return Color.WHITE;
    }

    public Editability getEditability() {
        return Editability.NONE;
    }

    public boolean isScrollable() {
        return true;
    }

    /** True when the detail screen's floating button sits on this section. */
    public boolean isFabAttached() {
        return false;
    }

    public boolean isAlignedToSecondLine() {
        return false;
    }
}
