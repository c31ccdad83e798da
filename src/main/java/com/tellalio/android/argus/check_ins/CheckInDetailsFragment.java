/*
 * Shows the detail sections of one check-in or a group of them. The check-ins either come in the
 * arguments or, when only an id or a type is given, are read from the local database on an IO
 * thread. show picks a section descriptor from the type of the group's oldest check-in, then sets
 * the title and background. It adds the descriptor's section fragments as children, into a
 * scrollable or a fixed container. Sections report changes through ICheckInChangedListener; the
 * changed check-ins go to the sync service, and the new list is written to the arguments and
 * pushed into every child section.
 */
package com.tellalio.android.argus.check_ins;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.APIObjectUtils;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.BloodGlucoseDetailDescriptor;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.BloodPressureDetailDescriptor;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.CheckInFragmentsDescriptor;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.FoodDetailDescriptor;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.GlucoseContinuousDetailDescriptor;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.HeartRateDetailDescriptor;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.SleepDetailDescriptor;
import com.tellalio.android.argus.check_ins.details.sections.fragments.CheckinDetailFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.HeaderStatsFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.StatElement;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.workouts.WorkoutExercisesListFragment;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.framework.DisposableFragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Detail screen of one check-in (or of a group of them): the sections that the descriptor of the
 * check-in type lists, stacked in a scroll view. Sections may change the check-in (e.g. its tags);
 * changes are saved through the sync service and shown at once.
 */
public class CheckInDetailsFragment extends DisposableFragment implements ICheckInChangedListener {

    private static final String LOG_TAG = "CheckInDetailsFragment";
    /**
     * CHECK_INS_KEY is also rewritten after a load and after each update, so the arguments always
     * hold the latest check-ins for a recreated fragment.
     */
    private static final String CHECK_INS_KEY = "CHECK_INS";
    private static final String ORIGIN_KEY = "ORIGIN";
    private static final String FROM_FB_KEY = "FROM_FB";
    private static final String TAG_TO_SELECT_KEY = "TAG_TO_SELECT";
    private static final String CUSTOM_PHOTO_KEY = "CUSTOM_PHOTO";
    private static final String TYPE_KEY = "TYPE";
    private static final String SUBTYPE_KEY = "SUBTYPE";
    private static final String CHECK_IN_ID_KEY = "CHECK_IN_ID";
    private static final String USER_ID_KEY = "USER_ID";

    /**
     * Replaced as a whole on every show and update, never changed in place.
     */
    private ArrayList<ICheckIn> checkIns = new ArrayList<>();
    /**
     * A new descriptor is built on each show.
     */
    private CheckInFragmentsDescriptor descriptor;
    private ViewGroup scrollableContainer;
    private ViewGroup notScrollableContainer;
    private TextView titleView;
    private View progress;

    public static CheckInDetailsFragment newInstance(ArrayList<ICheckIn> checkIns) {
        return create(checkIns, new Bundle());
    }

    /** Opened from the given flow (e.g. heart rate set-up). */
    public static CheckInDetailsFragment newInstance(ArrayList<ICheckIn> checkIns, String origin) {
        Bundle args = new Bundle();
        args.putString(ORIGIN_KEY, origin);
        return create(checkIns, args);
    }

    public static CheckInDetailsFragment newInstance(ArrayList<ICheckIn> checkIns, boolean fromFB) {
        Bundle args = new Bundle();
        args.putBoolean(FROM_FB_KEY, fromFB);
        return create(checkIns, args);
    }

    /** The tag is pre-selected when the tags dialog opens. */
    public static CheckInDetailsFragment newInstanceWithTag(ArrayList<ICheckIn> checkIns, String tagToSelect) {
        Bundle args = new Bundle();
        args.putString(TAG_TO_SELECT_KEY, tagToSelect);
        return create(checkIns, args);
    }

    /** The workout section offers to repeat the workout with this photo. */
    public static CheckInDetailsFragment newInstance(String customPhoto, ArrayList<ICheckIn> checkIns) {
        Bundle args = new Bundle();
        args.putString(CUSTOM_PHOTO_KEY, customPhoto);
        return create(checkIns, args);
    }

    /** Shows the stored check-in with this id (or remote id). */
    public static CheckInDetailsFragment newInstanceFrom(String type, String subtype, String checkInId, String userId, String origin) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putString(SUBTYPE_KEY, subtype);
        args.putString(CHECK_IN_ID_KEY, checkInId);
        args.putString(USER_ID_KEY, userId);
        args.putString(ORIGIN_KEY, origin);
        // No check-in list is put in, so onViewCreated takes the loading path.
        return create(null, args);
    }

    /** Shows the newest stored check-in of the type. */
    public static CheckInDetailsFragment newInstanceFrom(String type, String subtype, String userId, String origin) {
        // A null id makes loadCheckIns query by type and subtype instead.
        return newInstanceFrom(type, subtype, null, userId, origin);
    }

    /**
     * The check-ins go under CHECK_INS_KEY only when given. If that key is missing, onViewCreated
     * loads them.
     */
    private static CheckInDetailsFragment create(ArrayList<ICheckIn> checkIns, Bundle args) {
        if (checkIns != null) {
            args.putParcelableArrayList(CHECK_INS_KEY, checkIns);
        }
        CheckInDetailsFragment fragment = new CheckInDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sections take their check-in when their view is made: only then can they tell whether
        // they have something to show.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment fragment, @NonNull View view, @Nullable Bundle state) {
                // Sections with nothing to show are hidden, not removed, so shownSections still
                // finds them and refreshes reach them.
                if (fragment instanceof CheckinDetailFragment && !((CheckinDetailFragment) fragment).shouldShowFragment()) {
                    view.setVisibility(View.GONE);
                }
            }
        }, false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_check_in_details, container, false);
        scrollableContainer = root.findViewById(R.id.linear_layout_check_in_details_scrollable_fragments);
        notScrollableContainer = root.findViewById(R.id.linear_layout_check_in_details_not_scrollable_fragments);
        titleView = root.findViewById(R.id.activity_with_fragment_toolbar_textview);
        progress = root.findViewById(R.id.activity_with_fragment_progressbar);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        ArrayList<ICheckIn> given = args.getParcelableArrayList(CHECK_INS_KEY);
        if (given != null) {
            // Check-ins in the arguments may be the given ones or ones stored after an earlier
            // load. Sections are added only on a first creation. After recreation the child
            // manager has restored them, and show only attaches callbacks again.
            show(given, savedInstanceState == null);
        } else {
            // The progress view stays up until the load succeeds or fails.
            progress.setVisibility(View.VISIBLE);
            // The query blocks, so it runs on the IO scheduler; the result is handled on the main
            // thread, where views may be touched.
            disposeOnDestroy(Single.fromCallable(() -> loadCheckIns(args))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loaded -> {
                        progress.setVisibility(View.GONE);
                        // An empty result means no match by id, by remote id or by type, and the
                        // screen is closed.
                        if (loaded.isEmpty()) {
                            Log.w(LOG_TAG, "No check-in found for " + args);
                            backPress();
                        } else {
                            // Keeping the loaded list in the arguments lets a recreated fragment
                            // take the restore path instead of loading again.
                            args.putParcelableArrayList(CHECK_INS_KEY, loaded);
                            show(loaded, true);
                        }
                    }, error -> {
                        // A failed load also closes the screen rather than leaving it empty.
                        Log.e(LOG_TAG, "Could not load check-in!", error);
                        backPress();
                    }));
        }
    }

    /** Blocking: reads the check-in by id, or the newest of the type, from the local database. */
    private static ArrayList<ICheckIn> loadCheckIns(Bundle args) {
        ArrayList<ICheckIn> result = new ArrayList<>();
        CheckinsSyncServiceConnectionHelper helper = new CheckinsSyncServiceConnectionHelper(
                com.tellalio.android.argus.utils.AppContextProvider.getContext());
        try {
            // blockingGet waits on the calling thread for the bound sync service. That is why this
            // method only runs from the IO scheduler above.
            com.tellalio.android.argus.check_ins.sync.CheckInsSyncService service = helper.connect().blockingGet().first;
            String checkInId = args.getString(CHECK_IN_ID_KEY);
            // With an id, the local id is tried first. Without one, check-ins are queried by type
            // and subtype, and only the first row is used.
            CheckInsCursor cursor = checkInId != null
                    ? service.queryCheckInsByProperty("id", checkInId)
                    : service.queryCheckInsByType(args.getString(TYPE_KEY), args.getString(SUBTYPE_KEY));
            // An id with no local match is retried as a remote id, so a server-side id also finds
            // the check-in. A type query that finds nothing is not retried.
            if (cursor != null && cursor.getCount() == 0 && checkInId != null) {
                cursor.close();
                cursor = service.queryCheckInsByProperty("remoteid", checkInId);
            }
            if (cursor != null) {
                // Only the first row is read; if it yields null, the result stays empty and the
                // caller closes the screen.
                CheckIn checkIn = cursor.getObjectAtPosition(0);
                if (checkIn != null) {
                    result.add(checkIn);
                }
                cursor.close();
            }
        } finally {
            // Unbinding sits in finally, so the service connection is released even when
            // connecting or querying throws.
            helper.unbindService();
        }
        return result;
    }

    private void show(ArrayList<ICheckIn> newCheckIns, boolean addFragments) {
        checkIns = newCheckIns;
        // The descriptor, title and date all follow the one check-in that getOldestCheckIn returns
        // from the group.
        ICheckIn oldest = APIObjectUtils.getOldestCheckIn(checkIns);
        descriptor = descriptorFor(oldest);
        // Set on every show, before the descriptor fills its sections.
        descriptor.tagToSelect = requireArguments().getString(TAG_TO_SELECT_KEY);
        ActivityDefinition definition = ActivityDefinitionsProvider.getInstance()
                .getActivityForType(oldest.getType(), oldest.getSubtype());
        // The title falls back to the raw type when no definition, or no definition title, exists.
        // For example, "running" followed by the medium date.
        String title = definition != null && definition.getTitle() != null ? definition.getTitle() : oldest.getType();
        titleView.setText(title + " " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(oldest.getTimeStamp())));
        requireView().setBackgroundColor(descriptor.getRootBackgroundColor());

        // On restore the sections already exist, so they only get this fragment attached again as
        // their callback.
        if (!addFragments) {
            for (CheckinDetailFragment fragment : shownSections()) {
                fragment.attachCallback(this);
            }
            return;
        }
        // The descriptor is filled with the check-ins before its fragment list is read.
        descriptor.fillData(checkIns);
        String customPhoto = requireArguments().getString(CUSTOM_PHOTO_KEY);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (CheckinDetailFragment fragment : descriptor.getFragmentList()) {
            // The photo is put into every section that has arguments; the workout list reads it
            // under its own key.
            if (customPhoto != null && fragment.getArguments() != null) {
                fragment.getArguments().putString(WorkoutExercisesListFragment.CUSTOM_PHOTO, customPhoto);
            }
            fragment.attachCallback(this);
            // Each section picks its container: a scrollable section goes into the scroll view,
            // and the others go into the fixed layout.
            int containerId = fragment.isScrollable()
                    ? R.id.linear_layout_check_in_details_scrollable_fragments
                    : R.id.linear_layout_check_in_details_not_scrollable_fragments;
            transaction.add(containerId, fragment, fragment.getDetailFragmentTag());
        }
        // Runs after every section has been added to the transaction but before the commit.
        descriptor.wireFragments();
        // Committing now makes the sections exist at once. Allowing state loss lets this run from
        // the load callback even after the state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    private static CheckInFragmentsDescriptor descriptorFor(ICheckIn checkIn) {
        // The type is lower-cased, and a null type becomes empty and falls to default. For
        // example, "BloodGlucose" becomes "bloodglucose"; subtype and default checks stay
        // case-sensitive.
        String type = checkIn.getType() == null ? "" : checkIn.getType().toLowerCase();
        switch (type) {
            case "bloodpressure":
                return new BloodPressureDetailDescriptor();
            case "glucose":
            case "bloodglucose":
                // A glucose check-in with the subtype "continuous" gets the continuous-glucose
                // sections; any other subtype, null included, gets the single-reading sections.
                return "continuous".equals(checkIn.getSubtype())
                        ? new GlucoseContinuousDetailDescriptor() : new BloodGlucoseDetailDescriptor();
            case "heartrate":
                return new HeartRateDetailDescriptor();
            case "food":
            case "consumedcalories":
                return new FoodDetailDescriptor();
            case "sleep":
            case "sleepreport":
                return new SleepDetailDescriptor();
            default:
                // A check-in counts as a workout if it has an "exercises" property, its exact type
                // is "workout_log", or its subtype is "workout". Every other type gets the
                // activity sections.
                return checkIn.containsProperty("exercises") || "workout_log".equals(checkIn.getType())
                        || "workout".equals(checkIn.getSubtype())
                        ? new WorkoutDetailDescriptor() : new ActivityDetailDescriptor();
        }
    }

    /** Saves the changed check-in and shows it. */
    @Override
    public void onUpdateCheckIn(ICheckIn checkIn) {
        ArrayList<ICheckIn> updated = new ArrayList<>(checkIns);
        for (int i = 0; i < updated.size(); i++) {
            // Every entry with the same non-null remote id is replaced. Entries without a remote
            // id never match, so if nothing matches, the list stays as it was while the check-in
            // is still saved.
            if (updated.get(i).getRemoteId() != null && updated.get(i).getRemoteId().equals(checkIn.getRemoteId())) {
                updated.set(i, checkIn);
            }
        }
        // The check-in is saved before the sections are refreshed with the new list.
        CheckinSyncServiceAPI.updateCheckin(requireContext(), checkIn);
        refresh(updated);
    }

    /** Replaces the check-ins with the given ones plus the social data, saves and shows them. */
    public void updateCheckIn(ArrayList<ICheckIn> newCheckIns, CheckInSocialDataBundle socialData) {
        // A copy, so later changes to the caller's list do not reach this screen.
        checkIns = new ArrayList<>(newCheckIns);
        updateCheckIn(socialData);
    }

    /** Adds the social data (tags, photo, privacy, place) to the shown check-ins and saves them. */
    public void updateCheckIn(CheckInSocialDataBundle socialData) {
        ArrayList<ICheckIn> updated = new ArrayList<>(checkIns.size());
        for (ICheckIn checkIn : checkIns) {
            // Each check-in is rebuilt from its primary and secondary values, and the copy is what
            // gets saved and shown.
            CheckIn copy = new CheckIn(checkIn.getPrimaryValues(), checkIn.getSecondaryValues());
            // With null social data, the copy is still saved with a raised version.
            if (socialData != null) {
                socialData.addCheckInSocialData(copy);
            }
            // The version goes up by one on each save: version 3 is sent as 4.
            copy.setVersion(copy.getVersion() + 1);
            CheckinSyncServiceAPI.updateCheckin(requireContext(), copy);
            updated.add(copy);
        }
        refresh(updated);
    }

    private void refresh(ArrayList<ICheckIn> updated) {
        checkIns = updated;
        // Keeps the arguments in step, so a recreated screen shows the updated check-ins.
        requireArguments().putParcelableArrayList(CHECK_INS_KEY, updated);
        for (CheckinDetailFragment fragment : shownSections()) {
            // The sections' own refresh reads the check-ins from their arguments.
            if (fragment.getArguments() != null && !fragment.isStateSaved()) {
                fragment.getArguments().putParcelableArrayList(CheckinDetailFragment.CHECKINS_KEY, new ArrayList<>(updated));
            }
            // Sections without a view are not refreshed now; when their state was not saved, their
            // arguments already hold the new list.
            if (fragment.getView() != null) {
                fragment.refresh(updated);
            }
        }
    }

    /**
     * Lists every child fragment that is a section, whether its view is shown or hidden.
     */
    private List<CheckinDetailFragment> shownSections() {
        List<CheckinDetailFragment> sections = new ArrayList<>();
        for (androidx.fragment.app.Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof CheckinDetailFragment) {
                sections.add((CheckinDetailFragment) fragment);
            }
        }
        return sections;
    }

    /** Leaves the screen. */
    public void backPress() {
        // Finishes the hosting activity. It does nothing once the fragment is detached or the
        // activity is already finishing.
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Sections of recorded or logged activities: distance, duration, steps and calories, and the tags. */
    private static class ActivityDetailDescriptor extends CheckInFragmentsDescriptor {
        @Override
        protected List<String> getFragmentsTags() {
            // Sections appear in this order: the header stats first, then the tags.
            return Arrays.asList(HeaderStatsFragment.TAG, TagFragment.TAG);
        }

        @Override
        public String getName() {
            return "AZAggActivity";
        }

        @Override
        public ArrayList<StatElement> getHeaderStatsElements() {
            // A new list is built on each call, so callers may change it freely.
            return new ArrayList<>(Arrays.asList(
                    new StatElement("distance", "Distance", "distance", ""),
                    new StatElement("duration", "Duration", "duration", ""),
                    new StatElement("steps", "Steps", "integer", ""),
                    new StatElement("calories", "Calories", "integer", "kcal")));
        }
    }

    /** Sections of workouts: duration and calories, the logged exercises with their sets, and the tags. */
    private static class WorkoutDetailDescriptor extends ActivityDetailDescriptor {
        @Override
        protected List<String> getFragmentsTags() {
            // The exercises list sits between the header stats and the tags; the header stats
            // themselves are inherited from the activity descriptor.
            return Arrays.asList(HeaderStatsFragment.TAG, WorkoutExercisesListFragment.TAG, TagFragment.TAG);
        }
    }
}
