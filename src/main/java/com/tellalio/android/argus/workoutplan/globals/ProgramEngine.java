/*
 * Gathers the workout program features behind one lazily created singleton. Subscription and
 * schedule checks, leaving a program and logging a workout report through callback listeners, and
 * they read or update the shared WorkoutPlansPreferences and WorkoutPlansManager state. The
 * program list and the card image downloads are returned as lazy Singles that do their work when
 * subscribed. Free play workouts and their exercises are read from the local database on the io
 * scheduler and handed to an IDataProgramWorkoutsHandler on the main thread.
 */
package com.tellalio.android.argus.workoutplan.globals;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.ActiveScheduleData;
import com.tellalio.android.argus.api.model.WorkoutPlanActiveScheduleModel;
import com.tellalio.android.argus.api.model.WorkoutExercises;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.tellalio.android.argus.api.request.WorkoutPlanActiveScheduleRequest;
import com.tellalio.android.argus.api.request.WorkoutPlanLogWorkoutRequest;
import com.tellalio.android.argus.api.request.WorkoutPlanProgramsRequest;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.workoutplan.TPUserSettings;
import com.tellalio.android.argus.workoutplan.TPprogramsExercisesImagesStorage;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout;
import com.tellalio.android.argus.workoutplan.utils.ProgramImageHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The workout programs engine: the user's program subscription and schedule on the programs
 * server, the program list and card images, and the free play workouts of the local workout
 * database (tables fitness_workout, fitness_workout_exercises, fitness_exercises).
 */
public class ProgramEngine {

    private static final String TAG = ProgramEngine.class.getSimpleName();

    /** Name of the archive with the program audio files on the programs host. */
    public static String assset_zip_name = "program_audio.zip";

    private static ProgramEngine instance;

    public interface SubscriptionListener {
        void success(boolean success);

        void failure(Exception error);
    }

    public interface ScheduleListener {
        void success(ActiveScheduleData schedule);

        void failure(Exception error);
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized ProgramEngine getInstance() {
        if (instance == null) {
            instance = new ProgramEngine();
        }
        return instance;
    }

    /**
     * Tells whether the user follows a program: only a premium user can, and only while the
     * programs server has an active schedule for them.
     */
    public void getSubscription(boolean isPremium, SubscriptionListener listener, Context context) {
        // A non-premium user is answered at once with false, without contacting the server.
        if (!isPremium) {
            listener.success(false);
            return;
        }
        getSchedule(new ScheduleListener() {
            @Override
            public void success(ActiveScheduleData schedule) {
                // Any schedule the server returns counts as a subscription. A missing schedule
                // arrives through failure, not as success(false).
                listener.success(true);
            }

            @Override
            public void failure(Exception error) {
                listener.failure(error);
            }
        });
    }

    /** Reads the user's active program schedule; the program chosen in the settings becomes the active one. */
    public void getSchedule(ScheduleListener listener) {
        API.getInstance().asyncCallRequest(new WorkoutPlanActiveScheduleRequest(),
                new API.OnAPIAsyncResponse<WorkoutPlanActiveScheduleModel>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<WorkoutPlanActiveScheduleModel> request, WorkoutPlanActiveScheduleModel model) {
                        // A successful call with no body is reported as a failure, so success
                        // always receives a schedule.
                        if (model == null) {
                            listener.failure(new IllegalStateException("No active schedule"));
                            return;
                        }
                        // The program saved in the user settings is made the manager's active
                        // program before the listener runs, so the listener already sees it set.
                        WorkoutPlansManager.getInstance().setProgram(WorkoutPlansPreferences.getInstance().getTPUserSettings().getProg());
                        listener.success(AbstractAPIRequest.getSharedObjectMapper().convertValue(model, ActiveScheduleData.class));
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<WorkoutPlanActiveScheduleModel> request, APIException exception) {
                        listener.failure(exception);
                    }
                });
    }

    /** Leaves the active program: back to free play, with no program chosen. */
    public void cancelProgram(SubscriptionListener listener) {
        // Works only on local state, with no server call. The cleared settings are saved back
        // before free play mode is turned on.
        TPUserSettings settings = WorkoutPlansPreferences.getInstance().getTPUserSettings();
        settings.setProg(null);
        WorkoutPlansPreferences.getInstance().setTPUserSettings(settings);
        WorkoutPlansPreferences.getInstance().setFreePlayMode(true);
        WorkoutPlansManager.getInstance().setProgram(null);
        WorkoutPlansManager.getInstance().setScheduleId(null);
        // Always reports false, meaning no program is being followed now.
        listener.success(false);
    }

    /** Records the current workout as done in the active schedule. */
    public void logWorkout(SubscriptionListener listener, Context context) {
        String scheduleId = WorkoutPlansManager.getInstance().getScheduleId();
        DataProgramWorkout workout = WorkoutPlansUIManager.getInstance().getCurrentWorkout();
        // All three values are needed to name the logged workout on the server; without them the
        // request is never sent.
        if (scheduleId == null || workout == null || workout.uuid == null) {
            listener.failure(new IllegalStateException("No active schedule or workout"));
            return;
        }
        API.getInstance().asyncCallRequest(new WorkoutPlanLogWorkoutRequest(scheduleId, workout.uuid),
                new API.OnAPIAsyncResponse<Boolean>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<Boolean> request, Boolean result) {
                        // A null result counts as false, so success(true) follows only an explicit
                        // true from the server.
                        listener.success(Boolean.TRUE.equals(result));
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<Boolean> request, APIException exception) {
                        listener.failure(exception);
                    }
                });
    }

    /** The programs of the programs server; runs the request when subscribed to. */
    public Single<List<DataProgram>> getPrograms() {
        // fromCallable defers the request until subscription. There is no subscribeOn here, so the
        // synchronous callRequest runs on whichever thread the caller subscribes on.
        return Single.fromCallable(() -> {
            List<DataProgram> programs = API.getInstance().callRequest(new WorkoutPlanProgramsRequest());
            // A null response becomes an empty list, because an RxJava Single cannot emit null.
            return programs != null ? programs : new ArrayList<DataProgram>();
        });
    }

    /** Caches the card image of each program that is not cached yet; gives the cached files. */
    public Single<List<File>> downloadCardImages(Context context, List<DataProgram> programs) {
        return Single.fromCallable(() -> {
            List<File> files = new ArrayList<>();
            for (DataProgram program : programs) {
                String fileName = ProgramImageHandler.getProgramFileNameCard(program);
                // The File is taken from the cache before any download and is added even if it
                // still does not exist, for example for a program with no image or a failed
                // download. Callers should therefore check exists().
                File file = WorkoutPlanCache.loadFromCache(fileName);
                if (!file.exists() && program.programImage != null) {
                    Bitmap bitmap = PicassoImageLoader.getInstance().load(ProgramImageHandler.createProgramPhotoUrl(program)).get();
                    // A null bitmap leaves nothing cached for that program.
                    if (bitmap != null) {
                        WorkoutPlanCache.saveToCache(bitmap, TPprogramsExercisesImagesStorage.getStoragePath(fileName));
                    }
                }
                files.add(file);
            }
            return files;
        });
    }

    /**
     * Loads the free play workouts of the local workout database and hands them to the screen,
     * unless it was paused meanwhile. A workout takes a minute per set.
     */
    public void fetchDataProgramWorkouts(IDataProgramWorkoutsHandler handler, Activity activity, boolean isPaused) {
        ProgressDialog dialog = handler.getDialog();
        // The dialog is shown only when the screen supplied one and is not paused; the load below
        // runs either way.
        if (dialog != null && !isPaused) {
            dialog.setMessage(activity.getString(com.tellalio.android.argus.core.R.string.loading));
            dialog.setCancelable(false);
            dialog.show();
        }
        // The database read runs on the io scheduler, and the result is handled on the main
        // thread, where the dialog and views may be touched.
        Single.fromCallable(this::readFreePlayWorkouts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(workouts -> {
                    handler.clearDialog();
                    // When getContext() is null the list is not delivered, but the dialog is still
                    // cleared first.
                    if (handler.getContext() != null) {
                        handler.setWorkoutList(workouts);
                    }
                }, error -> {
                    Log.e(TAG, "Could not load the workouts", error);
                    handler.clearDialog();
                    if (handler.getContext() != null) {
                        // null tells the screen the load failed, as opposed to an empty list for a
                        // database with no workouts.
                        handler.setWorkoutList(null);
                    }
                });
    }

    /** Loads the exercises of the workout and hands the workout to the screen. */
    public void fetchDataProgramWorkoutDetail(IDataProgramWorkoutsHandler handler, DataProgramWorkout workout) {
        // Fills in the passed workout itself on the io thread and hands that same object to the
        // handler on the main thread. On failure the error is only logged and the handler is not
        // called. Unlike the list load, there is no context check.
        Single.fromCallable(() -> {
            workout.exerciseList = readWorkoutExercises(workout.uuid);
            return workout;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler::onFetchDataProgramWorkoutDetails,
                        error -> Log.e(TAG, "Could not load the workout " + workout.uuid, error));
    }

    private ArrayList<DataProgramWorkout> readFreePlayWorkouts() {
        ArrayList<DataProgramWorkout> workouts = new ArrayList<>();
        Database db = new Database();
        // LEFT JOIN keeps workouts that have no exercises. SUM(e.sets) adds up the sets, so
        // exercises of 3 and 4 sets give total_sets 7, which is read below as a 7 minute duration.
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT w.workout_id, w.workout_name, SUM(e.sets) AS total_sets FROM fitness_workout w"
                        + " LEFT JOIN fitness_workout_exercises e ON e.workout_id = w.workout_id"
                        + " GROUP BY w.workout_id, w.workout_name ORDER BY w.workout_name", null)) {
            while (cursor.moveToNext()) {
                DataProgramWorkout workout = new DataProgramWorkout();
                // Columns are read by position, so they must keep the SELECT order: id, name,
                // total sets.
                workout.uuid = cursor.getString(0);
                workout.workoutName = cursor.getString(1);
                workout.workoutDuration = cursor.getInt(2);
                workouts.add(workout);
            }
        } finally {
            // try-with-resources closes the cursor before this finally block runs, so the database
            // is disposed only after its cursor.
            db.dispose();
        }
        return workouts;
    }

    private ArrayList<WorkoutExercises> readWorkoutExercises(String workoutId) {
        ArrayList<WorkoutExercises> exercises = new ArrayList<>();
        Database db = new Database();
        // The inner JOIN drops workout exercises that have no fitness_exercises row; sort_order
        // sets the order of the list.
        try (Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT e.exercise_id, x.exercise_name, e.sets, e.reps FROM fitness_workout_exercises e"
                        + " JOIN fitness_exercises x ON x.exercise_id = e.exercise_id"
                        + " WHERE e.workout_id = ? ORDER BY e.sort_order", new String[]{workoutId})) {
            while (cursor.moveToNext()) {
                Map<String, Object> exercise = new HashMap<>();
                // The map keys must match WorkoutExercises properties for convertValue below. The
                // numeric exercise id goes into exerciseUuid, and sets and reps are read as text.
                exercise.put("objectType", "exercise");
                exercise.put("exerciseUuid", cursor.getInt(0));
                exercise.put("exerciseName", cursor.getString(1));
                exercise.put("exerciseSets", cursor.getString(2));
                exercise.put("exerciseReps", cursor.getString(3));
                exercises.add(AbstractAPIRequest.getSharedObjectMapper().convertValue(exercise, WorkoutExercises.class));
            }
        } finally {
            // Disposed after the cursor has closed, as in readFreePlayWorkouts.
            db.dispose();
        }
        return exercises;
    }
}
