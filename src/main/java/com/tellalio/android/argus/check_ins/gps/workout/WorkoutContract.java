package com.tellalio.android.argus.check_ins.gps.workout;

import android.net.Uri;

import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess;
import com.tellalio.android.argus.sensor.IMotionMonitorService;

import java.util.ArrayList;
import java.util.List;

/**
 * The workout recording screen: a break timer, an optional photo, heart rate and the logged
 * exercises.
 */
public interface WorkoutContract {

    interface View {

        /** Does nothing; takes the calls that come after the screen is gone. */
        View NULL = new View() {
            @Override
            public void setPreloadedExercises(ArrayList<LoggedExerciseAccess> exercises) {
            }

            @Override
            public void setTimerActive(boolean isActive) {
            }

            @Override
            public void setTimerText(String text) {
            }

            @Override
            public void showTimerDialog() {
            }

            @Override
            public void setEditEnabled(boolean enabled) {
            }

            @Override
            public void showHeartRate(int heartRate) {
            }

            @Override
            public void showImage(Uri uri) {
            }

            @Override
            public void clearImage() {
            }
        };

        /** Exercises to log, e.g. of a workout that is resumed. */
        void setPreloadedExercises(ArrayList<LoggedExerciseAccess> exercises);

        void setTimerActive(boolean isActive);

        void setTimerText(String text);

        /** Lets the user pick the break length. */
        void showTimerDialog();

        void setEditEnabled(boolean enabled);

        void showHeartRate(int heartRate);

        void showImage(Uri uri);

        void clearImage();
    }

    interface Presenter {

        void onViewReady();

        void detachView();

        void toggleEdit();

        void onPhotoAdded(Uri uri);

        /** The photo added to the workout, or null. */
        Uri getPhoto();

        void clearPhoto();

        void onBreakTimerToggled();

        void onBreakTimerStopped();

        /** Starts a break of the given seconds. */
        void onTimerBreakSelected(long duration);

        void onHeartRateMeassured(int heartRate);

        /** Writes the current, average and highest measured heart rate into the recording. */
        void updateHeartRateData(IMotionMonitorService motionMonitorService) throws android.os.RemoteException;

        void setupSocialData(CheckInSocialDataBundle checkInSocialDataBundle);

        /** @param duration active duration of the workout in seconds, or null */
        void onWorkoutCompleted(Double duration, List<LoggedExerciseAccess> exercises);

        void logExerciseUsages(List<LoggedExerciseAccess> exercises);

        /** Converts the exercises' weights from the units type to kilograms; returns the same list. */
        List<LoggedExerciseAccess> onWeightUpdateRequested(List<LoggedExerciseAccess> exercises, UnitsType unitType);
    }
}
