/*
 * Shows one page of a pager of programs. newInstance stores the page position and the serializable
 * DataProgram in the fragment arguments, which the framework keeps when it recreates the fragment.
 * onCreateView reads the program back and loads its image with Picasso, preferring a file in
 * WorkoutPlanCache over the remote photo URL.
 */
package com.tellalio.android.argus.workoutplan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.databinding.CellPlanOverviewBinding;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlanCache;
import com.tellalio.android.argus.workoutplan.utils.ProgramImageHandler;

import java.io.File;

/** A page of the programs pager: the program's image, from the cache when it was downloaded. */
public class PlanLoadPagerFragment extends BaseFragment {

    private static final String POSITION = "position";
    private static final String PROGRAM = "program";

    public static PlanLoadPagerFragment newInstance(int position, DataProgram program) {
        PlanLoadPagerFragment fragment = new PlanLoadPagerFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        args.putSerializable(PROGRAM, program);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CellPlanOverviewBinding binding = CellPlanOverviewBinding.inflate(inflater, container, false);
        // A page whose arguments hold no program gets no image and no content description.
        DataProgram program = (DataProgram) requireArguments().getSerializable(PROGRAM);
        if (program != null) {
            // The cache file name is derived from the program, so an image downloaded earlier is
            // found again without a network request.
            File cached = WorkoutPlanCache.loadFromCache(ProgramImageHandler.getProgramFileName(program));
            if (cached.exists()) {
                PicassoImageLoader.getInstance().load(cached).into(binding.mainImg);
            } else if (program.programImage != null) {
                PicassoImageLoader.getInstance().load(ProgramImageHandler.createProgramPhotoUrl(program)).into(binding.mainImg);
            }
            // The program name becomes the accessibility description of the image.
            binding.mainImg.setContentDescription(program.programName);
        }
        return binding.getRoot();
    }
}
