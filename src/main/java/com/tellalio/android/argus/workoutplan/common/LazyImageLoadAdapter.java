/*
 * Adapter for a list of workout programs. Each row shows the duration and calories, a background
 * image loaded through Picasso from a URL built from the workout's uuid, and a locked or unlocked
 * icon chosen by the plan type. Row clicks are handed to a listener together with the position and
 * the workout. The activity is held weakly, so it can be collected while the adapter lives.
 */
package com.tellalio.android.argus.workoutplan.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LazyImageLoadAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String FREEPLAY_BACKGROUNDS = "freeplay-backgrounds";
    private static final String UNSUB = "unsub";
    /**
     * Weak reference; once the activity is gone, getView returns the recycled view unchanged.
     */
    private WeakReference<Activity> mWeakActivity;
    private ArrayList<DataProgramWorkout> mDataProgramWorkouts;
    /**
     * Overwritten on each getView call with the item being bound.
     */
    private DataProgramWorkout mDataProgramWorkout;
    /**
     * Compared case-insensitively with "unsub" on every bind, so it must not be null.
     */
    private String mPlanType;
    /**
     * Called directly on row click, so it must be set before any row is tapped.
     */
    private AdpaterListerner mAdpaterListerner;

    public AdpaterListerner getAdpaterListerner() {
        return mAdpaterListerner;
    }

    public void setAdpaterListerner(AdpaterListerner mAdpaterListerner) {
        this.mAdpaterListerner = mAdpaterListerner;
    }

    /**
     * @param activity        — activity that uses adapter.
     * @param pPlanType       — plantype subscribe or not.
     * @param pDataProgramWorkoutsList         — workoutItem.
     */
    public LazyImageLoadAdapter(
            final Activity activity,
            final ArrayList<DataProgramWorkout> pDataProgramWorkoutsList,
            final String pPlanType
    ) {

        // Fails at construction instead of at the first getView.
        if (activity == null) {
            throw new NullPointerException("Activity cannot be null!");
        }

        mWeakActivity = new WeakReference<Activity>(activity);
        mDataProgramWorkouts = pDataProgramWorkoutsList;

        mPlanType = pPlanType;
    }

    /**
     * Stored as the row's tag so that recycled rows reuse their looked-up views instead of calling
     * findViewById again.
     */
    public static class ViewHolder {
        public TextView workout_met;
        public TextView workout_calorie;
        public ImageView image;
        ImageView lockimg;
    }

    @Override
    public View getView(int pPosition, View convertView, ViewGroup parent) {
        Activity lActivity = mWeakActivity.get();

        if (lActivity == null) {
            return convertView;
        }

        View vi = convertView;
        ViewHolder holder;

        if (vi == null) {
            vi = LayoutInflater
                    .from(lActivity)
                    .inflate(R.layout.cell_subs_main_view, parent, false);

            holder = new ViewHolder();
            holder.workout_met = (TextView) vi.findViewById(R.id.workoutMet);
            holder.workout_calorie = (TextView) vi.findViewById(R.id.workoutCalories);
            holder.image = (ImageView) vi.findViewById(R.id.mainImg);
            holder.lockimg = (ImageView) vi.findViewById(R.id.lockImg);


            vi.setTag(holder);


        } else

            holder = (ViewHolder) vi.getTag();

        // Integer division splits minutes into hours and the remainder: 95 gives 1 hour 35 mins.
        // An exact hour such as 60 has 0 minutes and falls to the else branch, which prints "60
        // mins"; 45 prints "45 mins".
        mDataProgramWorkout = mDataProgramWorkouts.get(pPosition);
        int hours = (int) Math.floor(mDataProgramWorkout.workoutDuration / 60);
        int minutes = mDataProgramWorkout.workoutDuration - (hours * 60);

        if (hours > 0 && minutes > 0) {
            holder.workout_calorie.setText(String.format("%d hour %d mins, %s cal", hours, minutes, mDataProgramWorkout.calories));
        } else {
            holder.workout_calorie.setText(String.format("%d mins, %s cal", mDataProgramWorkout.workoutDuration, mDataProgramWorkout.calories));
        }

        ImageView image = holder.image;
        // The image URL is built from a fixed folder, the workout uuid and a .jpg suffix;
        // File.separator is "/" on Android.
        String url = "https://cdn.example/static/workout_programs/" + FREEPLAY_BACKGROUNDS + File.separator + mDataProgramWorkout.uuid+".jpg";
        PicassoImageLoader.getInstance().
                load(url).
                into(image);

        // Set on every bind, because a recycled row may still carry the other icon.
        if (mPlanType.equalsIgnoreCase(UNSUB)) {
            Drawable lockimgdrawable = ResourcesCompat.getDrawable(lActivity.getResources(), R.drawable.playpen_locked, lActivity.getTheme());
            holder.lockimg.setImageDrawable(lockimgdrawable);

        } else {

            Drawable unlockimgdrawable = ResourcesCompat.getDrawable(lActivity.getResources(), R.drawable.playpen_unlocked, lActivity.getTheme());
            holder.lockimg.setImageDrawable(unlockimgdrawable);
        }
        // A new listener per bind captures the current position, so recycled views report the row
        // they now show.
        vi.setOnClickListener(new OnItemClickListener(pPosition));
        return vi;

    }

    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int pPosition) {
            this.mPosition = pPosition;
        }

        @Override
        public void onClick(View v) {
            // Looks up the workout from the list when clicked, not when the row was bound.
            mAdpaterListerner.onItemClick(mPosition, mDataProgramWorkouts.get(mPosition));
        }
    }

    public int getCount() {
        // A null list is shown as an empty list.
        return mDataProgramWorkouts != null ? mDataProgramWorkouts.size() : 0;
    }

    /**
     * Returns the position itself, not the workout; the workout reaches callers only through the
     * click listener.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the clicked row's position and its workout.
     */
    public interface AdpaterListerner {
        void onItemClick(int pos, DataProgramWorkout pDataProgramWorkout);
    }
}
