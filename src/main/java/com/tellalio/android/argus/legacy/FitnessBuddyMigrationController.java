/*
 * Moves legacy fitness data into the newer stores. Custom exercises and custom workouts are
 * written through a DAO or repository and then queued for upload. Workout-log, weight,
 * blood-pressure and body-metrics rows are turned into check-ins and sent through the check-in
 * sync API. startMigration runs two background tasks in a fixed order: custom objects first, then
 * the log tables. Both phases share the table map, the date-range fields and errorCount. A record
 * that fails is logged and counted rather than stopping the run.
 */
package com.tellalio.android.argus.legacy;

import android.content.Context;
import android.os.AsyncTask;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepository;
import com.tellalio.android.argus.customworkouts.repository.CustomWorkoutsRepositoryImpl;
import com.tellalio.android.argus.customworkouts.tasks.UploadCustomWorkoutTask;
import com.tellalio.android.argus.dataSource.ExercisesDataSource;
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl;
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.worker.UploadCustomExerciseTask;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise;
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO;
import com.tellalio.android.argus.legacy.data.bm.DataLogBMTrackerLegacy;
import com.tellalio.android.argus.legacy.data.bp.DataLogBPTrackerLegacy;
import com.tellalio.android.argus.legacy.data.wt.DataLogWTTrackerLegacy;
import com.tellalio.android.argus.legacy.storage.FitnessUserImagesStorageImpl;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.workoutplan.data.BaseDataEntity;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.IDataSync;
import com.tellalio.android.argus.workoutplan.data.IMigrate;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessCustomExercises;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkout;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutExercise;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutLog;
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FitnessBuddyMigrationController {

    /**
     * These keys index the tables map and are the names passed to onTableStarted. The
     * custom-object loop also compares them case-insensitively to choose a converter.
     */
    static String TABLE_WORKOUT_LOG = "workout_log";
    static String TABLE_WEIGHT = "weight";
    static String TABLE_BP = "bloodpressure";
    static String TABLE_BM = "bodymetrics";
    static String TABLE_CUSTOM_EXERCISES = "customexercises";
    static String TABLE_CUSTOM_WORKOUTS = "customworkouts";

    /**
     * tableNames sets the order of the check-in phase. customObjects sets the order of the custom
     * phase, with exercises handled before workouts.
     */
    ArrayList<String> tableNames;
    ArrayList<String> customObjects;

    Database mDatabase;
    /**
     * Each value is a fresh entity used only as a query handle: it is cast to IDataSync to read
     * all rows of its table from mDatabase.
     */
    Map<String, BaseDataEntity> tables;
    int tableIndex;
    /**
     * Every record that fails in either phase adds one here. It is set to zero only in the
     * constructor.
     */
    int errorCount;

    /**
     * Each phase resets these to the epoch and to the current time, so the query covers every
     * stored row.
     */
    Date fromDate;
    Date toDate;

    MigrationProcessListener mListener;

    Context context;

    ExercisesDataSource exerciseSource;

    /**
     * onTableStarted is called from doInBackground on a worker thread. onFinished is called from
     * onPostExecute on the main thread, once the second phase is done.
     */
    public interface MigrationProcessListener {
        public void onTableStarted(String tableName);
        public void onFinished(int error);
        public void onError(Exception e);
    }

    public MigrationProcessListener getListener() {
        return mListener;
    }

    public void setListener(MigrationProcessListener migrationProcessListener) {
        mListener = migrationProcessListener;
    }

    /**
     * Context must be non-null because its assets back the exercise data source. That source later
     * resolves exercise parameters for workout-log entries.
     */
    public FitnessBuddyMigrationController(Database database, Context context) {
        this.mDatabase = database;
        tables = new HashMap<>();

        DataFitnessWorkoutLog workoutLogData = new DataFitnessWorkoutLog();
        tables.put(TABLE_WORKOUT_LOG, workoutLogData);

        DataLogBMTrackerLegacy bmData = new DataLogBMTrackerLegacy();
        tables.put(TABLE_BM, bmData);

        DataLogBPTrackerLegacy bpData = new DataLogBPTrackerLegacy();
        tables.put(TABLE_BP, bpData);

        DataLogWTTrackerLegacy weightData = new DataLogWTTrackerLegacy();
        tables.put(TABLE_WEIGHT, weightData);

        DataFitnessCustomExercises customExerciseData = new DataFitnessCustomExercises();
        tables.put(TABLE_CUSTOM_EXERCISES, customExerciseData);

        DataFitnessWorkout customWorkoutData = new DataFitnessWorkout();
        tables.put(TABLE_CUSTOM_WORKOUTS, customWorkoutData);

        tableIndex = 0;

        tableNames = new ArrayList<String>();
        tableNames.add(TABLE_WORKOUT_LOG);
        tableNames.add(TABLE_WEIGHT);
        tableNames.add(TABLE_BP);
        tableNames.add(TABLE_BM);

        customObjects = new ArrayList<String>();
        customObjects.add(TABLE_CUSTOM_EXERCISES);
        customObjects.add(TABLE_CUSTOM_WORKOUTS);

        this.context = context;

        errorCount = 0;

        exerciseSource = new ExercisesDataSourceImpl(context.getAssets());
    }

    /**
     * For each custom type in order, notifies the listener, loads every row and hands each row to
     * the matching converter. A null result breaks the loop, so a null for exercises also skips
     * workouts. The log-table phase still runs afterwards.
     */
    private void migrateCustomObjecsts(){

        fromDate = new Date(0);
        toDate = new Date();

        for(String table:customObjects){
            if (mListener != null){
                mListener.onTableStarted(table);
            }
            IDataSync iTable = (IDataSync) tables.get(table);

            ArrayList<BaseDataEntity> data = iTable.getDataWithDateRange(fromDate, toDate, mDatabase);
            if (data == null) {
                Log.e("returned data is null, probably user has no local database file!");
                break;
            } else {
                for (BaseDataEntity dataObject : data) {
                    if(table.equalsIgnoreCase(TABLE_CUSTOM_EXERCISES)){
                        migrateDataForCustomExercise((DataFitnessCustomExercises) dataObject);
                    } else{
                        migrateDataForCustomWorkouts((DataFitnessWorkout) dataObject);
                    }
                }
            }
        }

    }

    /**
     * Builds the new workout model from the legacy row's JSON plus all of its workout exercises,
     * deleted ones included. Jackson maps the combined JSON into WorkoutDetailsDataModel. The row
     * is then deleted, created or edited in the repository, and an upload is started for a create
     * or an edit.
     */
    private void migrateDataForCustomWorkouts(DataFitnessWorkout workout) {
        try {
            JSONObject dataObject = workout.toJSONObject();
            if (dataObject.has("modified")) {
                // The legacy modified value is dropped; the model's modified field is set to the
                // current time right after mapping.
                dataObject.remove("modified");
            }
            DataFitnessWorkoutExercise woexTmp = new DataFitnessWorkoutExercise();
            ArrayList<DataFitnessWorkoutExercise> woex = woexTmp.getWorkoutExercisesOnWorkoutIncludingDeleted(workout, mDatabase);
            JSONArray arr = new JSONArray();
            for (DataFitnessWorkoutExercise wo : woex) {
                arr.put(wo.toJSONObject());
            }
            dataObject.put("workout_exercises", arr);
            WorkoutDetailsDataModel workoutDetailsDataModel = ObjectMapperProvider.getSharedJsonInstance().readValue(dataObject.toString(), WorkoutDetailsDataModel.class);
            workoutDetailsDataModel.setModified(new Date().getTime());


            // An empty workoutJson is parsed as "{}", so has() returns false and the image URL
            // comes from the locally stored image file instead.
            JSONObject workoutObject = new JSONObject(workout.workoutJson.length() > 0 ? workout.workoutJson : "{}");
            if (!workoutObject.has("workout_image_url")) {
                FitnessUserImagesStorageImpl imagesStorage = new FitnessUserImagesStorageImpl();
                workoutDetailsDataModel.setWorkoutImageUrl(imagesStorage.provideImageFileUri(workout));
            } else {
                workoutDetailsDataModel.setWorkoutImageUrl(workoutObject.getString("workout_image_url"));

            }

            boolean isDeleted = false;
            if (workout.deletedOn != null) {
                Calendar dCalendar = Calendar.getInstance();
                dCalendar.setTime(workout.deletedOn);
                if (dCalendar.get(Calendar.YEAR) > 0) {
                    isDeleted = true;
                }
            }

            // A deleted workout is only removed from the repository; no upload task is started for
            // it.
            CustomWorkoutsRepository customWorkoutsRepository = new CustomWorkoutsRepositoryImpl();
            if (isDeleted) {
                customWorkoutsRepository.deleteWorkout(workoutDetailsDataModel);
            } else {

                // The legacy uuid is looked up as the remote id. When nothing matches, the workout
                // is created and uploaded with false. When a match exists, its local id is copied
                // onto the model so that editWorkout targets that row, and the upload is started
                // with true.
                WorkoutDetailsDataModel existingWorkout = customWorkoutsRepository.getWorkoutByRemoteId(workout.uuid);
                if (existingWorkout == null) {
                    long localID = customWorkoutsRepository.createWorkout(workoutDetailsDataModel);

                    UploadCustomWorkoutTask.Companion.start(localID, false);
                } else {
                    workoutDetailsDataModel.setLocalId(existingWorkout.getLocalId());
                    customWorkoutsRepository.editWorkout(workoutDetailsDataModel);
                    UploadCustomWorkoutTask.Companion.start(existingWorkout.getLocalId(), true);
                }
            }
        } catch (Exception e) {
            Log.e("error converting object to custom workout");
            errorCount++;
        }
    }

    /**
     * Copies the legacy exercise into a CustomDBExercise with version 1 and type "Custom". It then
     * deletes, updates or inserts it by remote id, and starts an upload for an update or an
     * insert. A non-numeric serverId throws NumberFormatException, and a null createdOn throws
     * when read. Either case is caught and counted as one error.
     */
    private void migrateDataForCustomExercise(DataFitnessCustomExercises object) {
        try {


            CustomDBExercise customDBExercise = new CustomDBExercise();

            // An empty serverId leaves the id unset, so only rows that already reached the server
            // carry a numeric id.
            if (object.serverId.length() > 0) {
                customDBExercise.setId(Long.parseLong(object.serverId));
            }
            customDBExercise.setName(object.exerciseName);
            customDBExercise.setDescription(object.exerciseDesc);
            customDBExercise.setRemoteId(object.uuid);
            customDBExercise.setVersion(1);
            customDBExercise.setParams(object.params);
            customDBExercise.setType("Custom");
            customDBExercise.setTimestamp(object.createdOn.getTime());

            boolean isDeleted = false;
            if (object.deletedOn != null) {
                Calendar dCalendar = Calendar.getInstance();
                dCalendar.setTime(object.deletedOn);
                if (dCalendar.get(Calendar.YEAR) > 0) {
                    isDeleted = true;
                }
            }

            CustomDBExerciseDAO customDBExerciseDAO = new CustomDBExerciseDAO.Default();

            if (isDeleted) {
                customDBExerciseDAO.delete(customDBExercise);
            } else {
                // The upload flag is true when a row with this remote id already exists and false
                // for a fresh insert.
                CustomDBExercise existedExercise = customDBExerciseDAO.selectByRemoteId(object.uuid);
                if (existedExercise != null) {

                    customDBExerciseDAO.update(customDBExercise);

                    UploadCustomExerciseTask.Companion.start(customDBExercise.remoteId(), true);
                } else {
                    customDBExerciseDAO.insertAll(Collections.singletonList(customDBExercise));
                    UploadCustomExerciseTask.Companion.start(customDBExercise.remoteId(), false);
                }
            }
        } catch (Exception e) {
            Log.e("error converting object to custom exercise");
            errorCount++;
        }
    }



    /**
     * Returns at once. Because AsyncTask requires it, this must be called on the main thread. The
     * log-table task is started only from the first task's onPostExecute, so the two phases never
     * run at the same time.
     */
    public void startMigration(){
        CustomObjectMigrationTask customObjectMigrationTask = new CustomObjectMigrationTask();
        customObjectMigrationTask.execute();
    }

    /**
     * Handles the same epoch-to-now range as the custom phase, for each check-in table in order. A
     * null result stops the loop, and the remaining tables are not migrated.
     */
    private void migrateTables(){



        fromDate = new Date(0);
        toDate = new Date();

        for(String table:tableNames) {
            if (mListener != null){
                mListener.onTableStarted(table);
            }
            IDataSync iTable = (IDataSync) tables.get(table);
            ArrayList<BaseDataEntity> data = iTable.getDataWithDateRange(fromDate, toDate, mDatabase);
            if (data == null) {
                Log.e("returned data is null, probably user has no local database file!");
                break;
            }
            for(BaseDataEntity dataObject: data) {

                IMigrate migrator = (IMigrate) dataObject;
                if (migrator != null) {
                    migrateDataForObject(migrator);
                }
            }
        }
    }

    /**
     * Second phase. On completion it reports the error total gathered across both phases.
     */
    private class DBMigrationTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {
            migrateTables();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            if(mListener != null){
                mListener.onFinished(errorCount);
            }
        }
    }



    /**
     * First phase. On completion it starts the second phase instead of notifying the listener.
     */
    private class CustomObjectMigrationTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            migrateCustomObjecsts();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            DBMigrationTask dbMigrationTask = new DBMigrationTask();
            dbMigrationTask.execute();
        }
    }

    /**
     * Turns one legacy object into check-ins and sends each one. If the object has a server id,
     * putCheckin updates the existing check-in; otherwise insertCheckin adds a new one. An
     * exception stops this object's remaining check-ins and adds only one to errorCount.
     */
    private void migrateDataForObject(IMigrate iMigrate)  {
        try {
            // The comparison is on the exact class, so only DataFitnessWorkoutLog instances get
            // the lookup. It maps an exercise id to that exercise's parameter list, or to null
            // when the asset data has no such id.
            if (iMigrate.getClass() == DataFitnessWorkoutLog.class) {
                ((DataFitnessWorkoutLog) iMigrate).setExerciseListener(exerciseId -> {
                    Exercise exercise = exerciseSource.selectById(exerciseId);
                    if (exercise != null) {
                        return exercise.getParamsAsList();
                    }
                    return null;
                });
            }
            CheckIn checkIn;
            ArrayList<CheckIn> checkins = iMigrate.getCheckIns(mDatabase);
            for (CheckIn index : checkins) {
                checkIn = index;
                // The server id is read again for every check-in, using the same object and
                // database each time.
                String serverID = iMigrate.getServerId(mDatabase);
                if (serverID.length() > 0) {
                    CheckinSyncServiceAPI.putCheckin(context, checkIn, false); //update the existing checkin
                } else {
                    CheckinSyncServiceAPI.insertCheckin(context, checkIn);
                }
            }
        } catch (Exception e) {
            Log.e("error converting object to checkin");
            errorCount++;
        }
    }
}
