/*
 * Downloads the workout program asset archive while showing progress, and closes itself when the
 * assets are already present. onCreate keeps the screen awake, binds the progress views, then
 * downloadAssets either finishes at once or starts DownloadProgramAudioTask. The activity passes
 * itself as the IDownloadHandler, so the task reaches the progress bar, label and activity through
 * the three getters.
 */
package com.tellalio.android.argus.workoutplan;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.calories.common.BaseFragmentActivity;
import com.tellalio.android.argus.workoutplan.common.Utils;
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine;
import com.tellalio.android.argus.workoutplan.utils.DownloadUtils;
import com.tellalio.android.argus.workoutplan.utils.IDownloadHandler;

public class ProgramDownloadActivity extends BaseFragmentActivity implements IDownloadHandler {

    private static String TAG = ProgramDownloadActivity.class.getSimpleName();
    AsyncTask<Pair<String, IDownloadHandler>, Integer, DownloadUtils.Result> mAsyncTask = null;
    ProgressBar mProgressBar;
    TextView mLblProgressMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set this flag to avoid screen sleeping during downloading
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_program_download);
        mProgressBar = findViewById(R.id.progressBar);
        mLblProgressMessage =  findViewById(R.id.txtProgress);

        downloadAssets();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void downloadAssets()
    {
        //Finish if the asset files are already present
        if (Utils.isDirFilesExist()) {
            finish();
            return;
        }

        DownloadImages();
    }

    @Override
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    @Override
    public TextView getProgressText() {
        return mLblProgressMessage;
    }

    public void DownloadImages()
    {
        getDownloadedProgramAudioFiles("https://cdn.workoutapp.example/static/workout_programs/assets_android/" + ProgramEngine.assset_zip_name, this);
    }

    private AsyncTask<Pair<String, IDownloadHandler>, Integer, DownloadUtils.Result> getDownloadedProgramAudioFiles(String url, IDownloadHandler activity)
    {
        // Runs on the shared HTTP executor from API rather than AsyncTask's default serial
        // executor, with the URL and this handler packed into one Pair.
        mAsyncTask = new DownloadUtils.DownloadProgramAudioTask()
                .executeOnExecutor(
                        API.getInstance().mHTTPAsyncTasksExecutor,
                        new Pair<>(url, activity));

        return mAsyncTask;
    }

    @Override
    public void onBackPressed() {
        // cancel(true) may interrupt the download thread. mAsyncTask is assigned during onCreate unless the assets are already present.
        if (!mAsyncTask.isCancelled()) {
            mAsyncTask.cancel(true);
        }

        super.onBackPressed();
    }

    @Override
    public Activity getActivity() {
        // The activity serves as its own download handler, so it returns itself.
        return this;
    }
}
