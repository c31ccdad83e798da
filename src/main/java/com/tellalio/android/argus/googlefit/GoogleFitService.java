package com.tellalio.android.argus.googlefit;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.tellalio.android.argus.fitnessbuddy.exercises.NamedExerciseWithSeries;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The Google Fit integration: connecting and disconnecting it, and writing measurements and
 * workouts to Google Fit.
 */
public interface GoogleFitService {

    /** Asks for the device and Google Fit permissions; the consent result comes to the activity. */
    Observable<GoogleFitConnectionEvent> enableIntegration(Activity activity);

    Observable<GoogleFitConnectionEvent> enableIntegration(Fragment fragment);

    Completable disableIntegration(Context context);

    boolean isIntegrationEnabled();

    void storePulse(long timestamp, float pulse);

    void storeWeight(long timestamp, float weight);

    void storeCalories(long timestamp, float calories);

    void storeWalking(long duration, long timestamp, NamedExerciseWithSeries exercise);

    void storeCycling(long duration, long timestamp, NamedExerciseWithSeries exercise);

    void storeWorkout(long duration, List<NamedExerciseWithSeries> exercises);

    void storeWorkoutExercise(long duration, NamedExerciseWithSeries exercise);

    boolean isExerciseWalking(NamedExerciseWithSeries exercise);

    boolean isExerciseCycling(NamedExerciseWithSeries exercise);

    boolean canBeStoredAsWorkout(NamedExerciseWithSeries exercise);

    /** The Google account last signed in, or null. */
    @Nullable
    GoogleSignInAccount getSignInAccount();
}
