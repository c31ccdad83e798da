/*
 * Merges fresh step spans, locations and movement events into one day's "steps" check-in and hands
 * it to the sync service. doInBackground holds a class-wide lock and looks the check-in up by a
 * remote id built from the day value. An existing check-in has its fragmented steps_profile
 * inlined, its end clamped to the day's last millisecond, and is sent as an update. A missing one
 * is created and inserted. Both paths reconcile stored profile entries with the span map, then
 * recompute distance, calories and steps. The step total and merged map reach onPostExecute, which
 * completes observeCompletion and calls the listener.
 */
package com.tellalio.android.argus.tracking.steps;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Pair;

import com.tellalio.android.argus.api.model.APIObjectUtils;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInFragmentedPropertiesService;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.check_ins.sync.ICheckInsSyncService;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.utils.CheckInCaloriesStatisticsCalculator;
import com.tellalio.android.argus.utils.JsonNodeParcelableObjectWrapper;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.StepsStatisticsCalculator;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.movementmonitor.model.MovementEvent;
import com.tellalio.android.movementmonitor.model.MovementLocation;
import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.Completable;
import io.reactivex.subjects.CompletableSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The result pair holds the day's step total and the merged span map keyed by each span's end
 * timestamp; it is null when doInBackground failed.
 */
public class AsyncStepsUpdater extends
		AsyncTask<Void, Void, Pair<Integer, SortedMap<Long, StepSpanData>>> {

	public static final String LOG_TAG = "AsyncSyncServiceStepsUpdater";

	private final Context mContext;

	private final ICheckInsSyncService mCheckInsSyncService;

	/**
	 * Only used to build the remote id that picks the day's check-in, so two updaters with the
	 * same value work on the same check-in.
	 */
	private final long mTimeStampInDays;

	/**
	 * Set at the end of doInBackground to whichever check-in was updated or inserted.
	 */
	private CheckIn mSyncedCheckIn;

	/**
	 * Incoming spans keyed by end time; it is copied before merging, not modified.
	 */
	private final SortedMap<Long, StepSpanData> mStepsData;

	private final boolean mLive;

	/**
	 * Both times are rewritten by doInBackground: endTime is clamped to the end of startTime's
	 * day, and startTime takes the stored check-in's start when it has one.
	 */
	private long endTime;

	private long startTime;

    /**
     * When null, the matching "events" or "path" property is left untouched by setupLifecoinData.
     */
    private final List<MovementEvent> events;
    private final List<MovementLocation> locations;

	/**
	 * Selects the "FORCE_UPDATE" rather than "UPDATE" action for the sync service; only used when
	 * an existing check-in is updated.
	 */
	private final boolean forceUpdate;

	/**
	 * Step total from the sensor; it overrides the check-in's steps and value and is a floor for
	 * the returned total.
	 */
	private final int todayStepsCount;

	private final LocationSigner locationSigner;

	private final ActionListener listener;

	/**
	 * Completes once the task reaches onPostExecute, whether or not the update succeeded.
	 */
	private final CompletableSubject completeSubject = CompletableSubject.create();

	public interface ActionListener {
		void onPostExecute(Pair<Integer, SortedMap<Long, StepSpanData>> result);
	}

	/**
	 * Plain mutable holder; the constructor copies each field once, so later changes to a Params
	 * object do not reach a running updater.
	 */
	public static class Params {
		public Context context;
		public ICheckInsSyncService syncService;
		public long timeStampInDays;
		public SortedMap<Long, StepSpanData> stepsData;
		public long endTime;
		public long startTime;
		public boolean live;
        public List<MovementEvent> events;
        public List<MovementLocation> locations;
		public boolean forceUpdate;
		public int todayStepsCount;
		public ActionListener listener;
	}

	public AsyncStepsUpdater(Params params) {
		mContext = params.context;
		mCheckInsSyncService = params.syncService;
		mTimeStampInDays = params.timeStampInDays;
		endTime = params.endTime;
		startTime = params.startTime;
		mLive = params.live;
		mStepsData = params.stepsData;
		todayStepsCount = params.todayStepsCount;
		events = params.events;
		locations = params.locations;
		forceUpdate = params.forceUpdate;
		locationSigner = new LocationSigner();
		listener = params.listener;
	}

	/**
	 * Property holding a list of entries [offset, steps, distance, ...], where offset is added to
	 * the check-in start to get the span's end.
	 */
	public static final String PROPERTY_STEPS_PROFILE = "steps_profile";

	public Completable observeCompletion() {
		return completeSubject;
	}

	/**
	 * Recomputes active duration, distance and calories from the check-in's steps_profile, writes
	 * them and the sensor total onto the check-in, and returns the larger of the profile sum and
	 * todayStepsCount.
	 */
	private int computeTheStatistics(UserProfile profile, CheckIn checkIn) {
		int steps = 0;
		float remainingdistance = 0;
		long lastStepsUpdate = 0;
		double totalActiveDuration = 0;
		List<Object> stepsProfile = (List<Object>) checkIn
				.getPropertyAsList(PROPERTY_STEPS_PROFILE);
		// Resting MET at zero step frequency; calories for each span are measured above this
		// baseline.
		float initialMetForCalories = StepsStatisticsCalculator
				.computeMetFromStepsFrequency(0, profile);
		// Basal calories for a whole day (86400000 ms)
		Float initialCaloriesForCalories = CheckInCaloriesStatisticsCalculator
				.computeCaloriesFromSpan(profile, initialMetForCalories, 0,
						DateUtils.DAY_IN_MILLISECONDS);
		float remainingCalories = 0;

		for (Object sp : stepsProfile) {

			try {
				List<Number> currentStepsData = (List<Number>) sp;

				if (currentStepsData != null && !currentStepsData.isEmpty()) {
					long timestamp = currentStepsData.get(0).longValue();

					int currentSteps = currentStepsData.size() > 1 ? currentStepsData
							.get(1).intValue() : 0;

					steps += currentSteps;

					// Active time assumes 1.5 steps per minute and is capped at 60 minutes per
					// entry, for example 45 steps give 30 minutes while 120 steps give 80, cut to
					// 60.
					float currentActiveTimeInMinutes = currentSteps
							/ 1.5F;

					currentActiveTimeInMinutes = Math.min(
							currentActiveTimeInMinutes,
							60.0F);

					currentActiveTimeInMinutes = Math.min(
							currentActiveTimeInMinutes,
							60.0F);

					totalActiveDuration += currentActiveTimeInMinutes;

					// An entry with no steps still moves the span start forward, so the next span
					// begins at this entry's time.
					if (currentSteps < 1) {
						lastStepsUpdate = timestamp;
						continue;
					}

					// A span starts at most 12 minutes before its end
					long middleStartDate = timestamp
							- 720000L;

					// Example: entry time 1000000 after a previous time of 100000 gives a start of
					// max(100000, 280000) = 280000, a 12-minute span.
					lastStepsUpdate = Math.max(lastStepsUpdate, middleStartDate);

					float currentStepsFrequency = StepsStatisticsCalculator
							.computeStepsFrequency(currentSteps,
									lastStepsUpdate, timestamp);

					float currentDistance = 0;

					// A stored third element is used as the distance; only two-element entries
					// derive it from step frequency and the profile.
					if (currentStepsData.size() <= 2) {
						currentDistance = StepsStatisticsCalculator
								.computeDistanceFromStepsFrequency(
										currentStepsFrequency, currentSteps,
										profile);

					} else {
						currentDistance = currentStepsData.get(2).floatValue();
					}

					remainingdistance += currentDistance;

					// Walk calories are the calories at the span's step-frequency MET minus those
					// at the resting MET, floored at zero; either side being null skips the span.
					Float startCalories = CheckInCaloriesStatisticsCalculator
							.computeCaloriesFromSpan(profile, initialMetForCalories,
									lastStepsUpdate, timestamp);

					if (startCalories != null) {

						float endMetForCalories = StepsStatisticsCalculator
								.computeMetFromStepsFrequency(
										currentStepsFrequency, profile);

						Float endCaloriesForCalories = CheckInCaloriesStatisticsCalculator
								.computeCaloriesFromSpan(profile,
										endMetForCalories, lastStepsUpdate,
										timestamp);

						if (endCaloriesForCalories != null) {
							float periodCalories = endCaloriesForCalories
									- startCalories;
							remainingCalories += Math.max(periodCalories, 0);
						}
					}

					lastStepsUpdate = timestamp;

				}
			} catch (Throwable exc) {
				Log.e(LOG_TAG, "Could not extract step profile data! " + sp,
						exc);
			}
		}

		checkIn.setActiveDuration(totalActiveDuration);
		checkIn.setDistance((double) remainingdistance);
		// When basal calories cannot be computed, none of the three calorie fields are written.
		if (initialCaloriesForCalories != null) {
			checkIn.setCalories((double) (initialCaloriesForCalories
					+ remainingCalories));
			checkIn.setWalkCalories((double) remainingCalories);
			checkIn.setBasalCalories(initialCaloriesForCalories.doubleValue());
		}
		// The sensor count replaces the check-in's steps and value whenever the stored value
		// differs.
		if (checkIn.getValue() != todayStepsCount) {
			checkIn.setSteps(todayStepsCount);
			checkIn.setValue(todayStepsCount);
		}

		Log.d(LOG_TAG, "Steps calculation: totalToday: " + todayStepsCount
				+ " calculated as sum: " + steps);

		// For example, a profile summing to 4200 with a sensor total of 4000 returns 4200.
		return Math.max(steps, todayStepsCount);
	}

	/**
	 * Reconciles the check-in's steps_profile with the given span map, writes the merged profile
	 * back and returns the computed total with a map of every span. Any failure yields a total of
	 * 0 and the spans merged so far.
	 */
	private Pair<Integer, SortedMap<Long, StepSpanData>>
	  includeStepsSpanDataAndUpdateDistanceAndCalories(CheckIn checkin, SortedMap<Long, StepSpanData> stepsSpanData){

		int totalSteps = 0;

		// The data that we are going to return
		SortedMap<Long, StepSpanData> returnMap = null;

		UserProfile profile = null;

		// A null map is treated as empty, so only the stored profile feeds the result.
		if(stepsSpanData == null){
			stepsSpanData = new TreeMap<>(new TimestampComparator());
		}

		try {

			// We will try to keep a reference to the map that eventually will be returned.

			returnMap = new TreeMap<>(stepsSpanData.comparator());

			// Working copy: each span matched by a profile entry is removed, leaving only the
			// spans the profile does not yet contain.
			TreeMap<Long, StepSpanData> restOfStrings = new TreeMap<>(stepsSpanData);

			try {
				profile = mCheckInsSyncService.getUserProfile();
			} catch (Throwable exc) {
				Log.w(LOG_TAG, "Could not get user profile!", exc);
			}

			// Entries are ordered by their first element; an entry whose offset equals one already
			// added is not added again.
			SortedSet<List<Number>> updatedStepsProfile = new TreeSet<>(new Comparator<List<Number>>() {
				@Override
				public int compare(List<Number> lhs, List<Number> rhs) {
					Asserts.assertTrue(!lhs.isEmpty() && !rhs.isEmpty());
					return lhs.get(0).intValue() - rhs.get(0).intValue();
				}
			});


			List<Object> lifecoinStepsProfile = (List<Object>) checkin
				.getPropertyAsList(AsyncStepsUpdater.PROPERTY_STEPS_PROFILE);

			long startTimestamp;

			// Offsets in the profile are relative to the check-in start, or to its timestamp when
			// no start is set.
			if (checkin.getStart() != null) {
				startTimestamp = checkin.getStart();
			} else {
				startTimestamp = checkin.getTimeStamp();
			}

			if (lifecoinStepsProfile != null) {
				if (lifecoinStepsProfile.size() > 0) {

					// We will keep a reference to the previous timestamp, because we need
					// to be able to get a reference somehow to when the period actually
					// started, which is, happens after the last one finished, but it happens
					// at the check-in start for the first one.
					long previousTimeStamp = startTimestamp;

					for (Object sp : lifecoinStepsProfile) {
						try {
							List<Number> currentStepsData = (List<Number>) sp;

							if (currentStepsData != null && currentStepsData.size() > 1) {

								Number timespanInSeconds = currentStepsData.get(0);

								long timestamp = startTimestamp + timespanInSeconds.longValue();

								// Spans are matched to a profile entry by exact end timestamp
								// only.
								StepSpanData stepsDataSpanReference  = restOfStrings.remove(timestamp);

								if(stepsDataSpanReference != null){
									int currentSteps = currentStepsData.get(1).intValue();

									// Example: check-in start 1000000, entry [60000, 50] and a
									// span ending at 1060000 with 70 steps from 1000500 give 70
									// steps, a recomputed distance and a span from max(1000500,
									// 1000000) = 1000500.
									currentSteps = Math.max(stepsDataSpanReference.stepsCountInSpan, currentSteps);

                                    // The profile entry and the span are rewritten when their step
                                    // counts differ. The span's start is clamped to the previous entry's
                                    // end so the two spans do not overlap.
                                    if(currentSteps != stepsDataSpanReference.stepsCountInSpan
                                            || currentSteps != currentStepsData.get(1).intValue()) {
                                        if(currentStepsData.size() > 1){
                                            currentStepsData.set(1, currentSteps);
                                        } else {
                                            currentStepsData.add(1, currentSteps);
                                        }

                                        long start = Math.max(stepsDataSpanReference.timestampOfStart, previousTimeStamp);
                                        long end = stepsDataSpanReference.timestampOfEnd;

                                        float distanceAfterUpdatedStepsProfile = StepsStatisticsCalculator.computeDistance(profile, currentSteps, start, end);

                                        if(currentStepsData.size() > 2){
                                            currentStepsData.set(2, distanceAfterUpdatedStepsProfile);
                                        } else {
                                            currentStepsData.add(2, distanceAfterUpdatedStepsProfile);
                                        }

                                        stepsDataSpanReference = new StepSpanData(currentSteps, start, end);
                                    }
									// Unchanged spans go into the result as they were supplied.
									returnMap.put(stepsDataSpanReference.timestampOfEnd, stepsDataSpanReference);
								}else {
									// An unmatched entry becomes a span from the previous entry's
									// end to its own end, and a distance is filled in when the
									// entry lacks one.
									if(currentStepsData.size() < 3){
										currentStepsData.add(2, StepsStatisticsCalculator.computeDistance(profile,
												currentStepsData.get(1).intValue(), previousTimeStamp, timestamp));
										stepsDataSpanReference = new StepSpanData(currentStepsData.get(1).intValue(),
												previousTimeStamp, timestamp);
									}else {
										stepsDataSpanReference = new StepSpanData(currentStepsData.get(1).intValue(),
												previousTimeStamp, timestamp);
									}
									returnMap.put(stepsDataSpanReference.timestampOfEnd, stepsDataSpanReference);
								}
								// Entries with fewer than two elements skip this and do not move
								// previousTimeStamp, so they are left out of the rewritten
								// profile.
								updatedStepsProfile.add(currentStepsData);

								previousTimeStamp = timestamp;
							}
						} catch (Throwable exc) {
							Log.e(LOG_TAG, "Could not extract step profile data! " + sp,
								exc);
						}
					}
				}
			}

			// We have some periods to process that were not yet inserted.
			// Will add them to the steps profile and the return map.

			for (StepSpanData stepsSpanDataRemnant : restOfStrings.values()) {

				// Let's add to the steps span data return map first the value.
				// This will prevent losing it if there is an error.
				returnMap.put(stepsSpanDataRemnant.timestampOfEnd, stepsSpanDataRemnant);

				// Leftover spans always enter the returned map, but only those ending after the
				// check-in start become profile entries.
				long timeStampCorrection = stepsSpanDataRemnant.timestampOfEnd - startTimestamp;

				if (timeStampCorrection > 0) {


					List<Number> currentSteps = new ArrayList<>(3);

					currentSteps.add(0, timeStampCorrection);
					currentSteps.add(1, stepsSpanDataRemnant.stepsCountInSpan);
					currentSteps.add(2, StepsStatisticsCalculator.computeDistance(
							profile, stepsSpanDataRemnant.stepsCountInSpan,
							stepsSpanDataRemnant.timestampOfStart,
							stepsSpanDataRemnant.timestampOfEnd));

					// The fourth element repeats the offset.
					currentSteps.add(3, stepsSpanDataRemnant.getTimestampOfEnd() - startTimestamp);

					updatedStepsProfile.add(currentSteps);
				}
			}

			restOfStrings.clear();

			ArrayList<List<Number>> finalStepsProfileList = new ArrayList<>(
				updatedStepsProfile);

			// The inline list replaces any fragmented copy so that only one steps_profile form
			// remains on the check-in.
			checkin.removeProperty(CheckInFragmentedPropertiesService.Companion.createFragmentedProperty(AsyncStepsUpdater.PROPERTY_STEPS_PROFILE));

			checkin.setProperty(AsyncStepsUpdater.PROPERTY_STEPS_PROFILE, finalStepsProfileList);

			// Statistics run on the rewritten profile, so its sorted and merged entries drive
			// every total.
			totalSteps = computeTheStatistics(profile, checkin);
		}catch (Throwable ex){
			totalSteps = 0;
			Log.e(LOG_TAG, "Could not update steps profile!", ex);
		}

		return new Pair<>(totalSteps, returnMap);
	}

	@Override
	protected Pair<Integer, SortedMap<Long, StepSpanData>> doInBackground(Void... params) {

		Pair<Integer, SortedMap<Long, StepSpanData>> result = null;

		Log.d(LOG_TAG, "Updater running");

		// The lock is on the class, so concurrent updaters run their query-and-write steps one
		// after another instead of creating duplicate check-ins for the same day.
		synchronized (AsyncStepsUpdater.class) {

			try {

				String remoteId = APIObjectUtils
						.generateStepsRemoteId(mTimeStampInDays);

				CheckIn checkin = null;

				List<CheckIn> lifecoins = null;

				try {
					// A failed query is logged and treated like no result, which leads to
					// inserting a new check-in.
					lifecoins = mCheckInsSyncService
							.queryCheckInsByStringProperty(
									"remoteid", remoteId);
				} catch (Throwable exc) {
					Log.w(LOG_TAG, "Could not get check in from remote id!", exc);
				}

				boolean needsInsert = true;

				if (lifecoins != null) {
					if (!lifecoins.isEmpty()) {
						checkin = lifecoins.get(0);

						// The fragmented profile must be inlined before merging, or merging would
						// see no stored entries.
						filStepsProfile(checkin);

						// Example: a startTime of 10:15 on a day gives 23:59:59.999 of that day in
						// the check-in's time zone, so the end never passes into the next day.
						Calendar calendar = GregorianCalendar.getInstance(
								checkin.countDateTimeZone().toTimeZone(), Locale.getDefault());

						calendar.setTimeInMillis(startTime);
						calendar.set(Calendar.MILLISECOND, 999);
						calendar.set(Calendar.HOUR_OF_DAY, 23);
						calendar.set(Calendar.MINUTE, 59);
						calendar.set(Calendar.SECOND, 59);

						this.endTime = Math.min(calendar.getTimeInMillis(), endTime);

						checkin.setEnd(endTime);
						checkin.setTimestamp(endTime);

						// startTime is replaced only after the end has been clamped, so the clamp
						// uses the passed-in start's day.
						this.startTime = checkin.getStart() == null ? startTime
								: checkin.getStart();

						// Whole seconds: the millisecond difference is divided as a long before
						// conversion.
						checkin.setDuration((double) ((endTime - startTime) / 1000L));

						checkin.setLive(mLive);

						result = includeStepsSpanDataAndUpdateDistanceAndCalories(checkin, mStepsData);

						// With a session, a check-in that has an id gets its version raised and
						// the user id set; without a session its id is cleared. Failures here are
						// printed and do not stop the update.
						try {
							Session session = mCheckInsSyncService.getSession();
							if (session != null) {
								if(checkin.getId() != null){
									checkin.setVersion(checkin.getVersion() + 1);
								}
								checkin.setProperty("user_id", session.getUserId());
							}else {
								checkin.setId(null);
							}
						} catch (Exception e){
							e.printStackTrace();
						}
						checkin.setDeleted(false);
						setupLifecoinData(checkin);
						// A RuntimeException from the sync start reaches the outer catch and makes
						// the result null.
						startCheckinSyncService(checkin);
						needsInsert = false;
					}
				}

				// The new-check-in path clamps the end using the device's default time zone.
				if(needsInsert) {
 					Calendar calendar = GregorianCalendar
							.getInstance(Locale.getDefault());

					calendar.setTimeInMillis(startTime);

					calendar.set(Calendar.MILLISECOND, 999);
					calendar.set(Calendar.HOUR_OF_DAY, 23);
					calendar.set(Calendar.MINUTE, 59);
					calendar.set(Calendar.SECOND, 59);

					this.endTime = Math.min(calendar.getTimeInMillis(), endTime);

					// Integer division of the millisecond difference yields whole seconds.
					double duration = (this.endTime - startTime) / 1000;

					checkin = new CheckIn("steps");

					checkin.setProperty("remoteid",
							remoteId);

					checkin.setTimestamp(endTime);
					checkin.setStart(startTime);
					checkin.setEnd(endTime);
					checkin.setTimestamp(endTime);
					checkin.setLive(mLive);

					checkin.setValue(0);
					checkin.setSteps(0);
					checkin.setVersion(0);

					checkin.setDuration(duration);

					result = includeStepsSpanDataAndUpdateDistanceAndCalories(checkin, mStepsData);

					setupLifecoinData(checkin);

					Session session = SessionController.getDefaultSession();
					if (session != null) {
						checkin.setProperty("user_id", session.getUserId());
					}
					// New check-ins are inserted; only existing ones go through
					// startCheckinSyncService with UPDATE or FORCE_UPDATE.
					CheckinSyncServiceAPI.insertCheckin(mContext, checkin);
				}


				// Not reached when an earlier step threw, leaving the previous value in place.
				mSyncedCheckIn = checkin;

			} catch (Throwable exc) {
				result = null;
				Log.e(LOG_TAG, "Could not insert new check in into database!",
						exc);
			}
		}
		// The result is null if the query, merge, insert or sync start failed.
		return result;
	}

	private void setupLifecoinData(CheckIn checkin) {
		if (locations != null) {
			addLocationsToCheckin(checkin, locations);
		}
		// Add movement events to the check-in's properties
		if (events != null) {
			addEventsToCheckin(checkin, events);
		}
	}

	/**
	 * Sends the check-in to the sync service with an action string chosen by forceUpdate; any
	 * exception is printed and rethrown unchecked.
	 */
	private void startCheckinSyncService(ICheckIn checkIn) {
		try {

			Bundle serviceBundle = new Bundle();
			String actionType = forceUpdate ? "FORCE_UPDATE"
					: "UPDATE";
			serviceBundle
					.putString("ACTION TYPE", actionType);
			serviceBundle.putParcelable("CHECK IN", checkIn);

			CheckinSyncServiceAPI.start(mContext, serviceBundle);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	@SuppressWarnings({"unchecked", "Convert2streamapi"})
	private void addLocationsToCheckin(CheckIn checkin, List<MovementLocation> locations) {

		// Each location becomes [offset from check-in start, latitude, longitude, accuracy,
		// signature] under the "path" property, replacing any earlier path.
		long startTimestamp = checkin.getStart() != null ? checkin.getStart()
				: checkin.getTimeStamp();

		List path = new ArrayList();

		Session session = SessionController.getDefaultSession();
		// Without a default session there is no token, and the locations are stored unsigned.
		String accessToken = session != null ? session.getAccessToken() : null;

		long initialTimestampValue = startTimestamp;

		for (MovementLocation location : locations) {
			long timestampCorrection = location.getTimestamp() - startTimestamp;

			// initialTimestampValue plus the offset equals the location's own timestamp, so the
			// signature covers the absolute time together with latitude and longitude.
			String signature = locationSigner.signLocations(initialTimestampValue + timestampCorrection, location.getLatitude(),
					location.getLongitude(), accessToken);

			path.add(Arrays.asList(timestampCorrection,
					location.getLatitude(),
					location.getLongitude(),
					location.getAccuracy(),
					signature));
		}

		checkin.setProperty("path", path);
	}

	@SuppressWarnings({"unchecked"})
	private void addEventsToCheckin(CheckIn checkin, List<MovementEvent> events) {
		List eventsList = new ArrayList();

		long startTimestamp = checkin.getStart() != null ? checkin.getStart()
				: checkin.getTimeStamp();

		for (MovementEvent e : events) {
			long timestamp = e.getTimestamp();
			String eventName = e.getEvent().toString();

			// Each event is stored as [offset from check-in start, event name] under "events",
			// replacing any earlier list.
			eventsList.add(Arrays.asList(timestamp - startTimestamp, eventName));
		}

		checkin.setProperty("events", eventsList);
	}

	@SuppressWarnings({"unchecked", "deprecation"})
	private void filStepsProfile(CheckIn checkin){
		try {
			String fragmentStepsProfile = CheckInFragmentedPropertiesService.Companion.createFragmentedProperty(AsyncStepsUpdater.PROPERTY_STEPS_PROFILE);

			if(checkin.containsProperty(fragmentStepsProfile)){
				JsonNodeParcelableObjectWrapper fragmentedProperty = mCheckInsSyncService.loadFragmentPropertyFromCache(checkin, AsyncStepsUpdater.PROPERTY_STEPS_PROFILE);
				if(fragmentedProperty == null || fragmentedProperty.getWrappedNode() == null) {
					fragmentedProperty = mCheckInsSyncService.loadFragmentProperty(checkin, AsyncStepsUpdater.PROPERTY_STEPS_PROFILE);
				}
				if(fragmentedProperty != null){
					JsonNode wrappedNode = fragmentedProperty.getWrappedNode();
					if(wrappedNode != null){
						// The node is decoded with the shared Smile mapper into an ArrayList.
						List<List<Integer>> remnantStepsProfile = (List<List<Integer>>)
							ObjectMapperProvider.getSharedSmileInstance().
							treeToValue(wrappedNode, ArrayList.class);

						// The fragment marker is removed and the decoded list set inline only
						// after decoding succeeds.
						checkin.removeProperty(fragmentStepsProfile);
						checkin.setProperty(AsyncStepsUpdater.PROPERTY_STEPS_PROFILE, remnantStepsProfile);
					}

				}
			}
		} catch (Throwable exc) {
			Log.w(LOG_TAG, "Could not get check ins", exc);
		}
	}

	@Override
	protected void onPostExecute(Pair<Integer, SortedMap<Long, StepSpanData>> result) {
		super.onPostExecute(result);
		// The Completable completes before the listener runs, and also on a null result.
		completeSubject.onComplete();
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

	/**
	 * Null until a doInBackground run reaches the assignment.
	 */
	public CheckIn getSyncedCheckIn() {
		return mSyncedCheckIn;
	}

}
