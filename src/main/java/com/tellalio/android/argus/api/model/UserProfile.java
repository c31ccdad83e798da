/*
 * Holds the signed-in user's profile, read from and written to JSON through its fields only. Each
 * value has a getter and setter, and some have variants that fall back to a default or a caller's
 * value when the field is null. Derived values such as age, stride estimates and calorie accuracy
 * are computed from the fields on each call. Copying, equality, hashing, the string form and
 * parcels all go through the shared API mapper, so they agree with the profile's JSON. A static,
 * volatile premium status sits beside the profile and is reachable through both static methods and
 * the Companion instance.
 */
package com.tellalio.android.argus.api.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The signed-in user's own profile (v2/users/me): personal data, units, app settings kept on the
 * server, goals and plan choices. In JSON every field appears under its own name. The premium
 * status of the signed-in user is kept here too, for the whole app.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class UserProfile implements Parcelable {

    /**
     * Weight in kg that getWeightOrDefault returns when the profile has none.
     */
    private static final double DEFAULT_WEIGHT = 70.0;
    /**
     * Height in m used by both stride estimates when height is null: 0.415 × 1.7 = 0.7055 m
     * walking and 0.65 × 1.7 = 1.105 m running.
     */
    private static final double DEFAULT_HEIGHT = 1.7;
    /**
     * Years returned by getAgeOrDefault when there is no birthday.
     */
    private static final int DEFAULT_AGE = 30;
    /**
     * Returned by getGlucoseUnitsOrDefault when glucoseUnits is null.
     */
    private static final String DEFAULT_GLUCOSE_UNITS = "mg/dL";

    /** Premium status of the signed-in user, null until it is known. */
    public static volatile PremiumStatus premiumStatus;

    /**
     * The one instance; its premium status methods read and write the same static field as
     * getPremiumStatus and setPremiumStatus, so a change made through either route is seen by the
     * other.
     */
    public static final Companion Companion = new Companion();

    public static PremiumStatus getPremiumStatus() {
        return premiumStatus;
    }

    /**
     * Static fields are not part of the JSON, so the status is left out of the copies, equality,
     * hashing and parcels of every profile.
     */
    public static void setPremiumStatus(PremiumStatus status) {
        premiumStatus = status;
    }

    /**
     * Cleared by generateDifferenceUserProfile before a profile is sent.
     */
    private String id;
    /** Full name. */
    private String name;
    private String firstName;
    private String email;
    /** The user's quote / about text. */
    private String about;
    /** Address of the profile picture. */
    private String picture;
    /** Address of the profile background picture. */
    private String background;
    /**
     * Feeds getAge and counts as one of the four inputs of calculateCaloriesAccuracy.
     */
    private Date birthday;
    /** Account creation time (ms). */
    private Long created;
    /**
     * Only MALE and FEMALE count as known in calculateCaloriesAccuracy; null or any other value
     * does not.
     */
    private Gender gender;
    /**
     * Null until chosen; getUnitsOrDefault then gives METRIC.
     */
    private UnitsType units;
    /** "mg/dL" or "mmol/L". */
    private String glucoseUnits;
    private BodyType bodyType;
    /**
     * Read through LocationClientType.fromStringValue, so an unknown JSON name leaves this null,
     * the same as a missing one.
     */
    private LocationClientType locationClientType;
    /** Body weight in kg. */
    private Double weight;
    /** When the weight was last set (ms). */
    private Long weightTimestamp;
    /** Height in m. */
    private Double height;
    /**
     * Null means unset. The getter returns the boxed value as is, while
     * isAutomaticStrideCalculationEnabled(boolean) supplies a fallback instead.
     */
    private Boolean automaticStrideCalculationEnabled;
    /** In m. */
    private Double walkingStrideLength;
    /** In m. */
    private Double runningStrideLength;
    /** Resting heart rate (bpm). */
    private Double restingHR;
    /** Maximum heart rate (bpm). */
    private Double maximumHR;
    /**
     * Null reads as false through getBeepWithPulseOrDefault; toggleFlash works the same way.
     */
    private Boolean beepWithPulse;
    private Boolean tagsEnabled;
    private Boolean basedOnAgeEnabled;
    private Boolean autoMeasureStop;
    private Boolean toggleFlash;
    /**
     * Also read and written through isHeartHealthCircle and setHeartHealthCircle.
     */
    private Boolean heartHealthProgram;
    private Boolean healthlineArticles;
    private Boolean savePhotosToGalleryEnabled;
    private Boolean snoozeEnabled;
    /** Alarm snooze in minutes. */
    private Integer snoozeDuration;
    /** Smart alarm window in minutes. */
    private Integer wakeUpPhase;
    private Boolean vibrateEnabled;
    private String fitnessGoal;
    private String workoutFrequency;
    private String workoutPlanType;
    private Integer workoutPlanWeeks;
    /** Planned workout length in seconds. */
    private Integer planDuration;
    private String workoutPlanScheduleId;
    private String selectedMealPlan;
    private String suggestedMealPlan;
    /**
     * hasNoFavouriteRecipes treats null and empty alike.
     */
    private List<String> favouriteRecipes;
    private String chatCoachQuestionnaireId;
    private String glucosePlanCurriculumId;
    /** Goals by key, as the goal cache stores them; empty when the profile has none. */
    private Map<String, Map<String, Object>> goals = new HashMap<>();
    /** Goals of the older format, imported once into goals; empty when the profile has none. */
    private Map<String, Goal2> goals2 = new HashMap<>();
    private Boolean goals2Imported;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Nullable
    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public UnitsType getUnits() {
        return units;
    }

    public void setUnits(UnitsType units) {
        this.units = units;
    }

    public String getGlucoseUnits() {
        return glucoseUnits;
    }

    public void setGlucoseUnits(String glucoseUnits) {
        this.glucoseUnits = glucoseUnits;
    }

    public BodyType getBodyType() {
        return bodyType;
    }

    public void setBodyType(BodyType bodyType) {
        this.bodyType = bodyType;
    }

    public LocationClientType getLocationClientType() {
        return locationClientType;
    }

    public void setLocationClientType(LocationClientType locationClientType) {
        this.locationClientType = locationClientType;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Long getWeightTimestamp() {
        return weightTimestamp;
    }

    public void setWeightTimestamp(Long weightTimestamp) {
        this.weightTimestamp = weightTimestamp;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Boolean isAutomaticStrideCalculationEnabled() {
        return automaticStrideCalculationEnabled;
    }

    public void setAutomaticStrideCalculationEnabled(Boolean automaticStrideCalculationEnabled) {
        this.automaticStrideCalculationEnabled = automaticStrideCalculationEnabled;
    }

    public Double getWalkingStrideLength() {
        return walkingStrideLength;
    }

    public void setWalkingStrideLength(Double walkingStrideLength) {
        this.walkingStrideLength = walkingStrideLength;
    }

    public Double getRunningStrideLength() {
        return runningStrideLength;
    }

    public void setRunningStrideLength(Double runningStrideLength) {
        this.runningStrideLength = runningStrideLength;
    }

    public Double getRestingHR() {
        return restingHR;
    }

    public void setRestingHR(Double restingHR) {
        this.restingHR = restingHR;
    }

    public Double getMaximumHR() {
        return maximumHR;
    }

    public void setMaximumHR(Double maximumHR) {
        this.maximumHR = maximumHR;
    }

    public Boolean getBeepWithPulse() {
        return beepWithPulse;
    }

    public void setBeepWithPulse(Boolean beepWithPulse) {
        this.beepWithPulse = beepWithPulse;
    }

    public Boolean getToggleFlash() {
        return toggleFlash;
    }

    public void setToggleFlash(Boolean toggleFlash) {
        this.toggleFlash = toggleFlash;
    }

    public Boolean isHeartHealthProgram() {
        return heartHealthProgram;
    }

    public void setHeartHealthProgram(Boolean heartHealthProgram) {
        this.heartHealthProgram = heartHealthProgram;
    }

    public Boolean getHealthlineArticles() {
        return healthlineArticles;
    }

    public void setHealthlineArticles(Boolean healthlineArticles) {
        this.healthlineArticles = healthlineArticles;
    }

    public Boolean isSavePhotosToGalleryEnabled() {
        return savePhotosToGalleryEnabled;
    }

    public void setSavePhotosToGalleryEnabled(Boolean savePhotosToGalleryEnabled) {
        this.savePhotosToGalleryEnabled = savePhotosToGalleryEnabled;
    }

    public Boolean isSnoozeEnabled() {
        return snoozeEnabled;
    }

    public void setSnoozeEnabled(Boolean snoozeEnabled) {
        this.snoozeEnabled = snoozeEnabled;
    }

    public Integer getSnoozeDuration() {
        return snoozeDuration;
    }

    public void setSnoozeDuration(Integer snoozeDuration) {
        this.snoozeDuration = snoozeDuration;
    }

    public Integer getWakeUpPhase() {
        return wakeUpPhase;
    }

    public void setWakeUpPhase(Integer wakeUpPhase) {
        this.wakeUpPhase = wakeUpPhase;
    }

    public Boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setVibrateEnabled(Boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public String getFitnessGoal() {
        return fitnessGoal;
    }

    public void setFitnessGoal(String fitnessGoal) {
        this.fitnessGoal = fitnessGoal;
    }

    public String getWorkoutFrequency() {
        return workoutFrequency;
    }

    public void setWorkoutFrequency(String workoutFrequency) {
        this.workoutFrequency = workoutFrequency;
    }

    public String getWorkoutPlanType() {
        return workoutPlanType;
    }

    public void setWorkoutPlanType(String workoutPlanType) {
        this.workoutPlanType = workoutPlanType;
    }

    public Integer getWorkoutPlanWeeks() {
        return workoutPlanWeeks;
    }

    public void setWorkoutPlanWeeks(Integer workoutPlanWeeks) {
        this.workoutPlanWeeks = workoutPlanWeeks;
    }

    public Integer getPlanDuration() {
        return planDuration;
    }

    public void setPlanDuration(Integer planDuration) {
        this.planDuration = planDuration;
    }

    public String getWorkoutPlanScheduleId() {
        return workoutPlanScheduleId;
    }

    public void setWorkoutPlanScheduleId(String workoutPlanScheduleId) {
        this.workoutPlanScheduleId = workoutPlanScheduleId;
    }

    public String getSelectedMealPlan() {
        return selectedMealPlan;
    }

    public void setSelectedMealPlan(String selectedMealPlan) {
        this.selectedMealPlan = selectedMealPlan;
    }

    public String getSuggestedMealPlan() {
        return suggestedMealPlan;
    }

    public void setSuggestedMealPlan(String suggestedMealPlan) {
        this.suggestedMealPlan = suggestedMealPlan;
    }

    public List<String> getFavouriteRecipes() {
        return favouriteRecipes;
    }

    public void setFavouriteRecipes(List<String> favouriteRecipes) {
        this.favouriteRecipes = favouriteRecipes;
    }

    public String getChatCoachQuestionnaireId() {
        return chatCoachQuestionnaireId;
    }

    public void setChatCoachQuestionnaireId(String chatCoachQuestionnaireId) {
        this.chatCoachQuestionnaireId = chatCoachQuestionnaireId;
    }

    public Map<String, Map<String, Object>> getGoals() {
        return goals;
    }

    /**
     * Null is accepted, since containsGoal, getGoal, removeGoal and hasCompletedGoalsSetup all
     * check for it.
     */
    public void setGoals(Map<String, Map<String, Object>> goals) {
        this.goals = goals;
    }

    public Map<String, Goal2> getGoals2() {
        return goals2;
    }

    /**
     * Null is accepted here too; removeGoal and hasCompletedGoalsSetup check for it.
     */
    public void setGoals2(Map<String, Goal2> goals2) {
        this.goals2 = goals2;
    }

    public Boolean getGoals2Imported() {
        return goals2Imported;
    }

    public void setGoals2Imported(Boolean goals2Imported) {
        this.goals2Imported = goals2Imported;
    }

    /**
     * Used by the JSON mapper when reading and copying; the goal maps start empty, not null.
     */
    public UserProfile() {
    }

    // ----- values with defaults

    public UnitsType getUnitsOrDefault() {
        // A null units field gives METRIC; the field itself stays null.
        return units != null ? units : UnitsType.DEFAULT;
    }

    public String getGlucoseUnitsOrDefault() {
        return glucoseUnits != null ? glucoseUnits : DEFAULT_GLUCOSE_UNITS;
    }

    /**
     * Falls back to 70 kg; a stored 0 is returned as is.
     */
    public Double getWeightOrDefault() {
        return weight != null ? weight : DEFAULT_WEIGHT;
    }

    /**
     * Returns the stored time in ms, or ifNull when the weight time was never set.
     */
    public long getWeightTimestamp(long ifNull) {
        return weightTimestamp != null ? weightTimestamp : ifNull;
    }

    /** Age in whole years from the birthday, null without one. */
    public Integer getAge() {
        if (birthday == null) {
            return null;
        }
        // Both calendars use the system's default time zone, so the result follows the current
        // local date.
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar now = Calendar.getInstance();
        // Starts from the year difference, then drops one year if this year's birthday has not
        // come yet.
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // For a year difference of 34, a birthday on day 15 of the current month and today being
        // day 10, the test holds and the age becomes 33; on day 15 itself the age stays 34.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A birthday in the future would give a negative age, which is clamped to 0.
        return Math.max(age, 0);
    }

    public int getAgeOrDefault() {
        Integer age = getAge();
        // Falls back to 30 only when there is no birthday; a computed 0 is kept.
        return age != null ? age : DEFAULT_AGE;
    }

    /**
     * ifNull is used only when the flag was never set; an explicit false is returned as false.
     */
    public boolean isAutomaticStrideCalculationEnabled(boolean ifNull) {
        return automaticStrideCalculationEnabled != null ? automaticStrideCalculationEnabled : ifNull;
    }

    public boolean isSavePhotosToGalleryEnabled(boolean ifNull) {
        return savePhotosToGalleryEnabled != null ? savePhotosToGalleryEnabled : ifNull;
    }

    /**
     * ifNull is in minutes, like the stored snooze duration.
     */
    public int getSnoozeDuration(int ifNull) {
        return snoozeDuration != null ? snoozeDuration : ifNull;
    }

    public boolean getBeepWithPulseOrDefault() {
        // Only an explicit true gives true; null and false both read as false.
        return Boolean.TRUE.equals(beepWithPulse);
    }

    public boolean getToggleFlashOrDefault() {
        return Boolean.TRUE.equals(toggleFlash);
    }

    /** The heart health circles setting, stored as the heart health program flag. */
    public Boolean isHeartHealthCircle() {
        // Reads the same field as isHeartHealthProgram, so the two settings always match.
        return heartHealthProgram;
    }

    public void setHeartHealthCircle(Boolean heartHealthCircle) {
        heartHealthProgram = heartHealthCircle;
    }

    /** Same as {@link #setMaximumHR(Double)}. */
    public void setMaximuHR(Double maximumHR) {
        this.maximumHR = maximumHR;
    }

    /** The profile is ready for the social features once it has a name. */
    public boolean isSocialSetupComplete() {
        // A name made only of spaces counts as no name, since trim leaves it empty.
        return name != null && name.trim().length() > 0;
    }

    public boolean hasNoFavouriteRecipes() {
        return favouriteRecipes == null || favouriteRecipes.isEmpty();
    }

    /** Walking stride estimated from the height: 0.415 × height. */
    public Double computeApproximateWalkingStrideLength() {
        // With a height of 1.8 m: 0.415 × 1.8 = 0.747 m; with no height, the 1.7 m default is
        // used.
        return 0.415 * (height != null ? height : DEFAULT_HEIGHT);
    }

    /** Running stride estimated from the height: 0.65 × height. */
    public Double computeApproximateRunningStrideLength() {
        // With a height of 1.8 m: 0.65 × 1.8 = 1.17 m.
        return 0.65 * (height != null ? height : DEFAULT_HEIGHT);
    }

    /**
     * Share of what calorie estimates need that the profile gives: weight, height, birthday and
     * gender; 1 when all are set.
     */
    public float calculateCaloriesAccuracy() {
        // Each known input adds a quarter. Weight and height must be above 0, so a stored 0 counts
        // as unknown.
        int known = 0;
        if (weight != null && weight > 0) known++;
        if (height != null && height > 0) known++;
        if (birthday != null) known++;
        if (gender == Gender.MALE || gender == Gender.FEMALE) known++;
        // With weight and height set, no birthday and a null gender: 2 / 4 = 0.5; all four known
        // give 1.0.
        return known / 4.0f;
    }

    public static boolean isCaloriesSetupCompleteForAccuracy(float caloriesAccuracy) {
        // Only a full 1.0 counts; 0.75, with three of four inputs known, does not.
        return caloriesAccuracy >= 1.0f;
    }

    /**
     * Recomputes the accuracy from the current fields on each call.
     */
    public boolean isCaloriesSetupComplete() {
        return isCaloriesSetupCompleteForAccuracy(calculateCaloriesAccuracy());
    }

    /**
     * Whether the account was created before the given date (in the given format); a profile
     * without a creation time counts as created now.
     */
    public static boolean checkNewUser(UserProfile profile, String date, String dateFormat) {
        // The profile must not be null, because it is dereferenced without a check.
        try {
            // Parsed with the US locale, so month and day names in the format read the same
            // whatever the default locale is; the date must match dateFormat.
            Date limit = new SimpleDateFormat(dateFormat, Locale.US).parse(date);
            // With no creation time the current moment is used, so a limit already in the past
            // gives false.
            long created = profile.created != null ? profile.created : System.currentTimeMillis();
            // Strictly earlier: a creation time equal to the limit gives false.
            return created < limit.getTime();
        } catch (ParseException e) {
            // A date that does not match the format becomes an unchecked IllegalArgumentException
            // that carries the parse error.
            throw new IllegalArgumentException("Bad date " + date + " for format " + dateFormat, e);
        }
    }

    /**
     * Unlike User.getPictureUri(int), there is no server fallback: it returns null when there is
     * no picture, and the size parameter is added only when size is above 0.
     */
    public Uri getPictureUri(int size) {
        return picture != null ? User.sized(picture, size) : null;
    }

    public Uri getBackgroundUri(int size) {
        return background != null ? User.sized(background, size) : null;
    }

    public Boolean areTagsEnabled() {
        return tagsEnabled;
    }

    public void setTagsEnabled(Boolean tagsEnabled) {
        this.tagsEnabled = tagsEnabled;
    }

    public Boolean isBasedOnAgeEnabled() {
        return basedOnAgeEnabled;
    }

    /**
     * ifNull applies only when the flag was never set.
     */
    public boolean isBasedOnAgeEnabled(boolean ifNull) {
        return basedOnAgeEnabled != null ? basedOnAgeEnabled : ifNull;
    }

    public void setBasedOnAgeEnabled(Boolean basedOnAgeEnabled) {
        this.basedOnAgeEnabled = basedOnAgeEnabled;
    }

    public Boolean isAutoMeasureStopEnable() {
        return autoMeasureStop;
    }

    /**
     * Same rule as the other fallbacks: an explicit false stays false.
     */
    public boolean isAutoMeasureStopEnable(boolean ifNull) {
        return autoMeasureStop != null ? autoMeasureStop : ifNull;
    }

    public void setAutoMeasureStop(Boolean autoMeasureStop) {
        this.autoMeasureStop = autoMeasureStop;
    }

    public String getGlucosePlanCurriculumId() {
        return glucosePlanCurriculumId;
    }

    public void setGlucosePlanCurriculumId(String glucosePlanCurriculumId) {
        this.glucosePlanCurriculumId = glucosePlanCurriculumId;
    }

    // ----- goals

    /** Whether the user has set up goals: the profile holds at least one. */
    public boolean hasCompletedGoalsSetup() {
        // Either map being non-empty counts, so a profile holding only older-format goals has
        // completed the setup.
        return (goals != null && !goals.isEmpty()) || (goals2 != null && !goals2.isEmpty());
    }

    public boolean containsGoal(String key) {
        // Looks only in the goals map; a key present only in goals2 gives false.
        return goals != null && goals.containsKey(key);
    }

    /** The goal stored under the key, null when there is none. */
    public Goal getGoal(String key) {
        // A null map or a missing key gives null rather than an empty Goal.
        Map<String, Object> goal = goals != null ? goals.get(key) : null;
        // Each call wraps the stored map itself in a new Goal, so that Goal sees later changes to
        // the map.
        return goal != null ? new Goal(goal) : null;
    }

    public void removeGoal(String key) {
        // Removes the key from both maps, so the goal is gone in either format; a null map is
        // skipped.
        if (goals != null) {
            goals.remove(key);
        }
        if (goals2 != null) {
            goals2.remove(key);
        }
    }

    /** A goal of the goals map: its target value ("value"). */
    public static class Goal {
        private final Map<String, Object> mValues;

        Goal(Map<String, Object> values) {
            mValues = values;
        }

        public Double getValue() {
            // Any Number is widened to double, so 10000 stored as an integer reads as 10000.0; a
            // missing or non-numeric value gives null.
            Object value = mValues.get("value");
            return value instanceof Number ? ((Number) value).doubleValue() : null;
        }
    }

    /** A goal of the older format: target and scope ("day" or "week"). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    public static class Goal2 {
        /**
         * The target value; null when the JSON leaves it out.
         */
        private Double goal;
        private String scope;

        public Double getGoal() {
            return goal;
        }

        public String getScope() {
            return scope;
        }
    }



    // ----- copies, equality, parcel

    private static ObjectMapper mapper() {
        // The single mapper behind copy, equals, hashCode and toString, so all four see the same
        // JSON form.
        return AbstractAPIRequest.getSharedObjectMapper();
    }

    /** A deep copy. */
    public UserProfile copy() {
        // Converts the profile through the mapper into a new object, so nested maps and lists are
        // rebuilt rather than shared; the static premiumStatus is not carried over.
        return mapper().convertValue(this, UserProfile.class);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserProfile)) return false;
        // Compares the JSON trees of both profiles, so two profiles are equal exactly when every
        // written field matches; an instance of any subclass can also compare equal.
        return mapper().valueToTree(this).equals(mapper().valueToTree(o));
    }

    @Override
    public int hashCode() {
        // Hashes the same tree that equals compares, so equal profiles get equal hashes; each call
        // builds the tree anew.
        return mapper().valueToTree(this).hashCode();
    }

    @Override
    public String toString() {
        // Gives "UserProfile" followed directly by the JSON text of the tree.
        return "UserProfile" + mapper().valueToTree(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as one JSON string, so the parcel carries every field the JSON carries and
        // nothing else.
        JsonParcels.write(dest, this);
    }

    /**
     * Reads the string back with the same mapper, so it must stay paired with writeToParcel.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = JsonParcels.creator(UserProfile.class);

    /** Static helpers, also reachable as {@code UserProfile.Companion}. */
    public static final class Companion {

        private Companion() {
        }

        public PremiumStatus getPremiumStatus() {
            return premiumStatus;
        }

        public void setPremiumStatus(PremiumStatus status) {
            premiumStatus = status;
        }

        /**
         * The part of a changed profile to send to the server: a copy without the fields only the
         * server sets (id, creation time).
         */
        public UserProfile generateDifferenceUserProfile(UserProfile profile) {
            if (profile == null) {
                return null;
            }
            // Works on a copy, so the caller's profile keeps its id and creation time; every other
            // field is kept whether it changed or not.
            UserProfile difference = profile.copy();
            difference.id = null;
            difference.created = null;
            return difference;
        }
    }
}
