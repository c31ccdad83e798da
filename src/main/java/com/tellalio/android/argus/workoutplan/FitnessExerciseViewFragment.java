/*
 * Displays one fitness exercise as a vertical stack of pages built in code. onCreateView inflates
 * the shell, wires the back arrow and shows a storage message. onResume calls refreshData, which
 * rebuilds the pages from mExercise, so setExercise must be called before the fragment resumes. A
 * catalogue exercise gets one page per step plus a leading page that cycles through the steps once
 * per second through the handler and the updateCountdown runnable. The runnable writes into the
 * leading page's views, which are kept in the mLastStep fields, and onStop cancels it. An exercise
 * with categoryId -1 gets a single page with a placeholder image and the exercise-level
 * description.
 */
package com.tellalio.android.argus.workoutplan;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.workoutplan.data.programs.DataExerciseStep;
import com.tellalio.android.argus.workoutplan.data.programs.DataFitnessExercise;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansManager;
import com.tellalio.android.instantheartrate.utils.Utils;

public class FitnessExerciseViewFragment extends BaseFragment {

    private View mMainView;
    private LinearLayout mScrollView;
    private TextView mLblMessage;
    /**
     * Only stored and returned through setValue and getValue; nothing else in this class reads it.
     */
    private boolean mValue;
    private DataFitnessExercise mExercise;
    private Handler mHandler;
    /**
     * Index of the next step the cycling page will show; it wraps back to 0 after the last step.
     */
    private int mStepCount;
    /**
     * These three views belong to the leading (i == 0) page and are the targets of
     * updateCountdown.
     */
    private TextView mLastStepView;
    private TextView mLastStepLabel;
    private ImageView mLastStepImage;

    /**
     * Base URL to which each step's imageName is appended when loading images.
     */
    private final static String FILEPATH 		= "https://images.example/static/app_images/fitness_img_v5.0/";

    private final FitnessExercisesStorageService fitnessExercisesStorage = new FitnessExercisesStorageServiceImpl();

    public FitnessExerciseViewFragment(){
        setHasOptionsMenu(true);
        mValue          = false;
        // A no-argument Handler binds to the Looper of the constructing thread, so posted
        // runnables run on that thread.
        mHandler        = new Handler();
        mStepCount      = 0;
    }

    public DataFitnessExercise getExercise() {
        return mExercise;
    }

    public void setExercise(DataFitnessExercise mExercise) {
        this.mExercise = mExercise;
    }

    public void setValue(boolean value) {
        mValue = value;
    }

    public boolean getValue() {
        return mValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params of the layout's root element are not applied.
        mMainView = inflater.inflate(R.layout.activity_fitnessexerciseview, null);

        initBackArrow();

        mScrollView = (LinearLayout) mMainView.findViewById(R.id.scrollview_exercise);
        mLblMessage = (TextView) mMainView.findViewById(R.id.label_message);

        // check if sd card is present
        if (!fitnessExercisesStorage.isAvailable()) {
            mLblMessage.setText(getString(R.string.sd_card_required));
            mLblMessage.setVisibility(View.VISIBLE);
        } else {
            mLblMessage.setVisibility(View.GONE);
        }

        // Directories are created whether or not storage was reported available above.
        fitnessExercisesStorage.createDirectories();
        return mMainView;
    }

    private void initBackArrow() {
        CenteredCustomFontView backArrow = mMainView.findViewById(R.id.toolbar_back_arrow);
        backArrow.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
        backArrow.setOnClickListener(v -> getParent().pop());
    }

    // Cycles through the exercise steps once per second on the first page.
    private Runnable updateCountdown = new Runnable(){
        @Override
        public void run(){
            // Constant one-second step added to the current uptime second below.
            int secondsLeft = 1;

            // With null steps or a single step, nothing is shown and the runnable does not repost
            // itself, which ends the cycle.
            if (mExercise.steps != null && mExercise.steps.size() > 1) {
                // With three steps and a start value of 1, the shown indices go 1, 2, 0, 1, and so
                // on.
                DataExerciseStep step = mExercise.steps.get(mStepCount);

                PicassoImageLoader.getInstance().load(FILEPATH + step.imageName).into(mLastStepImage);

                // Shows the step's own step number, not the list index.
                mLastStepLabel.setText(String.format("ANIMATE: %d of %d", step.step, mExercise.steps.size()));
                mLastStepView.setText(step.description);

                mStepCount++;
                if(mStepCount >= mExercise.steps.size()) {
                    mStepCount = 0;
                }

                // minutes*60 + seconds equals currentSeconds, so the next run lands on the next
                // whole uptime second. For example, uptime 12345 ms gives (12 + 1) * 1000 = 13000,
                // which is 655 ms later.
                long currentSeconds = SystemClock.uptimeMillis() / 1000;
                long minutes = currentSeconds / 60;
                long seconds = currentSeconds % 60;

                long nextTimeMilliseconds = ((minutes*60 + seconds) + secondsLeft) * 1000;

                // postAtTime takes a time on the uptimeMillis clock, which is why uptime is used
                // above.
                mHandler.postAtTime(this, nextTimeMilliseconds);
            }
        }
    };

    @Override
    public void onStop() {
        super.onStop();

        // Stops the cycling while the fragment is not visible; onResume restarts it through
        // refreshData and lastPage.
        mHandler.removeCallbacks(updateCountdown);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }


    /**
     * Called from onResume. It needs a non-null activity and exercise, and it rebuilds every page
     * from scratch after removing the old ones, so repeated resumes do not duplicate pages.
     */
    void refreshData() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        mScrollView.removeAllViews();
        // A categoryId of -1 selects the single-page branch below.
        if (mExercise.categoryId != -1){
            // With more than one step, an extra leading page is added. For example, three steps
            // give four pages: page 0 repeats step 0 for the animation, and pages 1 to 3 show
            // steps 0 to 2. With one step only the leading page is built, and with no steps no
            // page is built.
            int loopEnd = mExercise.steps.size();
            if (mExercise.steps.size() > 1) {
                loopEnd++;
            }

            for (int i = 0; i < loopEnd; i++) {

                boolean isLast = false;
                DataExerciseStep step = null;
                if (i == 0) {
                    // The leading page gets a fresh step object holding step 0's number,
                    // description and image name; isLast marks its views for the runnable.
                    step = new DataExerciseStep();
                    step.step = mExercise.steps.get(0).step;
                    step.description = mExercise.steps.get(0).description;
                    step.imageName = mExercise.steps.get(0).imageName;
                    isLast = true;
                }
                else {
                    step = mExercise.steps.get(i - 1);
                }

                RelativeLayout relExercise = new RelativeLayout(getActivity());

                // Each page spans the screen width and 80% of its height, so a 1920 px tall screen
                // gives 1536 px pages.
                RelativeLayout.LayoutParams paramsExercise = new RelativeLayout.LayoutParams(width, height * 80 / 100);
                paramsExercise.setMargins(0, 0, 0, 0);
                mScrollView.addView(relExercise, paramsExercise);

                ImageView imgBackExerciseInfoCenter = new ImageView(getActivity());
                imgBackExerciseInfoCenter.setImageResource(R.drawable.exercise_view_bg);
                imgBackExerciseInfoCenter.setScaleType(ImageView.ScaleType.FIT_XY);
                RelativeLayout.LayoutParams paramsImgBackExerciseInfoCenter = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                paramsImgBackExerciseInfoCenter.setMargins(WorkoutPlansManager.getInstance().convertToPixels(5), 0, WorkoutPlansManager.getInstance().convertToPixels(5), 0);

                relExercise.addView(imgBackExerciseInfoCenter, paramsImgBackExerciseInfoCenter);

                ImageView imgExercise = new ImageView(getActivity());
                imgExercise.setScaleType(ImageView.ScaleType.FIT_XY);

                RelativeLayout.LayoutParams paramsimgExerciseInfoCenter = new RelativeLayout.LayoutParams(
                        WorkoutPlansManager.getInstance().convertToPixels(280),
                        WorkoutPlansManager.getInstance().convertToPixels(312));
                // The exercise image is 280 by 312 dp, sits 40 dp below the page top and is
                // centred horizontally.
                paramsimgExerciseInfoCenter.setMargins(0, WorkoutPlansManager.getInstance().convertToPixels(40), 0, 0);
                paramsimgExerciseInfoCenter.addRule(RelativeLayout.CENTER_HORIZONTAL);


                relExercise.addView(imgExercise,paramsimgExerciseInfoCenter);

                PicassoImageLoader.getInstance().load(FILEPATH + step.imageName).into(imgExercise);

                TextView animText = new TextView(getActivity());
                animText.setTypeface(null, Typeface.NORMAL);
                animText.setTextSize(Utils.getInstance(getParent()).dp2px( 5));
                animText.setTextColor(Color.argb(255, 78, 87, 96));
                // The label stays empty when the step number is zero or negative.
                if (step.step > 0) {
                    animText.setText(String.format("Step: %d of %d", step.step, mExercise.steps.size()));
                }

                RelativeLayout.LayoutParams paramsLayoutAnimText= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsLayoutAnimText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The right margin of 40 is in raw pixels, unlike the converted top margin.
                paramsLayoutAnimText.setMargins(convertToPixels(0), convertToPixels(10), 40, 0);
                relExercise.addView(animText,paramsLayoutAnimText);

                TextView tvDescription = new TextView(getActivity());
                tvDescription.setMaxLines(2);
                tvDescription.setTypeface(null,Typeface.BOLD);
                tvDescription.setTextSize(Utils.getInstance(getParent()).dp2px( 5));
                tvDescription.setTextColor(Color.argb(255, 78, 87, 96));
                // The name is upper-cased and broken before each opening parenthesis, so "Squat
                // (Wide)" becomes "SQUAT " and "(WIDE)" on two lines, within the two-line limit.
                tvDescription.setText(getExercise().exerciseName.toUpperCase().replace("(", "\n("));

                RelativeLayout.LayoutParams paramsDescription = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsDescription.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                paramsDescription.addRule(RelativeLayout.LEFT_OF, 606);
                paramsDescription.setMargins(convertToPixels(20), convertToPixels( 10), 20, 0);
                relExercise.addView(tvDescription, paramsDescription);

                TextView tvExerciseDescription = new TextView(getActivity());
                tvExerciseDescription.setBackgroundColor(Color.WHITE);
                tvExerciseDescription.setTypeface(null,Typeface.NORMAL);
                tvExerciseDescription.setTextSize(Utils.getInstance(getParent()).dp2px( 5));
                tvExerciseDescription.setTextColor(Color.argb(255, 78, 87, 96));
                tvExerciseDescription.setSingleLine(false);
                tvExerciseDescription.setText(step.description);

                // The step text box fills the page width, is 90 dp tall and is pinned to the
                // bottom; the ScrollView wrapping it lets longer text scroll.
                RelativeLayout.LayoutParams paramsTVDescriptiont = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        convertToPixels(90));
                paramsTVDescriptiont.setMargins(convertToPixels(22), convertToPixels(2), convertToPixels(20), convertToPixels(25));

                paramsTVDescriptiont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                RelativeLayout.LayoutParams paramsL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                ScrollView scTVDescription = new ScrollView(getActivity());
                scTVDescription.setPadding(0, 0, 20, 0);
                scTVDescription.setBackgroundColor(Color.TRANSPARENT);
                scTVDescription.addView(tvExerciseDescription, paramsL);
                relExercise.addView(scTVDescription, paramsTVDescriptiont);

                // Keeps the leading page's views so updateCountdown can change them in place.
                if (isLast) {
                    mLastStepImage = imgExercise;
                    mLastStepLabel = animText;
                    mLastStepView = tvExerciseDescription;
                }
            }
        }
        else {
            // The single page uses a local placeholder drawable, has no step label and shows
            // exerciseDesc instead of a step description.
            RelativeLayout relExercise = new RelativeLayout(getActivity());

            RelativeLayout.LayoutParams paramsExercise = new RelativeLayout.LayoutParams(width, height * 80 / 100);
            paramsExercise.setMargins(0, 0, 0, 0);
            mScrollView.addView(relExercise, paramsExercise);

            ImageView imgBackExerciseInfoCenter = new ImageView(getActivity());
            imgBackExerciseInfoCenter.setImageResource(R.drawable.exercise_view_bg);
            imgBackExerciseInfoCenter.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams paramsImgBackExerciseInfoCenter = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            paramsImgBackExerciseInfoCenter.setMargins(WorkoutPlansManager.getInstance().convertToPixels(10), WorkoutPlansManager.getInstance().convertToPixels(8), WorkoutPlansManager.getInstance().convertToPixels(10), 0);

            relExercise.addView(imgBackExerciseInfoCenter, paramsImgBackExerciseInfoCenter);

            ImageView imgExercise = new ImageView(getActivity());
            imgExercise.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout.LayoutParams paramsimgExerciseInfoCenter = new RelativeLayout.LayoutParams(WorkoutPlansManager.getInstance().convertToPixels(280), WorkoutPlansManager.getInstance().convertToPixels(312));
            // Here the image is offset 37 dp from the left and 35 dp from the top rather than
            // centred.
            paramsimgExerciseInfoCenter.setMargins(WorkoutPlansManager.getInstance().convertToPixels(37), WorkoutPlansManager.getInstance().convertToPixels(35), 0, 0);

            relExercise.addView(imgExercise,paramsimgExerciseInfoCenter);
            imgExercise.setImageResource(R.drawable.custom_exercise_holder);

            TextView tvDescription = new TextView(getActivity());
            tvDescription.setMaxLines(2);
            tvDescription.setTypeface(null,Typeface.BOLD);
            tvDescription.setTextSize(Utils.getInstance(getParent()).dp2px( 5));
            tvDescription.setTextColor(Color.argb(255, 78, 87, 96));
            tvDescription.setText(getExercise().exerciseName.toUpperCase().replace("(", "\n("));

            RelativeLayout.LayoutParams paramsDescription = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramsDescription.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            paramsDescription.setMargins(convertToPixels(20), convertToPixels( 10), 20, 0);
            relExercise.addView(tvDescription, paramsDescription);

            TextView tvExerciseDescription = new TextView(getActivity());
            tvExerciseDescription.setBackgroundColor(Color.WHITE);
            tvExerciseDescription.setTypeface(null,Typeface.NORMAL);
            tvExerciseDescription.setTextSize(Utils.getInstance(getParent()).dp2px( 5));
            tvExerciseDescription.setTextColor(Color.argb(255, 78, 87, 96));
            tvExerciseDescription.setSingleLine(false);
            tvExerciseDescription.setText(getExercise().exerciseDesc);

            // The text box is a fixed 275 by 70 dp here, instead of full width.
            RelativeLayout.LayoutParams paramsTVDescriptiont = new RelativeLayout.LayoutParams(
                    convertToPixels(275),
                    convertToPixels(70));
            paramsTVDescriptiont.setMargins(convertToPixels(22), 0, 15, 15);

            paramsTVDescriptiont.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            RelativeLayout.LayoutParams paramsL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            ScrollView scTVDescription = new ScrollView(getActivity());
            scTVDescription.setBackgroundColor(Color.TRANSPARENT);
            scTVDescription.addView(tvExerciseDescription, paramsL);
            relExercise.addView(scTVDescription, paramsTVDescriptiont);
        }

        // Runs for both branches, so steps must be non-null even for a custom exercise; the
        // cycling starts only when there are at least two steps.
        if (getExercise().steps.size() > 1) {
            lastPage();
        }
    }

    int convertToPixels(int nDP)
    {
        return WorkoutPlansManager.getInstance().convertToPixels(nDP);
    }

    void lastPage() {
        // Removing any pending run first keeps repeated refreshData calls from starting two cycles
        // at once.
        mHandler.removeCallbacks(updateCountdown);

        int delay = 1 * 1000;
        mHandler.postDelayed(updateCountdown, delay);
        // Starts at 1 because the leading page already shows step 0, so the first tick one second
        // later shows the second step.
        mStepCount = 1;
    }

    public void setHideControls(boolean hideControls) {

    }
}
