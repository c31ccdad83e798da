/*
 * Runs a guided workout. For each exercise it uses mp4parser to build one MP4 from cue audio files
 * and start, loop and end clips, writes it over one output file and plays it in the VideoView. Cue
 * methods set currentStage, and the shared completion listener picks the next step from it: intro,
 * set words, the video, set end, rest, then the next set or exercise. Timer tasks drive the clock
 * and countdowns off the main thread and skip ticks while isPaused holds. Fit tests follow a
 * parallel path that gathers reps and ratings. The finish cue leads to saving and closing.
 */
package com.tellalio.android.argus.workoutplan;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.tellalio.android.BaseApplication;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.WorkoutExercises;
import com.tellalio.android.argus.calories.common.BaseFragmentActivity;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.files.ExternalStorageFileDirectory;
import com.tellalio.android.argus.multimodule.ExerciseAPI;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.UiUtils;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.workoutplan.data.Database;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessSearchExercises;
import com.tellalio.android.argus.workoutplan.data.fitness.DataFitnessWorkoutLog;
import com.tellalio.android.argus.workoutplan.data.fitness.DataLogFitnessTracker;
import com.tellalio.android.argus.workoutplan.data.fitness.DataParamDetail;
import com.tellalio.android.argus.workoutplan.data.programs.DataFitnessTestLog;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout;
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlanCache;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansManager;
import com.tellalio.android.argus.workoutplan.model.FittestResultModel;
import com.tellalio.android.argus.workoutplan.utils.MediaPlayerEx;
import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.TimeToSampleBox;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.SilenceTrackImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the app's base fragment activity. Most fields below are shared between the UI thread,
 * the Timer task threads and the media completion callbacks. The timer tasks change counters and
 * timers on their own threads and pass view updates to runOnUiThread.
 */
public class WorkoutPlayerActivity extends BaseFragmentActivity{
    private AudioManager audioManager;
    private static final String LOG_TAG = WorkoutPlayerActivity.class.getName();
    private ImageView btnPlay;
    private Timer workoutTimer;
    private Timer countTimer;
    private Timer exerciseTimer;
    private Timer restTimer;
    private Timer durationTimer;
    private TextView lblCountDown;
    private TextView lblExerciseName, lblExerciseName2;
    private TextView lblNextExerciseValue;
    private DataFitnessWorkoutLog dataFitnessWorkoutLog;
    private WorkoutExercises dataProgramWorkoutExercise;
    /**
     * Replaced in onCreate by the parcel from the launching intent. Its fitnessTest value, which
     * may be set from the workout name, decides between the normal and fit-test paths everywhere
     * below.
     */
    private DataProgramWorkout dataProgramWorkout = new DataProgramWorkout();
    /**
     * Position in dataProgramWorkoutExercises, kept as a float and rounded with Math.round before
     * use as an index. loadMovie sets it to -1 while the intro countdown runs, so forward then
     * loads index 0 and rewind does nothing.
     */
    private float currentExerciseIndex;
    /**
     * videoWasPlaying tells startPressed whether to restart the video or the cue player. isTry
     * switches saveRep's note and save's upload, and init sets it false. isMute makes the hardware
     * volume keys mute again instead of changing volume.
     */
    private boolean isPaused, hasNextExerciseInWorkout, isDurationBased, videoWasPlaying, isTry, isMute;
    private TextView lblTime,lblTime2;
    /**
     * workoutTimerCount is the elapsed workout time in seconds, and currentStage holds one of the
     * K stage codes. readyCount, restCountDown and durationTimerCount are the seconds left on
     * their countdowns. currentSet counts from 1 within an exercise, and repsCount is the next rep
     * number to speak.
     */
    private int workoutTimerCount,currentStage,repsCount, durationTimerCount, readyCount, restCountDown, currentSet;
    private ViewGroup pausedView, restView, viewFeedback, musicView,mainView;
    private TextView lblRestText;
    private TextView lblNextUp;
    private TextView lblcurrentExercise;
    private TextView title;
    private TextView album;
    private ImageView next;
    private ImageView previos;
    private ImageView pause;
    private RelativeLayout btnContinue;
    private LinearLayout progressView;
    private VideoView videoView;
    private ArrayList<WorkoutExercises> dataProgramWorkoutExercises;
    private ImageView btnMute, btnForward, btnRevind;
    private TextView restLabel;
    /**
     * Stage codes stored in currentStage and dispatched on by audioPlayerDidFinishPlaying. Only
     * their distinctness matters, since they are compared and never computed with.
     */
    private final int KRepsCount = 107, KRep = 118, KRepMaxEnd = 119, KRepsCountEnd = 108, KGetReady = 105, KAnd = 106, KBegin = 101, KExerciseName = 102, KSet = 103, KSetMaxEnd = 104, KSetEnd = 109, KNextSet = 113, KRestStart = 110, KRestNumber = 211, KNextExercise = 112, KRestSeconds = 111, KDurationRepCount = 116, KDurationRepCountLast = 117, KEndWorkout =115;
    /**
     * setCount steps through the four spoken set clips (0 to 3) and repCount through the two rep
     * clips, one step per cue completion. durationRepCount is reset to 1 on each exercise load.
     */
    private int repCount, setCount,durationRepCount;
    /**
     * Spinner selections as text. repsItem is a rep count from 1 to 120 and repsharditem one of
     * the three difficulty labels. Both are null before their spinner first reports a selection.
     */
    private String repsItem, repsharditem;
    /**
     * Polling runnable built in timeObserver when the exercise video is prepared. playGetReady and
     * startPressed post it, and it re-posts itself every 100 ms.
     */
    private Runnable timeObserver = null;
    /**
     * Parsed from the bundled musicplayer.json asset in init. Its music array lists background
     * tracks, and other keys hold arrays of cue file name variants that getDataSounValues picks
     * from.
     */
    private JSONObject dataSound;
    /**
     * Set once saveFitnessTest has stored the results, so save does not store them twice.
     */
    private boolean saveFitTest = false;
    private Timer durationRepTimer,publishRepsTimer;
    /**
     * Delay in milliseconds between loading a set or rep cue and resuming the cue player through
     * playAfterDuration.
     */
    private int postDelayedTime = 500;
    private static String TAG =WorkoutPlayerActivity.class.getSimpleName();
    private JSONArray musicArray;
    private static String FILENAME = "filename";
    private static String MUSIC_KEY = "music";
    private static String JSON_FILENAME = "musicplayer.json";
    private static String TITLE = "title";
    private static String ALBUM = "album";
    /**
     * backGroundPlayer plays music at low volume. foreGroundPlayer plays the spoken cues and
     * drives the stage chain through its completion listener.
     */
    private MediaPlayerEx backGroundPlayer,foreGroundPlayer;
    /**
     * One entry per fit-test exercise submitted through the feedback view. saveFitnessTest matches
     * the entries to exercises and then sets this list to null.
     */
    private ArrayList<FittestResultModel> fittestResult = new ArrayList<>();
    private static final String WORKOUT_AUDIO_TIME_SECONDS = "Audio-Time-seconds";
    private static final String WORKOUT_AUDIO_TIME_MINUTES ="Audio-Time-minutes";
    /**
     * Millisecond position passed to videoView.seekTo after a normal exercise movie is loaded.
     */
    private static final int VIDEOSEEK_POSITION = 10;
    private static final String DEFAULT_TIMER = "00:00";
    private Button btnBuiltIn;
    private Button btnOther;
    private TextView btnSongName;
    /**
     * Video position in milliseconds, saved in onPause and restored by onResume. A value of 0
     * means no seek.
     */
    private int lastVideoPosition=0;
    private static final String REPS = "reps";
    private CheckIn checkIn;
    private CleverTapEventsLogger cleverTapEventsHelper;

    /**
     * MP4 handler types of sound and video tracks, compared with Track.getHandler to pick the
     * right track from a parsed file.
     */
    private static final String SOUND_TRACKER = "soun";
    private static final String VIDEO_TRACKER = "vide";
    private String newPath = ExternalStorageFileDirectory.create().getRootDir().getAbsolutePath();
    /**
     * Single output movie path. Every intro, exercise and rest preview movie is written over this
     * file, so only the movie most recently built exists on disk.
     */
    private String videoPath =  newPath+File.separator+"training_programs"+File.separator+"videos"+File.separator+"workout_output.mp4";
    /**
     * Path of the description cue for the exercise that comes next. It is chosen at the end of one
     * exercise load and used by loadExerciseDuringRest, or by the intro for the first exercise. An
     * empty string means no description is played.
     */
    private String descriptionPath = "";
    /**
     * Mute button state. It starts false, so the first tap runs the unmute branch and sets it
     * true, and the next tap mutes.
     */
    private boolean audioController= false;
    private static final String PREPARE_NEXT_EXERCISE = "PREPARE_NEXT_EXERCISE";
    private static final String STRING_MP4_FORMAT = "%s%s.mp4";
    private static final String MP4_FORMAT = "mp4";
    private static final String VIDEO_START = "start";
    private static final String VIDEO_LOOP = "loop";
    private static final String VIDEO_END = "end";
    /**
     * Label format for loop time marks. Labels loop1, loop2 and so on satisfy the contains check
     * for loop in timeObserver.
     */
    public static final String LOOP_D = "loop%d";
    /**
     * Request code for the notification policy settings screen, checked in onActivityResult.
     */
    private static final int ON_DO_NOT_DISTURB_CALLBACK_CODE = 1007;

    private static final String HEADER = "header";
    private static final String WORKOUT_JSONOBJECT = "workout_jsonobject";
    private static final String WORKOUT_LOG_UUID = "workout_log_uuid";
    private static final String FREEPLAY_PROGRAM = "from freeplay playpen";
    private static final String TRAINING_PROGRAM = "from training programs";
    private static final String AUDIO_REPS_REP = "Audio-Reps-rep";
    private static final String AUDIO_REPS_REPS = "Audio-Reps-reps";
    private static final String WORKOUT_AUDIO_BODYWEIGHT_SHUFFLE = "Audio-ExerciseName-Bodyweight Shuffle";
    /**
     * Cue file name formats. %s takes the exercise name; the first %d is the highest group number
     * found on disk and the second a variant within it.
     */
    private static final String WORKOUT_AUDIO_EXERCISE_DES = "Audio-ExerciseDescription-%s-%d-1";
    private static final String WORKOUT_AUDIO_EXERCISE_DES1 = "Audio-ExerciseDescription-%s-%d-%d";
    private static final String WORKOUT_AUDIO_EXERCISE_NAME = "Audio-ExerciseName-%s";
    private static final String WORKOUT_AUDIO_EXERCISE_TIP = "Audio-ExerciseTip-%s-%d-1";
    private static final String WORKOUT_AUDIO_EXERCISE_TIP1 = "Audio-ExerciseTip-%s-%d-%d";
    private static final String WORKOUT_AUDIO_INTRODUCTION = "Audio-Introduction-the first exercise is";
    private static final String WORKOUT_AUDIO_INTRODUCTION_AGAIN = "Audio-IntroductionAgain-our next exercise is";
    private static final String WORKOUT_AUDIO_LASTEXERCISE = "Audio-LastExercise-%d-%d";
    private static final String WORKOUT_AUDIO_NUMBER = "Audio-Number-%d";
    private static final String WORKOUT_AUDIO_REPETITION_ENCOURAGEMENT = "Audio-RepetitionEncouragement-%d-%d";
    private static final String WORKOUT_BEGIN = "BEGIN";
    private static final String WORKOUT_BEGIN_NEXT = "BEGIN_NEXT";
    private static final String WORKOUT_CURRENT_SET = "CURRENT_SET";
    private static final String WORKOUT_EXERCISE_VIDEO_END = "exercise_video_end";
    private static final String WORKOUT_EXERCISE_VIDEO_LOOP = "exercise_video_loop";
    private static final String WORKOUT_EXERCISE_VIDEO_START = "exercise_video_start";
    private static final String WORKOUT_FINISH = "WORKOUT_FINISH";
    private static final String WORKOUT_GET_READY = "GET_READY";
    private static final String WORKOUT_REP = "REP";
    private static final String WORKOUT_SET = "SET";
    private static final String WORKOUT_SOUND_AND = "AND";
    private static final String WORKOUT_SOUND_GET_READY_NEXT_SET = "GET_READY_NEXT_SET";
    private static final String WORKOUT_SOUND_OF = "OF";
    private static final String WORKOUT_SOUND_REST_FOR = "REST_FOR";
    private static final String WORKOUT_SOUND_SET_END = "SET_END";
    private static final String WORKOUT_SOUND_SET_MAX = "SET_MAX";
    private static final String WORKOUT_SOUND_SET_ONE = "SET_ONE";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry extras with both keys. A missing extras bundle throws
        // here, before any view is set up.
        Bundle b = getIntent().getExtras();
        dataProgramWorkout = (DataProgramWorkout) b.getParcelable(WORKOUT_JSONOBJECT);
        String uuId = b.getString(WORKOUT_LOG_UUID);
        try {
            Database db = new Database();
            // Loads the workout log for the given uuid. If that throws, the error is logged and
            // dataFitnessWorkoutLog stays null, which saveRep and postWorkoutLog later read.
            dataFitnessWorkoutLog = new DataFitnessWorkoutLog(db, uuId);

        }catch (Exception e) {
            Log.e(TAG,"JSONException",e);
        }

        // Routes the hardware volume keys to the music stream, the stream that onKeyDown and the
        // mute button act on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        audioManager = (AudioManager)getSystemService(WorkoutPlayerActivity.AUDIO_SERVICE);

        UiUtils.setupFullscreenWithTitle(this);
        // Keeps the screen on for the whole workout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_program_workout_player);
        cleverTapEventsHelper = new CleverTapEventsLogger();
        title = (TextView)findViewById(R.id.txttitle);
        album = (TextView)findViewById(R.id.txtalbum);
        next = (ImageView)findViewById(R.id.musicforward);
        previos = (ImageView)findViewById(R.id.musicprev);
        pause = (ImageView)findViewById(R.id.musicpause);
        // init must run before loadPlayer at the end of onCreate, since init fills dataSound and
        // musicArray.
        init();
        backGroundPlayer = new MediaPlayerEx();
        foreGroundPlayer = new MediaPlayerEx();

        // Music panel controls. Previous and next step backgroundMusicIndex through the tracks,
        // and pause toggles the music.
        next.setOnClickListener(nextListener);
        previos.setOnClickListener(previousListener);
        pause.setOnClickListener(pauseListener);

        lblTime = (TextView)findViewById(R.id.lblTime);
        lblTime2 = (TextView)findViewById(R.id.lblTime2);
        btnMute=(ImageView)findViewById(R.id.btnMute);
        lblRestText = (TextView)findViewById(R.id.lblRestText);
        restLabel =(TextView)findViewById(R.id.restLabel);
        lblNextUp = (TextView)findViewById(R.id.lblNextUp);
        lblcurrentExercise=(TextView)findViewById(R.id.lblcurrentExercise);
        lblNextExerciseValue = (TextView)findViewById(R.id.lblNextExerciseValue);
        videoView = (VideoView)findViewById(R.id.videoView);
        lblCountDown = (TextView)findViewById(R.id.lblCountDown);
        btnForward = (ImageView)findViewById(R.id.btnForward);
        btnRevind=(ImageView)findViewById(R.id.btnRevind);
      final  RelativeLayout lockLayout=(RelativeLayout)findViewById(R.id.mainlayout);
      lockLayout.setEnabled(true);
        pausedView = (ViewGroup)findViewById(R.id.pausedView);
        restView = (ViewGroup)findViewById(R.id.restView);
        viewFeedback = (ViewGroup)findViewById(R.id.feedbackView);
        musicView = (ViewGroup)findViewById(R.id.musicView);
        mainView = (ViewGroup)findViewById(R.id.mainView);
        btnContinue = (RelativeLayout)findViewById(R.id.continuelayout);
        btnSongName = (TextView)findViewById(R.id.txtPlayer);
        btnPlay = (ImageView)findViewById(R.id.btnPlay);
        btnBuiltIn = (Button)findViewById(R.id.btnBuiltIn);
        btnOther = (Button)findViewById(R.id.btnOther);
        progressView = (LinearLayout)findViewById(R.id.progressView);
        RelativeLayout btnExit=(RelativeLayout)findViewById(R.id.exitlayout);

        ImageView btnBack=(ImageView)findViewById(R.id.back);

        // Closes the music panel. When the Other option is selected, the built-in track is stopped
        // and the label restored. The controls disabled when the panel opened are enabled again.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if(btnOther.isSelected()){
                    btnSongName.setText(getString(R.string.built_in_background_music));
                    backGroundPlayer.stopPlayBack();
                }
                musicView.setVisibility(View.GONE);
                pausedView.setEnabled(true);
                mainView.setEnabled(true);
                lockLayout.setEnabled(true);
                btnExit.setEnabled(true);
                btnSongName.setEnabled(true);
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                continuePressed();
            }
        });

        if (lockLayout.isEnabled()) {
            lockLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // While the fit-test feedback view is showing, taps do not pause. They disable
                    // mainView and enable the feedback view instead.
                    if(viewFeedback.getVisibility()==View.VISIBLE){

                        mainView.setEnabled(false);
                        viewFeedback.setEnabled(true);

                    }else{
                        pausePressed();
                        mainView.setEnabled(true);
                    }
                }
            });
        }
        mainView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(viewFeedback.getVisibility()==View.VISIBLE){
                    mainView.setEnabled(false);
                    viewFeedback.setEnabled(true);

                }else{

                    // Logs the pause with the elapsed seconds, read back from the clock label by
                    // getDuration.
                    cleverTapEventsHelper.logWorkoutPauseEvent("Workout - Paused",getDuration(),0.0);
                    pausePressed();
                    mainView.setEnabled(true);
                    lockLayout.setEnabled(true);
                }
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPressed();
            }
        });
        pausedView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startPressed();
            }
        });
        btnMute.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Toggles mute; see audioController. Muting also tries to put the phone in silent
                // mode, which may open the notification policy settings first.
                if(audioController){

                    isMute=true;


                    requestMutePhonePermsAndMutePhone();

                    // Mutes the music stream without showing the volume UI, because the flags are
                    // 0.
                    audioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_MUTE, AudioManager.STREAM_MUSIC,0);
                    btnMute.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btnMute.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.button_sound_off, getTheme() ));

                    audioController=false;

                }else {

                    isMute=false;
                    audioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_UNMUTE, AudioManager.STREAM_MUSIC,0);
                    btnMute.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    btnMute.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.button_sound_on, getTheme() ));

                    audioController=true;
                }

            }
        });

        btnForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardPressed();
            }
        });
        btnRevind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revindPressed();
            }
        });
        btnSongName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                musicView.setVisibility(View.VISIBLE);
                musicViewActionBar();
                pausedView.setEnabled(false);
                btnExit.setEnabled(false);
                btnSongName.setEnabled(false);
                mainView.setEnabled(false);

            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        // Derives the fit-test kind from the workout name's suffix. The specific suffixes are
        // tested first because First, Second and Final Fit Test names also end with Fit Test.
        // Names that match none leave fitnessTest as parcelled, and a non-empty value sends the
        // workout down the fit-test path.
        if (dataProgramWorkout.workoutName.endsWith("First Fit Test")) {
            dataProgramWorkout.fitnessTest = "fittest-fti";
        } else if (dataProgramWorkout.workoutName.endsWith("Second Fit Test")) {
            dataProgramWorkout.fitnessTest = "fittest-ftm";
        } else if (dataProgramWorkout.workoutName.endsWith("Final Fit Test")) {
            dataProgramWorkout.fitnessTest = "fittest-ftl";
        } else if (dataProgramWorkout.workoutName.endsWith("Fit Test")) {
            //if the fit test name doesn't have first and final, set to middle
            dataProgramWorkout.fitnessTest = "fittest-ftm";
        }

        lblExerciseName = (TextView)findViewById(R.id.lblExerciseName);
        lblExerciseName2 = (TextView)findViewById(R.id.lblExerciseName2);

        lblExerciseName.setText(dataProgramWorkout.workoutName);
        lblExerciseName2.setText(dataProgramWorkout.workoutName);

        Spinner rspinner=(Spinner)findViewById(R.id.repsspinner);
        Spinner spinner=(Spinner)findViewById(R.id.spinner);
        // Rep choices from 1 to 120 for the fit-test feedback view.
        final int MAX_SPINNER_VALUE=120;

        List<String> categories = new ArrayList<String>();
        for(int i=1;i<=MAX_SPINNER_VALUE;i++){
            categories.add(""+i);
        }

        List<String> category = new ArrayList<String>();
        category.add(getString(R.string.too_easy));
        category.add(getString(R.string.just_right));
        category.add(getString(R.string.brutal));

        rspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Kept as text; saveRep parses it with Integer.parseInt.
                repsItem= parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                repsharditem= parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,R.layout.spinner_item,categories);
        ArrayAdapter<String> difficultyAdapter = new ArrayAdapter<>(this,R.layout.spinner_item,category);
        rspinner.setAdapter(dataAdapter);
        spinner.setAdapter(difficultyAdapter);
        // refreshData starts the intro and its countdown, and loadPlayer starts background music
        // at track 0.
        refreshData();
        loadPlayer(backgroundMusicIndex);
        saveFitTest = false;
    }

    /**
     * Any SecurityException from the silent-mode request is logged, and the mute still goes ahead.
     */
    private void requestMutePhonePermsAndMutePhone() {
        try {

            requestDoNotDisturbPermissionOrSetDoNotDisturbApi23AndUp();

        }catch (SecurityException e){

            Log.e(LOG_TAG, e);
        }
    }

    /**
     * With notification policy access, the ringer is set to silent. Without it, the settings
     * screen for that access is opened, and onActivityResult calls this again once access has been
     * granted.
     */
    private void requestDoNotDisturbPermissionOrSetDoNotDisturbApi23AndUp() {

        NotificationManager mNotificationManager  = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);



        int currentInterruptionFilter = mNotificationManager.getCurrentInterruptionFilter();

        // If the app does not have permission to set the do not disturb mode,
        // try to prompt the user to grant permission.
        boolean permissionOrAboveApi23 = mNotificationManager.isNotificationPolicyAccessGranted();
        if (permissionOrAboveApi23) {
            final AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else {

            currentInterruptionFilter = mNotificationManager.getCurrentInterruptionFilter();
            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            startActivityForResult(intent, ON_DO_NOT_DISTURB_CALLBACK_CODE);
        }
    }

    /**
     * Both volume keys are consumed. While muted they mute the music stream again; otherwise they
     * step it up or down with the volume UI shown. Other keys return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (isMute) volumeMute();

                else audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);

                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:

                if (isMute) volumeMute();
                else audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);

                return true;
        }
        return false;
    }

    private void volumeMute(){
        //mute audio
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Initializes WorkoutPlansManager if no instance exists, since most file checks in this class
     * go through it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(WorkoutPlansManager.getInstance()==null){
            WorkoutPlansManager.initialize(this);
        }

        // Returns the video to the position onPause saved.
        if (lastVideoPosition > 0) {
            videoView.seekTo(lastVideoPosition);
        }

    }

    /**
     * Set when the user pauses music from the panel. playBackgroundMusic does not resume until
     * next, previous or the pause button clears it.
     */
    private boolean backgroundMusicPaused = false;

    /**
     * Index into musicArray, kept between 0 and 8 by incrementCounter and decrementCounter, which
     * wrap at the ends.
     */
    private int backgroundMusicIndex = 0;
    void playBackgroundMusic(){

        // Resumes music only while the built-in option is selected and the user has not paused it,
        // and switches the panel icon to pause.
        if(!btnOther.isSelected() && !backgroundMusicPaused){
            final Resources.Theme theme=getTheme();
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.landscape_music_pause, theme );
            if(pause!=null){
                pause.setImageDrawable(drawable);
            }
            backGroundPlayer.resumePlayBack();

        }
    }
    /**
     * Loads the music track at currentIndex from musicArray. It shows the title and album, builds
     * the file path in the program audio folder, switches the player to the track at 5% volume and
     * resumes it if allowed. The completion listener then advances to the next track. An index
     * outside the array throws JSONException, which is logged, and nothing is loaded.
     */
    void loadPlayer(int currentIndex) {
        try {

            JSONObject songObj = musicArray.getJSONObject(currentIndex);

            title.setText(songObj.getString(TITLE));
            album.setText(songObj.getString(ALBUM));

            if(songObj.getString(TITLE) != null){
                if(btnOther.isSelected()) {
                    // With Other selected, the label asks the user to choose instead of naming the
                    // built-in track.
                    btnSongName.setText(getString(R.string.tap_to_select));
                }else{
                    btnSongName.setText(getString(R.string.now_playing)+songObj.get(TITLE));
                }
            }
            // Unlike getResourceAtPath, this path puts a separator between the folder and the file
            // name.
            final String soundFilePath = WorkoutPlanCache.getProgramAudioPath()+ File.separator + songObj.getString(FILENAME)+".mp4";

            try {
                backGroundPlayer.changeTrack(soundFilePath);
                // Keeps music at 5% of player volume under the spoken cues.
                backGroundPlayer.setVolume(0.05f,0.05f);
                playBackgroundMusic();
                backGroundPlayer.setOnCompletionListener(musicCompListener);

            } catch (Exception e) {
                Log.e(TAG,"Exception",e);
            }
        } catch (JSONException e) {
            Log.e(TAG,"JSONException: ",e);
        }

    }

    void unloadPlayer(){
        backGroundPlayer.stopPlayBack();

    }

    /**
     * Shows the paused overlay and pauses both players and the video. isPaused stops the clocks
     * and timeObserver from advancing, and videoWasPlaying (the video was playing) makes
     * startPressed restart the video rather than the cue player.
     */
    void pausePressed(){
        pausedView.setVisibility(View.VISIBLE);
        lblTime.setVisibility(View.GONE);
        btnMute.setVisibility(View.GONE);
        btnMute.setAlpha(0);
        foreGroundPlayer.pausePlayBack();
        backGroundPlayer.pausePlayBack();
        if(videoView !=null ) {
            // Only the first pause records whether the video was playing. A second pause, as when
            // onPause follows a user pause, would otherwise see the paused video and overwrite
            // true with false.
            if (!isPaused) videoWasPlaying = videoView.isPlaying();
            videoView.pause();
        }
        isPaused = true;


    }

    MediaPlayer.OnCompletionListener musicCompListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Moves to the next track, wrapping from 8 back to 0, and reloads the player.
            backgroundMusicIndex = incrementCounter(backgroundMusicIndex, 8, 0);
            unloadPlayer();
            loadPlayer(backgroundMusicIndex);
        }
    };


    /**
     * Converts the mm:ss clock label back to seconds; for example, 12:05 gives 725. The label must
     * hold digits on both sides of the colon, or Integer.valueOf throws.
     */
    private int getDuration(){
        String lblTimeStr=lblTime.getText().toString();
        String[] timeStr = lblTimeStr.split("\\:");
        return (Integer.valueOf(timeStr[0]))*60+ (Integer.valueOf(timeStr[1]));
    }

    void forwardPressed(){
        // Compares as floats. During the intro countdown currentExerciseIndex is -1, so this loads
        // exercise 0.
        if(dataProgramWorkoutExercises.size() > currentExerciseIndex + 1) {

            loadExerciseAtIndex(Math.round(currentExerciseIndex+1));
            // The newly loaded exercise waits behind the pause overlay until the user taps play.
            pausePressed();
            // For a timed exercise, the old countdown is dropped and a fresh one started from the
            // new exercise's seconds.
            if(isDurationBased){
                if(durationTimer!=null){
                    durationTimer.cancel();
                    durationTimer=null;
                }

                playDurationCount();
            }
        }
    }


    void revindPressed(){

        // Index 0 and the intro state (-1) have nothing before them, so nothing happens.
        if(currentExerciseIndex-1 >= 0) {

            loadExerciseAtIndex(Math.round(currentExerciseIndex - 1));
            pausePressed();
            if(isDurationBased){
                if(durationTimer!=null){
                    durationTimer.cancel();
                    durationTimer=null;
                }

                playDurationCount();
            }
        }
    }
    /**
     * Reads the whole asset as UTF-8, sizing the buffer from available(). Returns null if the
     * asset cannot be read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {

            InputStream is = getAssets().open(JSON_FILENAME);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            Log.e(TAG,"IOEception : ",ex);
            return null;
        }
        return json;
    }

    /**
     * Parses the cue and music lists. A malformed asset is logged and leaves musicArray null.
     */
    void init(){
        try {
            dataSound = new JSONObject(loadJSONFromAsset());
            musicArray =  dataSound.getJSONArray(MUSIC_KEY);

        } catch (JSONException e) {
            Log.e(TAG,"JSONException ", e);
        }

        isTry = false;

    }

    /**
     * Undoes pausePressed. If the video was playing, it restarts the video and re-posts
     * timeObserver, which stops re-posting itself while paused; otherwise it resumes the cue
     * player. isPaused is cleared last.
     */
    void startPressed(){

        pausedView.setVisibility(View.GONE);
        lblTime.setVisibility(View.VISIBLE);
        btnMute.setVisibility(View.VISIBLE);
        btnMute.setAlpha(1);
        lblCountDown.setVisibility(View.VISIBLE);

        if (videoWasPlaying) {
            videoView.start();
            videoView.postDelayed(timeObserver, 100);
        }else{
            foreGroundPlayer.resumePlayBack();
        }
        playBackgroundMusic();

        isPaused = false;

    }

    /**
     * Rebuilds the playable list from the workout's exercise list. Entries whose objectType is
     * header, in any letter case, are dropped; entries with no type are kept. It then starts the
     * fit-test or normal intro.
     */
    void refreshData(){
        hasNextExerciseInWorkout = false;

        dataProgramWorkoutExercises = new ArrayList<>();
        WorkoutExercises exercise;
        if(dataProgramWorkout.exerciseList != null)
        for(int i = 0; i < dataProgramWorkout.exerciseList.size(); i++){
            exercise = dataProgramWorkout.exerciseList.get(i);
            if(exercise.getObjectType()!=null) {
                if (exercise.getObjectType().equalsIgnoreCase(WorkoutPlayerActivity.HEADER)) continue;
                else dataProgramWorkoutExercises.add(exercise);
            }else{
                dataProgramWorkoutExercises.add(exercise);
            }
        }
        if(dataProgramWorkout.fitnessTest != null && (dataProgramWorkout.fitnessTest.length() > 0)){
            initializeFitnessTest();
        }else{
            initialize();
        }


    }

    /**
     * Cancels and clears every countdown timer but leaves workoutTimer, the elapsed clock, running
     * across exercises; the clock is stopped separately when the workout ends or the activity is
     * destroyed. A cancelled java.util.Timer cannot be reused, so each field is set to null and a
     * new Timer is created when needed.
     */
    void stopTimers(){
        if(countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
        if(exerciseTimer != null) {
            exerciseTimer.cancel();
            exerciseTimer = null;
        }
        if(restTimer != null) {
            restTimer.cancel();
            restTimer = null;
        }
        if(durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        if(durationRepTimer != null) {
            durationRepTimer.cancel();
            durationRepTimer = null;
        }
        if(publishRepsTimer != null) {
            publishRepsTimer.cancel();
            publishRepsTimer = null;
        }
        restLabel.setText(DEFAULT_TIMER);

    }
    /**
     * Elapsed clock, one tick per unpaused second. A TimerTask can be scheduled only once, and
     * every caller checks and raises workoutTimerCount before scheduling. So only one of this task
     * and workouttimer is ever scheduled, whichever caller runs first.
     */
    TimerTask workoutTimerTask = new TimerTask() {

        public void run() {
            if(!isPaused) {
                workoutTimerCount++;
                // Integer division already floors: 125 / 60 gives 2 minutes, and 125 - 120 leaves
                // 5 seconds, shown as 02:05.
                final int minutes = (int) Math.floor(workoutTimerCount/60);
                final int seconds = workoutTimerCount - (minutes * 60);
                runOnUiThread(new Runnable() {
                    public void run() {
                        lblTime.setText(String.format("%02d:%02d", minutes, seconds));
                        lblTime2 .setText(lblTime.getText());
                    }
                });
            }
        }
    };
    /**
     * Same ticks as workoutTimerTask, used by the fit-test intro and by workoutPlayerLoadExercise.
     */
    TimerTask workouttimer = new TimerTask() {

        public void run() {
            if(!isPaused) {
                workoutTimerCount++;
                final int minutes = (int) Math.floor(workoutTimerCount/60);
                final int seconds = workoutTimerCount - (minutes * 60);
                runOnUiThread(new Runnable() {
                    public void run() {
                        lblTime.setText(String.format("%02d:%02d", minutes, seconds));
                        lblTime2 .setText(lblTime.getText());
                    }
                });
            }
        }
    };
    /**
     * Sets up the intro for a normal workout. The rest view serves as the intro screen and the
     * first exercise is named. The countdown length is fitted to its description cue, and
     * loadMovie builds and starts an intro movie of introduction, name and description audio over
     * repeated loop clips.
     */
    void initialize(){
        lblTime.setVisibility(View.GONE);
        btnMute.setVisibility(View.GONE);
        btnMute.setAlpha(0);
        restView.setVisibility(View.VISIBLE);
        lblRestText.setVisibility(View.GONE);
        // Clears any countdowns before loadMovie schedules the intro's own countdown.
        stopTimers();

        if (workoutTimerCount < 1) {
            workoutTimerCount++;
            workoutTimer = new Timer();
            workoutTimer.scheduleAtFixedRate(workoutTimerTask, 0, 1000);
        }

        // The begin cue is a random pick from the Intro variants in dataSound.
        String soundFilePathBegin = getResourceAtPath(getSoundFileName(WORKOUT_BEGIN), MP4_FORMAT);
        try{
            if(WorkoutPlansManager.getInstance().fileExistsAtPath(soundFilePathBegin))  foreGroundPlayer.changeTrack(soundFilePathBegin);

            // An empty exercise list throws here. The catch at the end logs it, and no countdown
            // starts.
            dataProgramWorkoutExercise = dataProgramWorkoutExercises.get(0);
            currentExerciseIndex = 0;

            String name = dataProgramWorkoutExercise.getExerciseName();
            lblExerciseName.setText(name);
            lblExerciseName.setVisibility(View.GONE);
            lblExerciseName2.setText(lblExerciseName.getText());
            lblcurrentExercise.setText(getString(R.string.current_exercise));
            lblNextUp.setVisibility(View.VISIBLE);
            // Next-exercise labels break the name before an opening parenthesis; this joins it
            // back together for the banner.
            lblNextUp.setText(String.format(getString(R.string.first_exercise), lblExerciseName.getText().toString().replace("\n(","(")));
            // Hides the first-exercise banner 3 seconds later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideNextUp();
                }
            }, 3000);

            lblNextExerciseValue.setText("");
            hasNextExerciseInWorkout = false;

            if(dataProgramWorkoutExercises.size()>1){
                WorkoutExercises nextObj = dataProgramWorkoutExercises.get(1);
                if(nextObj!=null){
                    lblNextExerciseValue.setText(nextObj.getExerciseName().replace("(","\n("));
                    hasNextExerciseInWorkout = true;
                }
            }
            WorkoutExercises obj  = (dataProgramWorkoutExercises).get(0);
            String exerciseName = obj.getExerciseName().trim();
            // The intro countdown lasts at least 10 seconds.
            readyCount = 10;
            int sustaniterator =0;
            // Finds the highest description group, 2 and then 1, whose variant 1 exists for this
            // exercise.
            for (int j=2; j>=1; j--) {
                String descriptionPathMix = getResourceAtPath(String.format(WORKOUT_AUDIO_EXERCISE_DES, exerciseName, j), MP4_FORMAT);
                if(WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionPathMix)){
                    sustaniterator =j;
                    break;
                }

            }
            if(sustaniterator>0){
                // Picks a variant from 1 to sustaniterator - 1; with 2 or 1 it is always variant 1.
                String fileName = String.format(WORKOUT_AUDIO_EXERCISE_DES1, exerciseName, sustaniterator, new Random().nextInt(Math.max(1, sustaniterator - 1)) + 1);
                descriptionPath = getResourceAtPath(fileName, MP4_FORMAT);

                if(WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionPath)){
                    Track audio = getAudioTrack(descriptionPath);
                    if(audio != null) {
                        double duration = getTrackTime(audio);

                        // Stretches the countdown so the description plus 5 seconds fits. A
                        // 7.2-second description gives 10 < 12.2, and nextCeil(7.2, 5) = 5 ×
                        // ceil(12.2 / 5) = 15 seconds. A 4-second description leaves 10, since 10
                        // < 9 is false.
                        if (readyCount < duration + 5) {
                            readyCount = (int) nextCeil(duration, 5);
                        }
                    }
                }else{

                    // No file exists for the chosen variant, so later steps skip the description.
                    descriptionPath = "";
                }
            }
            String videoFile = obj.getExerciseVideoValue(WORKOUT_EXERCISE_VIDEO_LOOP);
            String videoFilePath = "";
            if(videoFile.length() > 0) {
                videoFilePath = String.format( STRING_MP4_FORMAT,WorkoutPlanCache.getProgramVideoPath(), videoFile);
            }
            // Audio order in the intro movie: the introduction phrase, the exercise name or the
            // fallback name cue, then the description.
            String introdSoundName = getResourceAtPath(WORKOUT_AUDIO_INTRODUCTION,MP4_FORMAT);
            final List<Track> audioTracks = new LinkedList<>();
            List<Track> videoTracks = new LinkedList<>();
            Track audioTrack = getAudioTrack(introdSoundName);
            if(audioTrack != null) audioTracks.add(audioTrack);
            String exerciseName1=obj.getExerciseName();
            String soundFileExerciseName = getResourceAtPath(String.format(WORKOUT_AUDIO_EXERCISE_NAME, exerciseName1), MP4_FORMAT);
            if (WorkoutPlansManager.getInstance().fileExistsAtPath(soundFileExerciseName)) {

                audioTrack = getAudioTrack(soundFileExerciseName);
                if (audioTrack != null)
                    audioTracks.add(audioTrack);

            } else {
                // Exercises without their own name cue use this shared name file instead.
                soundFileExerciseName = getResourceAtPath(WORKOUT_AUDIO_BODYWEIGHT_SHUFFLE,MP4_FORMAT);
                audioTrack = getAudioTrack(soundFileExerciseName);
                if (audioTrack != null)
                    audioTracks.add(audioTrack);
            }
            if (descriptionPath.length() > 0) {
                if (WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionPath)) {

                    audioTrack = getAudioTrack(descriptionPath);
                    if (audioTrack != null)
                        audioTracks.add(audioTrack);
                }
            }
            if(videoFilePath.length() > 0) {
                Track videoTrack = getVideoTrack(videoFilePath);
                // One loop clip per rep. A trailing s is stripped, so 30s gives 30 copies.
                for(int x = 1; x <= Integer.parseInt(obj.getExerciseReps().replace("s","")); x++) videoTracks.add(videoTrack);
            }

            loadMovie(audioTracks,videoTracks);
        }catch (Exception e){
            Log.e(TAG,"Exception",e);
        }

    }
    /**
     * Joins the audio tracks into one track and the video tracks into another, writes the movie
     * over videoPath and plays it, then starts countDownReady once a second. Writing from position
     * 0 and truncating make the file exactly the new movie, even when the previous one was longer.
     * I/O failures are logged, and then no countdown starts.
     */
    private void loadMovie(List<Track> audioTracks, List<Track> videoTracks){
        Movie workoutMovie;
        try{
            workoutMovie = new Movie();
            workoutMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            workoutMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            IsoFile isoFile = new DefaultMp4Builder().build(workoutMovie);
            FileChannel fos = new RandomAccessFile(videoPath, "rw").getChannel();
            fos.position(0);
            isoFile.getBox(fos);
            fos.truncate(fos.position());
            fos.close();
            Uri uri = Uri.parse(videoPath);
            videoView.setVideoURI(uri);
            if (countTimer != null) {
                countTimer.cancel();
                countTimer = null;
            }
            countTimer = new Timer();
            // countDownReady is a single TimerTask that cancels itself and clears its field when
            // the countdown ends.
            countTimer.scheduleAtFixedRate(countDownReady, 0, 1000);
            // Marks the intro state; loadExerciseAtIndex(0) sets the real index when the countdown
            // ends.
            currentExerciseIndex =-1;
            videoView.start();

        }catch (IOException e){
            Log.e(TAG,"IOException",e);
        }
    }
    /**
     * Parses the file and returns its first sound track. Any failure, including a missing file, is
     * logged and returns null, as does a file with no sound track.
     */
    private Track getAudioTrack(String audioPath){
        Track track=null;
        try {
            Movie movie = MovieCreator.build(new FileInputStream(audioPath).getChannel());

            for (Track track1 : movie.getTracks()) {
                if (track1.getHandler().equals(SOUND_TRACKER)) {
                    track = track1;
                    break;

                }
            }
        }catch (Exception e){
            Log.e(TAG,"exception",e);
        }

        return track ;
    }
    /**
     * Returns the first video track of the file, or null for a null path, a read failure or a file
     * without one.
     */
    private Track getVideoTrack(String videoPath){
        Track track=null;
        if(videoPath != null) {
            try {
                Movie movie = MovieCreator.build(new FileInputStream(videoPath).getChannel());

                for (Track track1 : movie.getTracks()) {
                    if (track1.getHandler().equals(VIDEO_TRACKER)) {
                        track = track1;
                        break;
                    }
                }
            } catch (FileNotFoundException e) {
                Log.e(TAG, "FileNotFoundException", e);
            } catch (IOException e) {
                Log.e(TAG, "IOException", e);
            }
        }else{
            return null;
        }

        return track ;
    }
    /**
     * Sums every sample's decoding delta and divides by the track timescale to get seconds.
     * Example: one entry of 100 samples with delta 1024 at timescale 44100 gives 100 × 1024 /
     * 44100, about 2.32 seconds.
     */
    private double getTrackTime(Track audio){
        double duration = 0;
        for (int i = 0; i < audio.getDecodingTimeEntries().size(); i++) {
            TimeToSampleBox.Entry temp = audio.getDecodingTimeEntries().get(i);
            for (int j = 0; j < temp.getCount(); j++) {
                duration += (double) temp.getDelta() / (double) audio.getTrackMetaData().getTimescale();
            }
        }
        return duration;
    }

    /**
     * Intro countdown, one tick per unpaused second. The tick that finds readyCount at 0 cancels
     * the timer and loads exercise 0 on the UI thread, then still shows 00:00 and leaves
     * readyCount at -1. Example: 15 shows 00:15 down to 00:01, and the sixteenth tick starts the
     * exercise.
     */
    TimerTask countDownReady = new TimerTask() {
        @Override
        public void run() {
            if (!isPaused) {
                if (readyCount <= 0) {
                    countTimer.cancel();
                    countDownReady.cancel();
                    countDownReady = null;
                    readyCount = 0;
                    countTimer = null;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            loadExerciseAtIndex(0);
                        }
                    });

                }

                final int minutes = (int) Math.floor(readyCount / 60);
                final int seconds = readyCount - (minutes * 60);

                final String timerString = String.format("%02d:%02d", minutes, seconds);
                runOnUiThread(new Runnable() {
                    public void run() {
                        restLabel.setText(timerString);
                    }
                });


                readyCount -= 1;
            }
        }
    };



    /**
     * Hides the label by alpha, so it keeps its place in the layout; later banners set alpha back
     * to 1.
     */
    void hideNextUp() {
        lblNextUp.setAlpha(0);
    }

    /**
     * Builds the program audio path, then the name, a dot and the type. No separator is added
     * between the folder and the name.
     */
    private String getResourceAtPath(String fileName, String type){
        return String.format("%s%s.%s", WorkoutPlanCache.getProgramAudioPath(),fileName, type);
    }
    /**
     * Fit-test counterpart of initialize. A 5-second base countdown grows by the lengths of the
     * fit-test intro and the description and is rounded up to a multiple of 5. The intro movie
     * carries the fit-test intro, name and description audio over repeated loop clips.
     */
    private void initializeFitnessTest() {
        lblTime.setVisibility(View.GONE);
        btnMute.setVisibility(View.GONE);
        btnMute.setAlpha(0);
        restView.setVisibility(View.VISIBLE);
        lblRestText.setVisibility(View.GONE);
        stopTimers();

        if (workoutTimerCount < 1) {
            workoutTimerCount++;
            workoutTimer = new Timer();
            workoutTimer.scheduleAtFixedRate(workouttimer, 0, 1000);
        }
        // No existence check here. A failed track load is logged, and the intro continues.
        String fileName = getSoundFileName(WORKOUT_BEGIN);
        String soundFilePathBegin= getResourceAtPath(fileName,MP4_FORMAT);
        try{
            foreGroundPlayer.changeTrack(soundFilePathBegin);
        }catch (IOException e){

            Log.e(TAG,"Exception",e);
        }
        dataProgramWorkoutExercise = dataProgramWorkoutExercises.get(0);
        currentExerciseIndex = 0;

        String name = dataProgramWorkoutExercise.getExerciseName();
        lblExerciseName.setText(name);
        lblExerciseName2.setText(lblExerciseName.getText());
        lblcurrentExercise.setText(getString(R.string.current_exercise));

        // The banner appears after 3 seconds and hides 3 seconds later. The outer Handler is
        // created on the main thread, so runOnUiThread runs the block directly.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                WorkoutPlayerActivity.this.runOnUiThread(new Runnable() {

                    public void run() {
                        lblNextUp.setAlpha(1);
                        lblNextUp.setVisibility(View.VISIBLE);
                        lblNextUp.setText(String.format(getString(R.string.first_exercise), lblExerciseName.getText().toString().replace("\n(", "(")));
                        lblNextUp.setTextColor(ContextCompat.getColor(WorkoutPlayerActivity.this,R.color.white));
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                hideNextUp();
                            }
                        }, 3000);
                    }
                });
            }
        }, 3000);



        lblNextExerciseValue.setText("");
        hasNextExerciseInWorkout = false;

        if (dataProgramWorkoutExercises.size() > 1) {
            WorkoutExercises nextObj = dataProgramWorkoutExercises.get(1);
            if (nextObj != null) {
                lblNextExerciseValue.setText(nextObj.getExerciseName().replace("(", "\n("));
                hasNextExerciseInWorkout = true;
            }
        }
        WorkoutExercises obj = (dataProgramWorkoutExercises).get(0);
        String exerciseName = obj.getExerciseName().trim();
        readyCount = 5;

        String soundFilePath = "";
        String introFileName = "Audio-FirstFitTestIntro";
        int sustaniterator =0;
        // Finds the highest intro group, from 4 down to 1, whose variant 1 exists. The intro name
        // depends only on fitnessTest, and any value other than the three kinds keeps the
        // first-test intro.
        for (int i = 4; i>=1; i--) {
            if (dataProgramWorkout.fitnessTest.equalsIgnoreCase("fittest-fti")) {
                introFileName = "Audio-FirstFitTestIntro";
            } else if (dataProgramWorkout.fitnessTest.equalsIgnoreCase("fittest-ftm")) {
                introFileName = "Audio-MiddleFitTestIntro";
            } else if (dataProgramWorkout.fitnessTest.equalsIgnoreCase("fittest-ftl")) {
                introFileName = "Audio-LastFitTestIntro";
            }
            String temp_soundFilePathMix =  getResourceAtPath(String.format("%s-%d-1", introFileName, i),MP4_FORMAT);
            if(WorkoutPlansManager.getInstance().fileExistsAtPath(temp_soundFilePathMix)){
                sustaniterator =i;
                break;
            }

        }
        if(sustaniterator>0){
            fileName = String.format("%s-%d-%d", introFileName, sustaniterator,new Random().nextInt(Math.max(1, sustaniterator - 1)) + 1);
            soundFilePath = getResourceAtPath(fileName,MP4_FORMAT);
            if(WorkoutPlansManager.getInstance().fileExistsAtPath(soundFilePath)){
                descriptionPath = String.format("%s",soundFilePath);
                // Adds the intro's length; the cast truncates, so 5 + 6.4 gives 11.
                double duration = this.getTrackTime(getAudioTrack(descriptionPath));
                readyCount = (int) (readyCount + duration);
            }
        }

        int iterator = 0;
        for (int i = 2; i >= 1; i--) {
            fileName = WORKOUT_AUDIO_EXERCISE_DES;
            fileName = String.format(fileName, exerciseName, i);
            String soundFilePathMix = getResourceAtPath(fileName,MP4_FORMAT);

            if( WorkoutPlansManager.getInstance().fileExistsAtPath(soundFilePathMix)){

                iterator = i;
                break;
            }
        }

        if (iterator > 0) {
            fileName = WORKOUT_AUDIO_EXERCISE_DES1;

            fileName = String.format(fileName, exerciseName, iterator,new Random().nextInt(Math.max(1, iterator - 1)) + 1);

            descriptionPath = getResourceAtPath(fileName,MP4_FORMAT);
            if( WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionPath)){

                double duration = this.getTrackTime(getAudioTrack(descriptionPath));
                readyCount = (int) (readyCount + duration);

                // Rounds up to a multiple of 5 only when a description exists. Example: 11 + 7.8
                // truncates to 18, then ceil(18 / 5) × 5 = 20.
                readyCount = (int) (Math.ceil(readyCount/5.)*5);
            }
        }

        String videoFile = obj.getExerciseVideoValue(WORKOUT_EXERCISE_VIDEO_LOOP);
        String videoFilePath = "";
        if (videoFile.length() > 0){
            videoFilePath =  String.format("%s%s.mp4",WorkoutPlanCache.getProgramVideoPath(), videoFile);
        }
        final List<Track> audioTracks = new LinkedList<>();
        List<Track> videoTracks = new LinkedList<>();

        if (soundFilePath.length() > 0){
            if(WorkoutPlansManager.getInstance().fileExistsAtPath(soundFilePath)) {
                audioTracks.add(getAudioTrack(soundFilePath));
            }
        }
        String exerciseName1 = obj.getExerciseName();
        String soundFileExerciseName = getResourceAtPath(String.format(WORKOUT_AUDIO_EXERCISE_NAME, exerciseName1), MP4_FORMAT);
        if(!WorkoutPlansManager.getInstance().fileExistsAtPath(soundFileExerciseName))
            soundFileExerciseName = getResourceAtPath(WORKOUT_AUDIO_BODYWEIGHT_SHUFFLE,MP4_FORMAT);

        Track audioTrack = getAudioTrack(soundFileExerciseName);
        if(audioTrack != null) audioTracks.add(audioTrack);


        if (descriptionPath.length() > 0){
            if( WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionPath)){
                audioTracks.add(getAudioTrack(descriptionPath));
        }

        }
        // Without a loop clip no movie is built, and countDownReady is not scheduled.
        if (videoFilePath.length() > 0)  {
                Track videoTrack= getVideoTrack(videoFilePath);
                // The loop clip goes in once here and once per rep below, so a 10-rep exercise
                // gets 11 copies.
                videoTracks.add(videoTrack);
                for (int x = 1; x <= getExerciseReps(); x++) videoTracks.add(videoTrack);
                loadMovie(audioTracks,videoTracks);
        }

    }

            /**
             * Maps a logical cue key to a file base name. Most keys pick a random variant from
             * dataSound, and the set words are fixed names. CURRENT_SET and SET_MAX become number
             * cues; for example, currentSet 2 gives Audio-Number-2. REP chooses rep when the reps
             * value is exactly 1 and reps otherwise. Unknown keys give an empty string.
             */
            private String getSoundFileName(String fileName) {
                if (fileName.equalsIgnoreCase(WORKOUT_BEGIN)) {
                    fileName = getDataSounValues("Intro");
                } else if (fileName.equalsIgnoreCase(WORKOUT_BEGIN_NEXT)) {
                    fileName = getDataSounValues("IntroAgain");
                } else if (fileName.equalsIgnoreCase(WORKOUT_SET)) {
                    fileName = "Audio-SetWords-set";
                } else if (fileName.equalsIgnoreCase(WORKOUT_CURRENT_SET)) {
                    fileName = getNumericSoundFileName(currentSet);
                } else if (fileName.equalsIgnoreCase(WORKOUT_SOUND_OF)) {
                    fileName = getDataSounValues("Of");
                } else if (fileName.equalsIgnoreCase(WORKOUT_SOUND_SET_MAX)) {
                    fileName = getNumericSoundFileName(Integer.parseInt(dataProgramWorkoutExercise.getExerciseSets()));
                } else if (fileName.equalsIgnoreCase(WORKOUT_GET_READY)) {
                    fileName = getDataSounValues("Ready");

                } else if (fileName.equalsIgnoreCase(WORKOUT_SOUND_SET_END)) {
                    fileName = getDataSounValues("DoneSet");
                } else if (fileName.equalsIgnoreCase(WORKOUT_SOUND_SET_ONE)) {
                    fileName = "Audio-SetWords-just one set";
                } else if (fileName.equalsIgnoreCase(WORKOUT_SOUND_REST_FOR)) {
                    fileName = getDataSounValues("Rest");
                } else if (fileName.equalsIgnoreCase(WORKOUT_SOUND_GET_READY_NEXT_SET)) {
                    fileName = getDataSounValues("RestEnd");
                } else if (fileName.equalsIgnoreCase(WORKOUT_FINISH)) {
                    fileName = getDataSounValues("Finish");
                } else if (fileName.equalsIgnoreCase(PREPARE_NEXT_EXERCISE)) {
                    fileName = getDataSounValues("PREPARE_NEXT_EXERCISE");

                } else if (fileName.equalsIgnoreCase(WORKOUT_SOUND_AND)) {
                    fileName = getDataSounValues("AND");
                } else if (fileName.equalsIgnoreCase(WORKOUT_REP)) {
                    if(dataProgramWorkoutExercise.getExerciseReps().equalsIgnoreCase("1")){
                        fileName=AUDIO_REPS_REP;
                    }else{
                    fileName=AUDIO_REPS_REPS;
                    }

                } else {
                    return "";

                }
                return fileName;
            }

            private String getNumericSoundFileName(Integer index) {
                return  String.format(WORKOUT_AUDIO_NUMBER, index);
            }

    /**
     * Returns a random entry of the named array in dataSound. A missing key is logged and gives an
     * empty name.
     */
    private String getDataSounValues(String key){
        try {
            JSONArray stateArray = dataSound.getJSONArray(key);
            Random rand = new Random();


            int randomNo = rand.nextInt((stateArray.length()));
            return stateArray.getString(randomNo);
        }catch (JSONException e){
            Log.e(TAG,"JSONException : ",e);
            return "";
        }


    }

    /**
     * Shared first half of loading an exercise, for both paths. It resets rep and duration state,
     * makes sure the clock runs, selects the exercise and redraws the progress bar. It returns the
     * exercise's seconds when it is timed, and 0 for a rep-based exercise, an index past the end
     * or a failed load.
     */
    int workoutPlayerLoadExercise(int at){
        lblTime.setVisibility(View.VISIBLE);
        btnMute.setVisibility(View.VISIBLE);
        btnMute.setAlpha(1);
        lblNextUp.setVisibility(View.GONE);
        videoView.pause();
        // Cleared so that a pause before the video starts resumes the cue player rather than the
        // video.
        videoWasPlaying = false;
        restView.setVisibility(View.GONE);
        isDurationBased = false;
        repsCount = 1;
        durationRepCount = 1;



        if (workoutTimerCount < 1) {
            workoutTimerCount++;
            workoutTimer = new Timer();
            workoutTimer.scheduleAtFixedRate(workouttimer, 0, 1000);
        }


        // Rewind is off on the first exercise and forward is off on the last. A one-exercise
        // workout matches the first case.
        if (at == 0) {
            btnRevind.setEnabled(false);
            btnForward.setEnabled(true);
        } else if (at == dataProgramWorkoutExercises.size() - 1) {
            btnRevind.setEnabled(true);
            btnForward.setEnabled(false);
        } else {
            btnRevind.setEnabled(true);
            btnForward.setEnabled(true);
        }

        int exerciseValue = 0;
        try {
            // Past the last exercise, this returns before stopTimers and the exercise switch, and
            // each caller's own size check then ends the workout.
            if (dataProgramWorkoutExercises.size() <= at) {
                return 0;
            }


            restView.setAlpha(1);
            btnMute.setAlpha(1);
            stopTimers();
            foreGroundPlayer.stopPlayBack();
            dataProgramWorkoutExercise = dataProgramWorkoutExercises.get(at);
            currentExerciseIndex = at;
            // An empty reps value is treated as one rep.
            if (dataProgramWorkoutExercise.getExerciseReps().length() < 1) {
                dataProgramWorkoutExercise.setExerciseReps("1");
            }
            String name = dataProgramWorkoutExercise.getExerciseName();
            lblExerciseName.setVisibility(View.GONE);
            lblExerciseName.setText(name);
            lblExerciseName2.setText(name);
            lblcurrentExercise.setText(getString(R.string.current_exercise));
            // A reps value ending in s, such as 45s, makes the exercise timed, here for 45
            // seconds. A value of 12 stays rep-based, and so does 3min, because its last letter is
            // n.
            if (dataProgramWorkoutExercise.getExerciseReps().substring(dataProgramWorkoutExercise.getExerciseReps().length() - 1, dataProgramWorkoutExercise.getExerciseReps().length()).equalsIgnoreCase("s")) {
                isDurationBased = true;
                exerciseValue = getExerciseReps();
            }
        } catch (Exception e) {
            return 0;
        }

        try {
            hasNextExerciseInWorkout = false;
            if (dataProgramWorkoutExercises.size() > (at + 1)) {
                WorkoutExercises nextObj = dataProgramWorkoutExercises.get((at + 1));
                if (nextObj != null) {
                    lblNextExerciseValue.setText(nextObj.getExerciseName().replace("(", "\n("));
                    hasNextExerciseInWorkout = true;
                } else {
                    lblNextExerciseValue.setText("");
                }

            } else {
                lblNextExerciseValue.setText(getString(R.string.none));
            }
            // Empties the bar before redrawing it.
            for (int i = 0; i < progressView.getChildCount(); i++) {
                progressView.removeAllViews();
            }
            View view;
            int width, height;
            width = progressView.getWidth();
            height = progressView.getHeight();
            // Each exercise gets an equal slice of the bar width in dp. A segment is viewWidth - 1
            // dp wide, with a 1 dp white divider after every segment but the last. Done and
            // current exercises are blue, and later ones gray.
            int viewWidth = (int)(WorkoutPlansManager.getInstance().pxToDp(width) / dataProgramWorkoutExercises.size());
            for (int i = 0; i < dataProgramWorkoutExercises.size(); i++) {
                view = new View(this);
                view.setLayoutParams(new ViewGroup.LayoutParams(WorkoutPlansManager.getInstance().convertToPixels(viewWidth - 1), WorkoutPlansManager.getInstance().convertToPixels(height)));
                if (i < currentExerciseIndex || i == currentExerciseIndex) {
                    view.setBackgroundColor(ContextCompat.getColor(this, R.color.bluebar));


                } else {
                    view.setBackgroundColor(Color.GRAY);
                }

                // Ids count up from 100, one per exercise segment.
                view.setId(i + 100);
                progressView.addView(view);

                // The last segment is switched to wrap-content size after being added.
                if (i == dataProgramWorkoutExercises.size() - 1) {
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    view = new View(this);
                    view.setLayoutParams(new ViewGroup.LayoutParams(
                            WorkoutPlansManager.getInstance().convertToPixels(1), WorkoutPlansManager.getInstance().convertToPixels
                            (progressView.getHeight())));
                    view.setBackgroundColor(Color.WHITE);
                    progressView.addView(view);
                }
            }
        } catch (Exception e) {

        }
        return exerciseValue;
    }
    /**
     * Loads a normal exercise. Its movie has the get-ready cue, 10 seconds of silence, a tip and
     * maybe an encouragement, over start, loop and end clips. It records the marks timeObserver
     * fires on and starts the begin cue. It then prepares the next exercise's description and
     * lengthens this exercise's rest if needed. An index past the end instead plays the finish cue
     * and stops every timer.
     */
    void loadExerciseAtIndex(final int at){

        if(dataProgramWorkout.fitnessTest != null && (dataProgramWorkout.fitnessTest.length() > 0)){
            loadFTExerciseAtIndex(at);
            return;
        }

        final int exerciseValue = workoutPlayerLoadExercise(at);

        if (dataProgramWorkoutExercises.size() > at) {
            currentSet = 1;
            repsCount = 1;
            durationRepCount = 1;
            String fileName;
            final List<Track> audioTracks = new LinkedList<>();
            List<Track> videoTracks = new LinkedList<>();
            String startVideoFile = dataProgramWorkoutExercise.getExerciseVideoValue(WORKOUT_EXERCISE_VIDEO_START);
            String startVideoFilePath = "";
            // combined length of the start and end clips
            float introOutroTime = 0;
            // The start and end clip lengths are summed to find how much of a timed exercise is
            // left for loop clips.
            if(startVideoFile != null && startVideoFile.length() > 0) {
                startVideoFilePath = String.format(STRING_MP4_FORMAT, WorkoutPlanCache.getProgramVideoPath(), startVideoFile);
                Track startVideoTrack = getVideoTrack(startVideoFilePath);
                introOutroTime = (float) (introOutroTime + getTrackTime(startVideoTrack));
            }
            String loopVideoFile = dataProgramWorkoutExercise.getExerciseVideoValue(WORKOUT_EXERCISE_VIDEO_LOOP);
            String loopVideoFilePath = "";
            double loopTime = 0;
            if(loopVideoFile != null && loopVideoFile.length() > 0) {
                loopVideoFilePath =  String.format(STRING_MP4_FORMAT, WorkoutPlanCache.getProgramVideoPath(), loopVideoFile);
                Track loopVideoTrack = getVideoTrack(loopVideoFilePath);
                loopTime = getTrackTime(loopVideoTrack);
            }
            String endVideoFile = dataProgramWorkoutExercise.getExerciseVideoValue(WORKOUT_EXERCISE_VIDEO_END);
            String endVideoFilePath = "";
            if(endVideoFile != null && endVideoFile.length() > 0) {
                endVideoFilePath =  String.format(STRING_MP4_FORMAT, WorkoutPlanCache.getProgramVideoPath(), endVideoFile);
                Track endVideoTrack = getVideoTrack(endVideoFilePath);
                introOutroTime = (float) (introOutroTime + getTrackTime(endVideoTrack));
            }
            // Seconds of loop clips a timed exercise needs. Example: 30s with a 2.0 s start clip
            // and a 1.5 s end clip leaves 26.5 s; with a 2.5 s loop, repeat below becomes
            // round(10.6) = 11. Rep-based exercises have exerciseValue 0 and do not use this.
            float loopPlayTime = exerciseValue - introOutroTime;
            ArrayList<VideoData> videoData = new ArrayList<>();
            final  Track audioTrack =  getAudioTrack(getResourceAtPath(getSoundFileName(WORKOUT_GET_READY), MP4_FORMAT));
            if(audioTrack != null) audioTracks.add(audioTrack);
            double duration;
            int tipPart = 0;

            // duration tracks, in seconds, where the next clip starts in the movie. Without a
            // start clip it begins at 1.
            if(startVideoFilePath.length() > 0){
                Track startVideoTrack = getVideoTrack(startVideoFilePath);
                duration= getTrackTime(startVideoTrack);
                videoData.add(new VideoData(VIDEO_START, duration));
                videoTracks.add(startVideoTrack);
            }else{
                duration = 1;
            }
            int repeat;
            if(isDurationBased){
                repeat = (int) Math.round(loopPlayTime/loopTime);
            }else{
                repeat = getExerciseReps();
            }

            // Finds the highest tip group, from 4 down to 1, whose variant 1 exists.
            for (int iterator = 4; iterator >= 1; iterator--) {
                fileName = String.format(WORKOUT_AUDIO_EXERCISE_TIP,  dataProgramWorkoutExercise.getExerciseName(), iterator );
                fileName = getResourceAtPath(fileName, MP4_FORMAT);
                if (WorkoutPlansManager.getInstance().fileExistsAtPath(fileName)) {
                    tipPart = iterator;
                    break;
                }
            }


            // For a rep-based exercise with an end clip, the end clip plays the last rep, so one
            // loop fewer is added. Example: 10 reps give loop1 to loop9, and the end clip is
            // marked loop10.
            if(!isDurationBased && endVideoFilePath.length()>0) repeat--;
            if(loopVideoFilePath.length() > 0) {
                final Track loopVideoTrack = getVideoTrack(loopVideoFilePath);
                for (int startIndex = 1; startIndex <= repeat; startIndex++) {
                    videoTracks.add(loopVideoTrack);
                    // Each mark is taken before duration grows, so it falls at the start of its
                    // loop. With a 2.0 s start clip and a 2.5 s loop, loop1 is at 2.0, loop2 at
                    // 4.5 and loop3 at 7.0.
                    videoData.add(new VideoData(String.format(LOOP_D,startIndex), duration));
                    duration += getTrackTime(loopVideoTrack);
                }
            }
            if(endVideoFilePath.length()>0) {
                // The end clip's start carries the next loop label, so its rep is counted too. An
                // end mark follows at the clip's finish.
                videoData.add(new VideoData(String.format(LOOP_D,repeat+1), duration));
                Track endVideoTrack = getVideoTrack(endVideoFilePath);
                double endTime = duration + getTrackTime(endVideoTrack);
                videoTracks.add(endVideoTrack);
                videoData.add(new VideoData(VIDEO_END, endTime));
            }
            // Adds 10 seconds of silence in the get-ready track's format, placed before the tip.
            if(audioTrack != null) audioTracks.add(new SilenceTrackImpl(audioTrack, 10000L));
            // Tip file names carry a middle number and a variant number. tipPart is the highest
            // middle number, from 4 down to 1, whose variant 1 exists. tipIndex runs from 0 to
            // tipPart - 2 (0 when tipPart is 1), and variant tipIndex + 1 is played.
            if(tipPart > 0) {
                int tipIndex = new Random().nextInt(Math.max(1, tipPart - 1));
                String tipfileName = String.format(WORKOUT_AUDIO_EXERCISE_TIP1,  dataProgramWorkoutExercise.getExerciseName(), tipPart, tipIndex + 1);
                String tipFilePath = getResourceAtPath(tipfileName, MP4_FORMAT);
                if(WorkoutPlansManager.getInstance().fileExistsAtPath(tipFilePath)){
                    audioTracks.add(getAudioTrack(tipFilePath));
                }
                // The encouragement uses tipIndex + 2 as its variant number when that is below
                // tipPart, and tipIndex itself otherwise. With tipPart 4, tip variant 1 pairs with
                // encouragement 2, variant 2 with 3, and variant 3 with 2.
                int nextTipIndex = tipIndex + 2;
                if (nextTipIndex < tipPart) {
                    tipIndex = nextTipIndex;
                }
                // Only exercises with more than 12 loops get the encouragement, which follows the
                // tip after 10 seconds of silence.
                if(repeat>12){
                    String encouragementFileName = String.format(WORKOUT_AUDIO_EXERCISE_TIP1,  dataProgramWorkoutExercise.getExerciseName(), tipPart, tipIndex );
                    String encouragementFilePath = getResourceAtPath(encouragementFileName, MP4_FORMAT);
                    if(WorkoutPlansManager.getInstance().fileExistsAtPath(encouragementFilePath)){
                        final Track encouragementTrack = getAudioTrack(encouragementFilePath);
                        audioTracks.add(new SilenceTrackImpl(encouragementTrack, 10000L));
                        audioTracks.add(encouragementTrack);
                    }
                }
            }
            // The movie is rebuilt, and the begin cue started, only when there is both audio and
            // video.
            if (audioTracks.size() > 0 && videoTracks.size() > 0) {
                loadExerciseVideo(audioTracks,videoTracks);
            }

            videoView.seekTo(VIDEOSEEK_POSITION);
            // When the movie is prepared, timeObserver builds the polling runnable over this
            // exercise's marks. Polling starts when playGetReady or startPressed posts it.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {

                    timeObserver(videoData);

                }
            });

            String exerciseName1;
            // Cleared so that the last exercise leaves no description for a rest preview.
            descriptionPath = "";
            if (at < dataProgramWorkoutExercises.size() - 1) {
                exerciseName1 = dataProgramWorkoutExercises.get(at + 1).getExerciseName().trim();

                int iterator = 0;
                for (int i = 2; i >= 1; i--) {
                    fileName = WORKOUT_AUDIO_EXERCISE_DES;
                    fileName = String.format(fileName, exerciseName1, i);
                    String descriptionFilePath = getResourceAtPath(fileName,MP4_FORMAT);
                    if (WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionFilePath)) {
                        iterator = i;
                        break;
                    }
                }

                if (iterator > 0) {
                    fileName = WORKOUT_AUDIO_EXERCISE_DES1;

                    fileName = String.format(fileName, exerciseName1, iterator, new Random().nextInt(Math.max(1, iterator - 1)) + 1);

                    descriptionPath = getResourceAtPath(fileName, MP4_FORMAT);
                    if (WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionPath)) {
                        double duration3 = this.getTrackTime(getAudioTrack(descriptionPath));

                        // Makes this exercise's rest at least the next exercise's description plus
                        // 5 seconds. A 20s rest and a 17.3 s description give 20 < 22.3, so the
                        // rest becomes 5 × ceil(22.3 / 5) = 25s.
                        if (restSeconds(dataProgramWorkoutExercise.getExerciseRests()) < duration3 + 5) {
                            dataProgramWorkoutExercise.setExerciseRests(String.format("%.0fs", nextCeil(duration3, 5)));
                        }
                    } else {
                        descriptionPath = "";
                    }
                }
            }
        } else {
            // Past the last exercise: the finish cue leads to save through KEndWorkout, and every
            // timer, including the clock, stops.
            playEndWorkout();
            stopTimers();
            if(workoutTimer != null) {
                workoutTimer.cancel();
                workoutTimer = null;
            }
        }


    }

    /**
     * Numeric part of the reps value: 12 gives 12, 45s gives 45 and 3min gives 3. Any other text
     * throws NumberFormatException.
     */
    private Integer getExerciseReps(){
       return  Integer.parseInt(dataProgramWorkoutExercise.getExerciseReps().replace("s","").replace("min",""));
    }
    /**
     * Returns x times the ceiling of (restCalc + x) / x, a multiple of x that is at least restCalc
     * + x. For example, (7.2, 5) gives 15 and (10, 5) gives 15.
     */
    private double nextCeil(double restCalc, double x){
        return x * Math.ceil((restCalc + x)/x);
    }
    /**
     * Writes the exercise movie over videoPath as loadMovie does, but with the video track first
     * and no countdown. The video is loaded but not started; playGetReady starts it after the
     * spoken cues, and its completion ends the set through playSetEnd(true).
     */
    private void loadExerciseVideo(List<Track> audioTracks, List<Track> videoTracks){

        Movie workoutMovie;

        try {
            workoutMovie = new Movie();
            workoutMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
            workoutMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
            IsoFile isoFile = new DefaultMp4Builder().build(workoutMovie);
            FileChannel fos = new RandomAccessFile(String.format(videoPath), "rw").getChannel();
            fos.position(0);
            isoFile.getBox(fos);
            fos.truncate(fos.position());
            fos.close();
            Uri uri = Uri.parse(videoPath);
            videoView.setVideoURI(uri);
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playSetEnd(true);
                }
            });
            playBeginExercise();
        }catch (IOException e){
            Log.e(TAG,"IOException :", e);
        }

    }
    /**
     * A time mark: event is its label, and time is its offset in seconds from the start of the
     * movie.
     */
    class VideoData{
        public String event;
        public Double time;

        public VideoData(String event, Double time) {
            this.event = event;
            this.time = time;
        }
    }

    /**
     * Builds the runnable that polls every 100 ms while marks remain and the workout is not
     * paused. Each run checks the video position against the earliest pending mark and removes a
     * reached mark. For rep-based exercises, a loop mark shows its label and speaks the next rep
     * number. At most one mark fires per run.
     */
    void timeObserver(final ArrayList<VideoData> videoData){

        timeObserver = new Runnable() {
            @Override
            public void run() {
                int time = videoView.getCurrentPosition();
                try {
                    if (videoData.size() > 0) {
                        final VideoData moment = videoData.get(0);
                        // Marks are in seconds and the position is in milliseconds, so a mark at
                        // 4.5 fires once the position reaches 4500.
                        if (moment.time * 1000 <= time) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (!isDurationBased && !moment.event.contains(VIDEO_END) && !moment.event.contains(VIDEO_START))
                                        lblCountDown.setText(moment.event);
                                    // A loop mark's label is replaced right away by the n/total
                                    // text from playRepsCount.
                                    if (moment.event.contains(VIDEO_LOOP) && !isDurationBased) playRepsCount();
                                }
                            });
                            videoData.remove(0);
                        }
                    }
                }catch (Exception e){
                    Log.e(TAG,"Exception - timeObserver ",e);
                }
                if (videoData.size() > 0 && !isPaused) {
                    videoView.postDelayed(timeObserver, 100);
                }
            }
        };
    }

    /**
     * Plays the finish cue unless paused; its completion, with KEndWorkout set, calls save.
     */
    void playEndWorkout() {
        currentStage = KEndWorkout;
        String fileName = WORKOUT_FINISH;
        fileName = getSoundFileName(fileName);
        String soundFilePath = getResourceAtPath(fileName,MP4_FORMAT);
        try{
            if (!isPaused) {
                foreGroundPlayer.playFile(soundFilePath);
            }
        }catch (Exception e){
            Log.e(TAG,"Exception - playEndWorkout",e);
        }
    }
    /**
     * Starts the cue chain for an exercise: Intro variants for the first exercise (index below 1),
     * IntroAgain for later ones. Nothing plays while paused. Completion then moves to the exercise
     * name, the set words, the rep words for rep-based exercises, and finally playGetReady.
     */
    void playBeginExercise(){
        currentStage = KBegin;
        String fileName;
        if (currentExerciseIndex < 1) {
            fileName = WORKOUT_BEGIN;
        } else {
            fileName = WORKOUT_BEGIN_NEXT;
        }
        fileName = getSoundFileName(fileName);
        String soundFilePath =  getResourceAtPath(fileName,MP4_FORMAT);
        try{
        if (!isPaused) {
            foreGroundPlayer.playFile(soundFilePath);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);
        }
        }catch(IOException e){
            Log.e(TAG,"IOException - playBeginExercise",e);
        }
    }

    /**
     * Stores fit-test results once and logs the workout through ProgramEngine unless isTry is set
     * or upload is false. It then saves the check-in and closes through postWorkoutLog. The upload
     * callbacks do nothing.
     */
    void save(boolean upload){


        if(dataProgramWorkout.fitnessTest != null && (dataProgramWorkout.fitnessTest.length() > 0) && !saveFitTest) saveFitnessTest();
        if(!isTry && upload){
            ProgramEngine.getInstance().logWorkout(new ProgramEngine.SubscriptionListener() {
                @Override
                public void failure(Exception e) {
                }
                @Override
                public void success(boolean result) {
                }
            }, WorkoutPlayerActivity.this);
        }

        postWorkoutLog();

    }

    /**
     * Builds the check-in from the workout log. If that fails, the activity closes without saving.
     */
    void postWorkoutLog(){
         Database db = new Database();
         try {
             this.checkIn = dataFitnessWorkoutLog.getCheckIn(db);
             saveAndFinish();

         }catch (Exception ex){
            Log.e(TAG,"Exception - postWorkoutLog ",ex);
             this.finish();
         }

    }

    /**
     * Queues the check-in for sync. When the exercise_logs list in its fitness_workout_json value
     * is present, it is passed on with the elapsed seconds from the clock label. Then the activity
     * finishes.
     */
    void saveAndFinish(){
        CheckinSyncServiceAPI.insertCheckin(this, checkIn);

        HashMap map = (HashMap) checkIn.getSecondaryValues().get("fitness_workout_json");
        ArrayList list =  (ArrayList) map.get("exercise_logs");
        ExerciseAPI exerciseAPI = ((BaseApplication) getApplicationContext()).getExercisesProvider().
                provide(this);
        if (list != null) {
            exerciseAPI.logLegacyVideoWorkout(list, this.getDuration());
        }

        this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // result of the social sharing screen
        if (requestCode == 2214 && data != null) {

            // Attaches the returned social data to the check-in, then saves and finishes.
            Bundle bundle = data.getExtras();
            CheckInSocialDataBundle checkInSocialDataBundle;
            checkInSocialDataBundle = bundle.getParcelable("CHECKIN_SOCIAL_DATA_KEY");
            checkInSocialDataBundle.addCheckInSocialData(checkIn);
            saveAndFinish();
        }
        // Returning from the notification policy settings screen tries the silencing again once
        // access was granted there; without it the settings screen is not opened again.
        if(requestCode==ON_DO_NOT_DISTURB_CALLBACK_CODE
                && ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()){

            requestDoNotDisturbPermissionOrSetDoNotDisturbApi23AndUp();
        }
    }

    /**
     * Writes one fit-test log per exercise in the list, taking reps and feedback from the
     * fittestResult entry with the same exercise id. When several entries match, the last wins;
     * exercises without one keep the defaults. Dates are stored with the time reset. Afterwards
     * saveFitTest is set and fittestResult is set to null.
     */
    void saveFitnessTest() {


        Database scheduler = new Database(true);
        ArrayList<WorkoutExercises> fitnessResult = dataProgramWorkoutExercises;
        DataFitnessTestLog dataFitnessTestLog;
        for (WorkoutExercises value : fitnessResult) {
            dataFitnessTestLog = new DataFitnessTestLog();
            dataFitnessTestLog.uuid = WorkoutPlansManager.getInstance().getUUID();
                dataFitnessTestLog.exerciseId = value.getExerciseUuid();
                dataFitnessTestLog.workoutId = dataProgramWorkout.uuid;
                dataFitnessTestLog.scheduleId = WorkoutPlansManager.getInstance().getScheduleId();
                dataFitnessTestLog.timeZone = DateUtils.getTimeZoneValue(DateUtils.getLocalTimeZoneName());
                try {
                    for (int i = 0; i < fittestResult.size(); i++) {
                        if (fittestResult != null && fittestResult.get(i).getExerciseId() == dataFitnessTestLog.exerciseId) {
                            // Throws if the stored reps text is not a number. The catch logs it,
                            // and the log is still saved.
                            dataFitnessTestLog.reps = Integer.parseInt(fittestResult.get(i).getReps());
                            dataFitnessTestLog.feedback = fittestResult.get(i).getFeedback();

                        }
                    }
                } catch (Exception ex) {
                Log.e(TAG,"exception inside saveFitnessTest: ",ex);

                }
                dataFitnessTestLog.readingOnUtc = DateUtils.resetTimeInDate(new Date());
                dataFitnessTestLog.updatedOn = new Date();
                dataFitnessTestLog.createdOn = new Date();
                dataFitnessTestLog.readingOn = DateUtils.resetTimeInDate(new Date());
                dataFitnessTestLog.deletedOn = null;
                scheduler.mDataFitnessTestLogs.add(dataFitnessTestLog);
            }


        scheduler.submitChanges();

        saveFitTest = true;
        fittestResult = null;

    }

    /**
     * Plays the seconds or minutes word after the rest number, chosen by the rest value's last
     * letter. Its completion stops the cue player.
     */
    void playRestSeconds(){
        currentStage = KRestSeconds;
        String fileName = WORKOUT_AUDIO_TIME_MINUTES;
        if (dataProgramWorkoutExercise.getExerciseRests().endsWith("s")) {
            fileName = WORKOUT_AUDIO_TIME_SECONDS;
        }
        fileName = String.format(fileName);
        String soundFilePath =  getResourceAtPath(fileName,MP4_FORMAT);
        try {
            foreGroundPlayer.playFile( soundFilePath);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);
        }catch (Exception e){
            Log.e(TAG,"Exception - playRestSeconds",e);
        }
    }

    /** A rest such as "20s" or "3min", in seconds. */
    private static int restSeconds(String rests) {
        // Example: 3min becomes 3, times 60, so 180 seconds; 20s becomes 20.
        return Integer.parseInt(rests.replace("s","").replace("min","")) * (rests.endsWith("min") ? 60 : 1);
    }

    /**
     * Starts a rest. It speaks the rest length, fades in the rest view, starts the one-second rest
     * countdown and, after 2 seconds, loads the next exercise's preview. A seconds value sets
     * restCountDown directly. Of minute values, only 3, 4 and 5 minutes are mapped; any other
     * leaves restCountDown as it was.
     */
    void playRestNumber(){
        currentStage = KRestNumber;
        if (dataProgramWorkoutExercise.getExerciseRests().endsWith("s")) {
            restCountDown = Integer.parseInt(dataProgramWorkoutExercise.getExerciseRests().replace("s","").replace("min",""));
        } else {
            if (dataProgramWorkoutExercise.getExerciseRests().equalsIgnoreCase("3min")) {
                restCountDown = 180;
            } else if (dataProgramWorkoutExercise.getExerciseRests().equalsIgnoreCase("4min")) {
                restCountDown = 240;
            } else if (dataProgramWorkoutExercise.getExerciseRests().equalsIgnoreCase("5min")) {
                restCountDown = 300;
            }
        }
        String soundFilePath = getResourceAtPath(String.format(WORKOUT_AUDIO_NUMBER, restCountDown),MP4_FORMAT);
        try {
            foreGroundPlayer.changeTrack( soundFilePath);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);

        }catch (Exception e){
            Log.e(TAG,"Exception - playRestNumber",e);
        }

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WorkoutPlayerActivity.this.runOnUiThread(new Runnable() {

                    public void run() {
                        playAfterDuration();
                    }
                });
            }
        }, 500);
        restView.setVisibility(View.VISIBLE);
        restView.setAlpha(1);
        btnMute.setAlpha(0);
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(500);

        restView.startAnimation(fadeIn);

        TimerTask updateTaskRest = new UpdateTask();

        // A running rest timer is kept, so repeated calls do not count down twice.
        if (restTimer == null) {
            restTimer = new Timer();
            restTimer.scheduleAtFixedRate(updateTaskRest, 0, 1000);
        }
        // The labels switch to the next exercise while resting.
        lblExerciseName.setText(String.format(getString(R.string.next_value), lblNextExerciseValue.getText()));
        lblExerciseName2.setText(lblNextExerciseValue.getText().toString());
        lblcurrentExercise.setText(getString(R.string.next_exercise));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WorkoutPlayerActivity.this.runOnUiThread(new Runnable() {

                    public void run() {
                        // Rounded like the other index steps. currentExerciseIndex itself does not
                        // move until the rest ends.
                        loadExerciseDuringRest(Math.round(currentExerciseIndex + 1));
                    }
                });
            }
        }, 2000);


    }


    /**
     * Builds and plays a preview of the exercise at index at during the rest. It has the loop clip
     * once per rep under the audio: a last-exercise line when this is the final exercise, the
     * next-exercise phrase, the name, and the description chosen earlier in descriptionPath.
     * Out-of-range indexes and exercises without a loop clip play nothing.
     */
    void loadExerciseDuringRest(int at){
        lblCountDown.setText("");

        String fileName;

        if(this.dataProgramWorkoutExercises.size()>at){
            WorkoutExercises obj = this.dataProgramWorkoutExercises.get(at);
            final List<Track> audioTracks = new LinkedList<>();
            List<Track> videoTracks = new LinkedList<>();
            int endPart = 0;

            String videoFilePath = "";
            // Only a loop clip entry in the video JSON yields a preview. A value that is not a
            // string is logged and leaves the path empty.
            if (obj.getExerciseVideoJson() != null && obj.getExerciseVideoJson().containsKey(WORKOUT_EXERCISE_VIDEO_LOOP)) {
                try {
                    String videoFile = (String) obj.getExerciseVideoJson().get(WORKOUT_EXERCISE_VIDEO_LOOP);
                    videoFilePath = String.format(STRING_MP4_FORMAT,WorkoutPlanCache.getProgramVideoPath(), videoFile);
                } catch (Exception e) {
                    Log.e(TAG, "JSONException - loadExerciseDuringRest", e);
                }
            }
            Track audioTrack;
            // An identity check against the final list entry marks the last exercise.
            if (obj == dataProgramWorkoutExercises.get(dataProgramWorkoutExercises.size() - 1)) {
                fileName = WORKOUT_AUDIO_LASTEXERCISE;

                // Random variant from 1 to 9 of the last-exercise line.
                endPart = (new Random().nextInt(10 - 1) + 1);
                fileName = String.format(fileName,10, endPart );
                String soundFilePath =  getResourceAtPath(fileName,MP4_FORMAT);
                if(WorkoutPlansManager.getInstance().fileExistsAtPath(soundFilePath)){
                    audioTrack = getAudioTrack(soundFilePath);
                    if(audioTrack != null) audioTracks.add(audioTrack);
                }
            }
            String soundFileIntroduction = getResourceAtPath(WORKOUT_AUDIO_INTRODUCTION_AGAIN,MP4_FORMAT);
            if(WorkoutPlansManager.getInstance().fileExistsAtPath(soundFileIntroduction)){
                audioTrack = getAudioTrack(soundFileIntroduction);
                if(audioTrack != null) audioTracks.add(audioTrack);
            }
            String exerciseName = obj.getExerciseName();
            String soundFileExerciseName = getResourceAtPath(String.format(WORKOUT_AUDIO_EXERCISE_NAME, exerciseName), MP4_FORMAT);
            if(!WorkoutPlansManager.getInstance().fileExistsAtPath(soundFileExerciseName))
                soundFileExerciseName = getResourceAtPath(WORKOUT_AUDIO_BODYWEIGHT_SHUFFLE, MP4_FORMAT);
            audioTrack = getAudioTrack(soundFileExerciseName);
            if(audioTrack != null) audioTracks.add(audioTrack);
            if (descriptionPath.length() > 0) {
                if (WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionPath)) {
                    audioTrack = getAudioTrack(descriptionPath);
                    if (audioTrack != null) audioTracks.add(audioTrack);
                }
            }



            if (videoFilePath.length() > 0)  {
                Track videoTrack= getVideoTrack(videoFilePath);
                for(int x = 1; x <= Integer.parseInt(obj.getExerciseReps().replace("s","").replace("min","")); x++) videoTracks.add(videoTrack);

                Movie workoutMovie;
                try {
                    workoutMovie = new Movie();
                    workoutMovie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
                    workoutMovie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
                    IsoFile isoFile = new DefaultMp4Builder().build(workoutMovie);
                    FileChannel fos = new RandomAccessFile(String.format(videoPath), "rw").getChannel();
                    fos.position(0);
                    isoFile.getBox(fos);
                    fos.truncate(fos.position());
                    fos.close();
                }catch (IOException e){
                    Log.e(TAG,"IOException -  loadExerciseDuringRest",e);
                }
                Uri uri = Uri.parse(videoPath);
                // Removes the set-end listener so the preview's end does not run playSetEnd;
                // loadExerciseVideo sets it again for the next exercise.
                videoView.setOnCompletionListener(null);
                videoView.setVideoURI(uri);
                videoView.start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {

                            public void run() {
                                lblNextUp.setAlpha(1);
                                lblNextUp.setVisibility(View.VISIBLE);
                                lblNextUp.setText(String.format(getString(R.string.next_up), lblNextExerciseValue.getText().toString().replace("\n(", "(")));
                                lblNextUp.setTextColor(ContextCompat.getColor(WorkoutPlayerActivity.this,R.color.white));
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        hideNextUp();
                                    }
                                }, 3000);
                            }
                        });
                    }
                }, 3000);
            }
        }
    }

    /**
     * Speaks the set-end line and resumes the cue player after 1 second. With KSetEnd set, its
     * completion opens the feedback view for timed fit-test exercises, or moves on to rest, the
     * next set or the next exercise. With saveValue, the set is also logged through saveRep.
     */
    void playSetEnd(boolean saveValue) {
        currentStage = KSetEnd;
        String fileName = WORKOUT_SOUND_SET_END;
        fileName = getSoundFileName(fileName);
        String soundFilePath = getResourceAtPath(fileName,MP4_FORMAT);

        try{
            foreGroundPlayer.changeTrack(soundFilePath);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);
        }catch(Exception e){
            Log.e(TAG,"Exception - playSetEnd",e);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WorkoutPlayerActivity.this.runOnUiThread(new Runnable() {

                    public void run() {
                        playAfterDuration();
                    }
                });
            }
        }, 1000);

        if (saveValue) {
            saveRep();
        }


    }
    /**
     * Logs one set. The exercise's parameters are read in order and joined with |: weight always
     * as -1, and reps from the spinner for fit tests or from the reps value otherwise. Example:
     * parameters weight and reps with reps 12 give -1|12. A fit test with no spinner value leaves
     * reps out, giving -1.
     */
    void saveRep(){
        String value;

        Database scheduler = new Database(true);
        DataFitnessSearchExercises exercise = new DataFitnessSearchExercises(scheduler, dataProgramWorkoutExercise.getExerciseUuid());
        if (exercise.paramDetails != null) {
            exercise.generateParamDetails(scheduler);
        }
        ArrayList<String> array = new ArrayList<>();
        for (DataParamDetail paramDetail : exercise.paramDetails) {
            if (paramDetail.paramName.equalsIgnoreCase("weight")) {
                array.add("-1");
            }
            if (paramDetail.paramName.equalsIgnoreCase(REPS)) {
                if(dataProgramWorkout.fitnessTest != null && (dataProgramWorkout.fitnessTest.length() > 0)) {
                    if (repsItem != null) {
                        // The round trip through parseInt and %d stores 15 as 15 and throws on
                        // non-numeric text.
                        array.add(String.format(String.format("%d",Integer.parseInt(repsItem))));
                    }
                }else{
                    array.add(dataProgramWorkoutExercise.getExerciseReps());
                }
            }
        }

        value = TextUtils.join("|", array);
        DataLogFitnessTracker logger = new DataLogFitnessTracker();
        logger.uuid = WorkoutPlansManager.getInstance().getUUID();
        logger.userId = Long.parseLong("1");
        logger.setTimeZoneMap(DateUtils.getTimeZoneValue(DateUtils.getLocalTimeZoneName()));
        logger.createdOn = DateUtils.convertToUTC(new Date(), this);
        logger.dirty = true;
        logger.exerciseId = dataProgramWorkoutExercise.getExerciseUuid();
        logger.readingOn = DateUtils.getNELogDate(this, getString(R.string.PREFS_NAME));
        logger.values = value;
        logger.updatedOn = DateUtils.convertToUTC(new Date(), this);
        // The notes tell free-play sets apart from training-program sets.
        if (isTry) {
            logger.notes = FREEPLAY_PROGRAM;
        } else {
            logger.notes = TRAINING_PROGRAM;
        }
        logger.readingOnUtc = DateUtils.resetTimeInDate(logger.readingOn);
        logger.readingOnDate = DateUtils.getFormattedDateString(logger.readingOn, "MMM dd, yyyy", logger.getTimeZoneMap());
        // Links the set to this workout's log.
        logger.workoutLogUuid = dataFitnessWorkoutLog.uuid;
        scheduler.mDataLogFitnessTrackers.add(logger);
        scheduler.submitChanges();

    }

    /**
     * Speaks the exercise name, or the shared fallback name when the exercise has no name cue.
     * Completion with KExerciseName resets the set and rep steps and starts the set words.
     */
    void playExerciseName(){

        currentStage = KExerciseName;
        String fileName = String.format(WORKOUT_AUDIO_EXERCISE_NAME, dataProgramWorkoutExercise.getExerciseName());
        String soundFilePath =  getResourceAtPath(fileName,MP4_FORMAT);
        if(!WorkoutPlansManager.getInstance().fileExistsAtPath(soundFilePath)) soundFilePath =  getResourceAtPath(WORKOUT_AUDIO_BODYWEIGHT_SHUFFLE,MP4_FORMAT);

        try{
            foreGroundPlayer.playFile(soundFilePath);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);
        }catch (Exception e){
            Log.e(TAG,"Exception - playExerciseName",e);
        }

    }

    /**
     * Speaks one part of the set phrase per call. With more than one set, four completions walk
     * setCount from 0 to 3 through set, the current set number, of and the total sets, then
     * KSetMaxEnd hands over. A single set speaks the single-set line at once. Example: set 2 of 3
     * says set, 2, of, 3.
     */
    void playInitalizeSet(){
        currentStage = KSet;
        String fileName = "";
        String soundFilePath;
        if (Integer.parseInt(dataProgramWorkoutExercise.getExerciseSets()) > 1) {
            if (setCount == 0) {
                fileName = WORKOUT_SET;
                fileName = getSoundFileName(fileName);
                soundFilePath = getResourceAtPath(fileName,MP4_FORMAT);
                setCount++;
            } else if (setCount == 1) {
                fileName = WORKOUT_CURRENT_SET;
                fileName = getSoundFileName(fileName);
                soundFilePath =getResourceAtPath(fileName,MP4_FORMAT);
                setCount++;
            } else if (setCount == 2) {
                fileName = WORKOUT_SOUND_OF;
                fileName = getSoundFileName(fileName);
                soundFilePath = getResourceAtPath(fileName,MP4_FORMAT);
                setCount++;
            } else if (setCount == 3) {
                fileName = WORKOUT_SOUND_SET_MAX;
                fileName = getSoundFileName(fileName);
                soundFilePath = getResourceAtPath(fileName,MP4_FORMAT);
                setCount = 0;
                currentStage = KSetMaxEnd;
            }else{
                soundFilePath = "";
            }
        } else {
            fileName = WORKOUT_SOUND_SET_ONE;
            fileName = getSoundFileName(fileName);
            soundFilePath = getResourceAtPath(fileName,MP4_FORMAT);
            setCount = 0;
            currentStage = KSetMaxEnd;
        }

        try {
            foreGroundPlayer.changeTrack( soundFilePath);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);
        }catch (Exception e){
            Log.e(TAG,"Exception",e);
        }

        // Resumes the newly loaded cue after postDelayedTime, unless paused.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WorkoutPlayerActivity.this.runOnUiThread(new Runnable() {

                    public void run() {
                        playAfterDuration();
                    }
                });
            }
        }, postDelayedTime);

    }

    /**
     * Resumes the cue player only when not paused, so a cue loaded during a pause waits for
     * startPressed.
     */
    void playAfterDuration() {
        if (isPaused) {
            foreGroundPlayer.pausePlayBack();
        } else {
            foreGroundPlayer.resumePlayBack();

        }
    }

    /**
     * Starts the exercise video and the mark polling; timed exercises also start the on-screen
     * countdown.
     */
    void playGetReady(){
        videoView.start();
        videoView.postDelayed(timeObserver, 100);
        if(isDurationBased){playDurationCount();}

    }

    /**
     * Counts the exercise's seconds down on lblCountDown once a second, reusing the timer if one
     * exists.
     */
    void playDurationCount() {



        durationTimerCount = getExerciseReps();
        TimerTask updateTask = new MyTask();


        if(durationTimer == null) {
            durationTimer = new Timer();
        }
        durationTimer.scheduleAtFixedRate(updateTask, 0, 1000);


    }

    /**
     * Speaks the rep phrase in two calls: first the number of reps (KRep), then the rep or reps
     * word (KRepMaxEnd), whose completion starts the video. Example: 12 reps say 12, then reps.
     */
    void playInitalizeRep(){
        String fileName = "";
        String soundFilePath = "";
                    if (repCount == 0) {
            fileName = getNumericSoundFileName(getExerciseReps());
            fileName = getResourceAtPath(fileName,MP4_FORMAT);
                    soundFilePath = fileName;
            currentStage = KRep;
            repCount++;
        } else if (repCount == 1) {
            fileName = getSoundFileName(WORKOUT_REP);
            fileName = getResourceAtPath(fileName,MP4_FORMAT);
                    soundFilePath = fileName;
            repCount = 0;
            currentStage = KRepMaxEnd;
        } else if (repCount == 2) {
            repCount = 0;
            currentStage = KRepMaxEnd;
        }

        try {

            foreGroundPlayer.changeTrack( soundFilePath);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);
        }catch(Exception e){
            Log.e(TAG,"Exception - playInitalizeRep",e);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WorkoutPlayerActivity.this.runOnUiThread(new Runnable() {

                    public void run() {
                        playAfterDuration();
                    }
                });
            }
        }, postDelayedTime);

    }

    /**
     * After the last set, moves on to the next exercise; past the final exercise, that ends the
     * workout. Otherwise it counts the next set and speaks the get-ready line, whose completion
     * starts the set words again.
     */
    void incrementSetExercise(){

        if (currentSet == Integer.parseInt(dataProgramWorkoutExercise.getExerciseSets())) {
            // Advances currentExerciseIndex in place before rounding it into an index.
            loadExerciseAtIndex(Math.round(currentExerciseIndex += 1));

        } else {
            currentSet++;
            playNextSet();
        }
    }

    void playNextSet(){
        currentStage = KNextSet;
        String fileName = WORKOUT_SOUND_GET_READY_NEXT_SET;
        fileName = getSoundFileName(fileName);
        String soundFilePath =  getResourceAtPath(fileName,MP4_FORMAT);
        try{
            foreGroundPlayer.changeTrack(soundFilePath);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);
        }catch(Exception e){
            Log.e(TAG,"Exception - playNextSet",e);
        }
    }

    /**
     * The last set of the last exercise skips the rest. Otherwise the music moves to the next
     * track, then the rest-for line plays. ipodNextPressed sets KBegin first, and this method then
     * sets KRestStart, so the rest line's completion leads to playRestNumber.
     */
    void playRest(){
        lblTime.setVisibility(View.GONE);
        btnMute.setVisibility(View.GONE);
        btnMute.setAlpha(0);
        if (currentSet == Integer.parseInt(dataProgramWorkoutExercise.getExerciseSets()) && !hasNextExerciseInWorkout) {
            incrementSetExercise();
        } else {
        	ipodNextPressed();
            lblRestText.setVisibility(View.VISIBLE);
            currentStage = KRestStart;

            String fileName = WORKOUT_SOUND_REST_FOR;
            fileName = getSoundFileName(fileName);
           String soundFilePath = getResourceAtPath(fileName,MP4_FORMAT);
            Log.i(TAG, "soundFilePath inside playrest: "+soundFilePath);
            try {
                foreGroundPlayer.playFile(soundFilePath);
                foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);
            }catch(Exception e){
                Log.e(TAG,"Exception - playRest",e);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WorkoutPlayerActivity.this.runOnUiThread(new Runnable() {

                        public void run() {
                            playAfterDuration();
                        }
                    });
                }
            }, 1000);
        }


    }
    /**
     * Moves to the next music track, wrapping after 8, and then plays the begin cue.
     */
    void ipodNextPressed(){
        backgroundMusicIndex = incrementCounter(backgroundMusicIndex, 8, 0);
        backGroundPlayer.stopPlayBack();
        loadPlayer(backgroundMusicIndex);
        playBeginExercise();

    }

    /**
     * Speaks the current rep number at 10% cue volume and shows n/total, wrapping to 1 after the
     * last rep. Example with 10 reps: 1/10 through 10/10, then 1 again.
     */
    void playRepsCount(){
        currentStage = KRepsCount;
        String fileName = getResourceAtPath(getNumericSoundFileName(repsCount),MP4_FORMAT);
        try{
            foreGroundPlayer.setVolume(0.1f,0.1f);
            foreGroundPlayer.playFile(fileName);
            foreGroundPlayer.setOnMediaCompletionListener(audioPlayerDidFinishPlaying);

        }catch(Exception e){
            Log.e(TAG,"Exception - playRepsCount  ",e);
        }

        lblCountDown.setText(String.format("%d/%d",repsCount,getExerciseReps()));
        if (repsCount != getExerciseReps()) {
            repsCount++;
        } else {
            repsCount = 1;
        }


    }

    /**
     * Fit-test version of loadExerciseAtIndex. Its marks sit at the end of each loop, and its end
     * mark is labelled from a string resource. It keeps every loop when there is an end clip and
     * adds no silence. It picks a random tip variant and a random repetition encouragement from 1
     * to 29, and does not seek after loading.
     */
    void loadFTExerciseAtIndex(final int at){
        final int exerciseValue = workoutPlayerLoadExercise( at);

        if (dataProgramWorkoutExercises.size() > at) {
            currentSet = 1;
            repsCount = 1;
            durationRepCount = 1;
            String fileName;
            List<Track> audioTracks = new LinkedList<>();
            List<Track> videoTracks = new LinkedList<>();
            final Track audioTrack;
            String startVideoFile = dataProgramWorkoutExercise.getExerciseVideoValue(WORKOUT_EXERCISE_VIDEO_START);
            String startVideoFilePath = "";
            // combined length of the start and end clips
            float introOutroTime = 0;
            if(startVideoFile != null && startVideoFile.length() > 0) {
                startVideoFilePath = String.format(STRING_MP4_FORMAT, WorkoutPlanCache.getProgramVideoPath(), startVideoFile);
                Track startVideoTrack = getVideoTrack(startVideoFilePath);
                introOutroTime = (float) (introOutroTime + getTrackTime(startVideoTrack));
            }
            String loopVideoFile = dataProgramWorkoutExercise.getExerciseVideoValue(WORKOUT_EXERCISE_VIDEO_LOOP);
            String loopVideoFilePath = "";
            double loopTime = 0;
            if(loopVideoFile != null && loopVideoFile.length() > 0) {
                loopVideoFilePath =  String.format(STRING_MP4_FORMAT, WorkoutPlanCache.getProgramVideoPath(), loopVideoFile);
                Track loopVideoTrack = getVideoTrack(loopVideoFilePath);
                loopTime = getTrackTime(loopVideoTrack);
            }
            String endVideoFile = dataProgramWorkoutExercise.getExerciseVideoValue(WORKOUT_EXERCISE_VIDEO_END);
            String endVideoFilePath = "";
            if(endVideoFile != null && endVideoFile.length() > 0) {
                endVideoFilePath =  String.format(STRING_MP4_FORMAT, WorkoutPlanCache.getProgramVideoPath(), endVideoFile);
                Track endVideoTrack = getVideoTrack(endVideoFilePath);
                introOutroTime = (float) (introOutroTime + getTrackTime(endVideoTrack));
            }
            float loopPlayTime = exerciseValue - introOutroTime;
            double duration;
            ArrayList<VideoData> videoData = new ArrayList<>();
            audioTrack =  getAudioTrack(getResourceAtPath(getSoundFileName(WORKOUT_GET_READY), MP4_FORMAT));
            if(audioTrack != null) {
                audioTracks.add(audioTrack);
            }
            if(startVideoFilePath.length()>0){
                Track startVideoTrack = getVideoTrack(startVideoFilePath);
                duration = getTrackTime(startVideoTrack);
                videoData.add(new VideoData(VIDEO_START,duration));
                videoTracks.add(startVideoTrack);
            }else {
                // Without a start clip, marks begin one loop length in: with a 2.5 s loop, loop1
                // falls at 5.0 and loop2 at 7.5.
                duration = getTrackTime(getVideoTrack(loopVideoFilePath));
            }

            int reps;
            if(isDurationBased){
                reps = (int) Math.round(loopPlayTime/loopTime);
            }else{
                reps = getExerciseReps();
            }

            int iterator = 0;
            for (int i = 4; i >= 1; i--) {
                fileName = String.format(WORKOUT_AUDIO_EXERCISE_TIP,  dataProgramWorkoutExercise.getExerciseName(), i );
                fileName = getResourceAtPath(fileName, MP4_FORMAT);
                if (WorkoutPlansManager.getInstance().fileExistsAtPath(fileName)) {
                    iterator = i;
                    break;
                }

            }
            if(iterator > 0) {
                Random tipRandom = new Random();
                // Variant from 1 to iterator - 1, or 1 when iterator is 1 or 2.
                int tipPart = (tipRandom.nextInt(Math.max(1, iterator - 1)) + 1);
                String tipfileName = String.format(WORKOUT_AUDIO_EXERCISE_TIP1,  dataProgramWorkoutExercise.getExerciseName(), iterator,tipPart  );
                String tipFilePath = getResourceAtPath(tipfileName, MP4_FORMAT);
                if(WorkoutPlansManager.getInstance().fileExistsAtPath(tipFilePath)){
                    final Track tipTrack = getAudioTrack(tipFilePath);
                    if (tipTrack != null)
                        audioTracks.add(tipTrack);
                }

                // Encouragement variant from 1 to 29 of group 30.
                int encouragementPart = (tipRandom.nextInt(30 - 1) + 1);
                String encouragementFileName = String.format(WORKOUT_AUDIO_REPETITION_ENCOURAGEMENT, 30, encouragementPart);
                String encouragementFilePath = getResourceAtPath(encouragementFileName, MP4_FORMAT);
                if (WorkoutPlansManager.getInstance().fileExistsAtPath(encouragementFilePath)) {
                    final Track encouragementTrack = getAudioTrack(encouragementFilePath);
                    if (encouragementTrack != null)
                        audioTracks.add(encouragementTrack);
                }
            }
            if(loopVideoFilePath.length() > 0) {
                    Track loopVideoTrack = getVideoTrack(loopVideoFilePath);
                    for (int i = 1; i <= reps; i++){
                        videoTracks.add(loopVideoTrack);
                        duration += getTrackTime(loopVideoTrack);
                        // The mark comes after duration grows, so it falls at the end of loop i.
                        videoData.add(new VideoData(String.format(LOOP_D,i), duration));
                    }
            }

            if(endVideoFilePath.length() > 0){
                Track endVideoTrack = getVideoTrack(endVideoFilePath);
                duration += getTrackTime(endVideoTrack);
                videoTracks.add(endVideoTrack);
            }
            // The final mark sits at the end of the whole movie.
            videoData.add(new VideoData(getString(R.string.end),duration));
            Random random = new Random();
            if (audioTracks.size() > 0 && videoTracks.size() > 0) {
                loadExerciseVideo(audioTracks,videoTracks);
            }

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {

                    timeObserver(videoData);

                }
            });

            // loadExerciseVideo has started the begin cue when it built the movie.
            if (audioTracks.size() == 0 || videoTracks.size() == 0) playBeginExercise();

            String exerciseName1;
            descriptionPath = "";
            if (at < dataProgramWorkoutExercises.size() - 1) {
                exerciseName1 = dataProgramWorkoutExercises.get(at + 1).getExerciseName().trim();

                int iterator2 = 0;
                for (int i = 2; i >= 1; i--) {
                    fileName = WORKOUT_AUDIO_EXERCISE_DES;
                    fileName = String.format(fileName, exerciseName1, i);
                    String descriptionFilePath = getResourceAtPath(fileName,MP4_FORMAT);
                    if (WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionFilePath)) {

                        iterator2 = i;
                        break;
                    }
                }

                if (iterator2 > 0) {
                    fileName = WORKOUT_AUDIO_EXERCISE_DES1;

                    fileName = String.format(fileName, exerciseName1, iterator2, random.nextInt(Math.max(1, iterator2 - 1)) + 1);

                    descriptionPath = getResourceAtPath(fileName,MP4_FORMAT);
                    if (WorkoutPlansManager.getInstance().fileExistsAtPath(descriptionPath)) {
                        final Track descriptionAudio = getAudioTrack(descriptionPath);
                        if (descriptionAudio != null) {


                            double duration3 = this.getTrackTime(descriptionAudio);

                            if (restSeconds(dataProgramWorkoutExercise.getExerciseRests()) < duration3 + 5) {
                                dataProgramWorkoutExercise.setExerciseRests(String.format("%.0fs", nextCeil(duration3, 5)));
                            }
                        }
                    } else {
                        descriptionPath = "";
                    }
                }
            }
        } else {
            playEndWorkout();
            stopTimers();
            if(workoutTimer != null) {
                workoutTimer.cancel();
                workoutTimer = null;
            }
        }

    }



    /**
     * Rest countdown tick; the decrement runs on the UI thread. The first tick that finds
     * restCountDown below zero stops the timer and calls incrementSetExercise, then still shows
     * 00:00. Example: a 20s rest shows 00:20 down to 00:00 before the hand-over.
     */
    private class UpdateTask extends TimerTask {

        public void run() {
            if (!isPaused) {
                if (restCountDown < 0) {
                    restTimer.cancel();
                    restTimer = null;
                    restCountDown = 0;
                    runOnUiThread(new Runnable() {

                        public void run() {
                            incrementSetExercise();
                        }
                    });
                }
                final int minutes = (int) Math.floor(restCountDown / 60);
                final int seconds = restCountDown - (minutes * 60);
                runOnUiThread(new Runnable() {
                    public void run() {
                        restLabel.setText(String.format("%02d:%02d", minutes, seconds));
                        restCountDown -= 1;
                    }
                });
            }
        }
    }

    /**
     * Timed-exercise countdown tick on lblCountDown. At 0 it cancels its timer and shows 00:00;
     * the set itself ends through the video completion listener, not here. Example: 30 shows 00:30
     * down to 00:00.
     */
    private class MyTask extends TimerTask {

        public void run() {
            if (!isPaused) {
                if (durationTimerCount <= 0) {
                    durationTimer.cancel();
                    runOnUiThread(new Runnable() {

                        public void run() {
                            lblCountDown.setText(DEFAULT_TIMER);
                        }
                    });
                    durationTimerCount = 0;
                    durationTimer = null;
                }
                final int minutes = (int) Math.floor(durationTimerCount / 60);
                final int seconds = durationTimerCount - (minutes * 60);

                runOnUiThread(new Runnable() {
                    public void run() {
                        lblCountDown.setText(String.format("%02d:%02d", minutes, seconds));
                    }
                });

                durationTimerCount -= 1;
            }
        }
    }

    void addToFitnessResult( Integer exerciseId,String reps, String feedback){
        fittestResult.add(new FittestResultModel(exerciseId,reps,feedback));
    }


    /**
     * Submits the feedback view. It logs the set with the spinner reps, records the result for
     * saveFitnessTest and restores the workout controls. It then rests or moves on, following the
     * same 0s rule as KSetEnd.
     */
    void continuePressed(){
        saveRep();
        addToFitnessResult(dataProgramWorkoutExercise.getExerciseUuid(),repsItem,repsharditem);
        viewFeedback.setVisibility(View.GONE);
        mainView.setEnabled(true);
        lblTime.setVisibility(View.VISIBLE);
        btnMute.setVisibility(View.VISIBLE);
        btnMute.setAlpha(1);
        lblCountDown.setVisibility(View.VISIBLE);
        // A rest of exactly 0s skips straight to the next set or exercise.
        if(dataProgramWorkoutExercise.getExerciseRests().equalsIgnoreCase("0s")){
            incrementSetExercise();

        }else{
            playRest();

        }
    }



    /**
     * Cue chain dispatcher. The play methods that load a cue set currentStage first, and this
     * listener picks the follow-up from it. For stages without a case, or whose case only stops
     * playback, the chain ends there until a timer or video callback starts the next cue.
     */
    MediaPlayer.OnCompletionListener audioPlayerDidFinishPlaying = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            switch (currentStage) {
                case KRestNumber:
                    playRestSeconds();
                    break;
                case KBegin:
                    playExerciseName();
                    break;
                case KExerciseName:
                    // A new exercise starts the set and rep phrases from their first step.
                    setCount = 0;
                    repCount = 0;
                    playInitalizeSet();
                    break;
                case KSet:
                    playInitalizeSet();
                    break;
                case KSetMaxEnd:
                    // Timed exercises skip the rep phrase and start the video.
                    if (isDurationBased) {
                        playGetReady();
                    } else {
                        repCount = 0;
                        playInitalizeRep();
                    }
                    break;
                case KGetReady:
                    if (!isDurationBased) {
                        lblCountDown.setText(String.format("%d/%d", repsCount, getExerciseReps()));
                    }
                    break;
                case KAnd:
                    repsCount = 1;
                    videoView.start();
                    videoView.postDelayed(timeObserver, 100);
                    break;
                case KRepsCountEnd:
                    playSetEnd(true);
                    break;
                case KSetEnd:
                    // Timed fit-test exercises stop here for the reps and difficulty feedback;
                    // continuePressed picks up the flow.
                    if (isDurationBased && (dataProgramWorkout.fitnessTest != null && (dataProgramWorkout.fitnessTest.length() > 0))) {

                        viewFeedback.setVisibility(View.VISIBLE);
                        lblTime.setVisibility(View.GONE);
                        btnMute.setVisibility(View.GONE);
                        btnMute.setAlpha(0);
                        lblCountDown.setVisibility(View.GONE);


                    } else {
                        if (dataProgramWorkoutExercise.getExerciseRests().equalsIgnoreCase("0s")) {
                            incrementSetExercise();

                        } else {
                            playRest();

                        }
                    }
                    break;
                case KRestStart:
                    playRestNumber();
                    break;
                case KRestSeconds:
                    // The rest countdown, not the cue, ends the rest.
                    foreGroundPlayer.stopPlayBack();
                    break;
                case KNextExercise:
                    playBeginExercise();
                    break;
                case KNextSet:
                    playInitalizeSet();
                    break;
                case KEndWorkout:
                    // With the finish cue done, the results are stored and the activity closes.
                    save(true);
                    break;
                case KDurationRepCount:
                    foreGroundPlayer.stopPlayBack();
                    break;
                case KDurationRepCountLast:
                    foreGroundPlayer.stopPlayBack();
                    if (durationRepCount > getExerciseReps()) {
                        if (durationRepTimer != null) {
                            durationRepTimer.cancel();
                            durationRepTimer = null;
                        }
                        playSetEnd(true);
                    }
                    break;
                case KRep:
                    playInitalizeRep();
                    break;
                case KRepMaxEnd:
                    playGetReady();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Saves the video position for onResume, stops the music and shows the pause overlay, so
     * returning needs a tap on play.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(videoView != null){

           lastVideoPosition = videoView.getCurrentPosition();
        }
        unloadPlayer();
        pausePressed();
    }

    @Override
    protected void onDestroy() {
        // Stops every timer, including the clock, and then both players before the activity goes
        // away.
        stopTimers();
        if(workoutTimer != null) {
            workoutTimer.cancel();
            workoutTimer = null;
        }
        foreGroundPlayer.stopPlayBack();
        backGroundPlayer.stopPlayBack();
        super.onDestroy();
    }


    /**
     * Prepares the music panel. With Other selected, the built-in music pauses; otherwise built-in
     * is marked selected and the current track reloaded. The two option listeners are installed
     * again each time the panel opens. Built-in always resumes playback and switches the panel if
     * not already selected; Other always pauses it.
     */
    void musicViewActionBar(){
        RelativeLayout musicLayout=(RelativeLayout)findViewById(R.id.musiclayout);
        RelativeLayout otherMusicLayout=(RelativeLayout)findViewById(R.id.otherMusiclayout);

        if(btnOther.isSelected()){
            backGroundPlayer.pausePlayBack();
        }else{

            btnBuiltIn.setSelected(true);
            btnBuiltIn.setTextColor(ContextCompat.getColor(this,com.tellalio.android.argus.core.R.color.blue));
            btnOther.setTextColor(ContextCompat.getColor(this, R.color.white));
            loadPlayer(backgroundMusicIndex);

        }

        btnBuiltIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                backGroundPlayer.resumePlayBack();
                if(!btnBuiltIn.isSelected()){

                    btnBuiltIn.setTextColor(ContextCompat.getColor(WorkoutPlayerActivity.this, com.tellalio.android.argus.core.R.color.blue));
                    btnOther.setTextColor(ContextCompat.getColor(WorkoutPlayerActivity.this, R.color.white));
                    musicLayout.setVisibility(View.VISIBLE);
                    otherMusicLayout.setVisibility(View.GONE);
                    btnBuiltIn.setSelected(true);
                    btnOther.setSelected(false);

                }
            }
        });
        btnOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backGroundPlayer.pausePlayBack();
                if(!btnOther.isSelected()){

                    btnBuiltIn.setTextColor(ContextCompat.getColor(WorkoutPlayerActivity.this, R.color.white));
                    btnOther.setTextColor(ContextCompat.getColor(WorkoutPlayerActivity.this,
                            com.tellalio.android.argus.core.R.color.blue));
                    musicLayout.setVisibility(View.GONE);
                    otherMusicLayout.setVisibility(View.VISIBLE);
                    btnOther.setSelected(true);
                    btnBuiltIn.setSelected(false);

                }
            }
        });
    }

    /**
     * Asks before quitting. Yes saves the check-in and closes through postWorkoutLog, without the
     * fit-test storing and upload that save performs. The dialog cannot be dismissed without a
     * choice.
     */
    void showDialog(){

        final AlertDialog.Builder builder = new AlertDialog.Builder(
                this);

        builder.setMessage(R.string.quit_workout).setCancelable(false)
                .setPositiveButton(getString(com.tellalio.android.argus.core.R.string.action_yes),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    final DialogInterface dialog,
                                    final int id) {
                                dialog.cancel();
                                postWorkoutLog();
                            }
                        })
                .setNegativeButton(com.tellalio.android.argus.core.R.string.action_no,
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    final DialogInterface dialog,
                                    final int id) {
                                dialog.cancel();
                            }
                        });
        builder.create().show();

    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Steps down and wraps: (3, 0, 8) gives 2, and (0, 0, 8) gives 8.
     */
    private int decrementCounter(final int counter,
                                 final int decrementedUpTo, final int whenReachedValue) {
        if (counter > decrementedUpTo) {
            return counter - 1;
        } else {
            return whenReachedValue;
        }
    }
    /**
     * Steps up and wraps: (3, 8, 0) gives 4, and (8, 8, 0) gives 0.
     */
    private int incrementCounter(final int counter,
                                 final int incrementedUpTo, final int whenReachedValue) {
        if (counter < incrementedUpTo) {
            return counter + 1;
        } else {
            return whenReachedValue;
        }
    }
    View.OnClickListener previousListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clearing backgroundMusicPaused lets the chosen track play even after a user pause.
            backgroundMusicIndex = decrementCounter(backgroundMusicIndex, 0, 8);
            backgroundMusicPaused = false;
            unloadPlayer();
            loadPlayer(backgroundMusicIndex);
        }
    };

    View.OnClickListener nextListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            backgroundMusicIndex = incrementCounter(backgroundMusicIndex, 8, 0);
            backgroundMusicPaused = false;
            unloadPlayer();
            loadPlayer(backgroundMusicIndex);
        }
    };

    /**
     * Toggles the music by the player's state. Pausing also pauses the cue player, but resuming
     * restarts only the music.
     */
    View.OnClickListener pauseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Resources.Theme theme = v.getContext().getTheme();
            if (backGroundPlayer.isPlaying()) {
                Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.landscape_music_play, theme );
                pause.setImageDrawable(drawable);
                backGroundPlayer.pausePlayBack();
                foreGroundPlayer.pausePlayBack();
                backgroundMusicPaused = true;
            } else {
                 Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.landscape_music_pause, theme );
                pause.setImageDrawable(drawable);
                backgroundMusicPaused = false;
                playBackgroundMusic();
            }

        }
    };


}
