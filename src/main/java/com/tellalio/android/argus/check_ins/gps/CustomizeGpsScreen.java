/*
 * Lets the user choose which GPS metric each display slot shows; the slots are the detailedValues
 * from the superclass. Each slot is preloaded with an element from CustomGpsLayoutDatabase.
 * Tapping a slot gives it a border and slides in a two-page ViewPager keyboard of KeyboardPage
 * fragments. Tiles picked on the keyboard come back through userSelected and are kept in
 * userSelection. The check button writes every kept entry to the database and finishes the
 * activity. selectedView is the state the click handlers share: the index of the highlighted slot,
 * or -1 when no slot is highlighted.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.ViewUtils;
import com.tellalio.android.argus.view.BasicFragmentsViewPagerAdapter;
import com.tellalio.android.argus.view.CenteredCustomFontView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomizeGpsScreen extends AbstractDynamicGpsInflaterFragment {
    private static final String ACTIVITY_DEFINITION_KEY = "ACTIVITY_DEFINITION_KEY";
    private static final String LAYOUT_ID_KEY = "LAYOUT_ID_KEY";

    private ActivityDefinition mActivityDefinition;

    /**
     * Starts at 0 to match the selectView(0) call at the end of onViewCreated.
     */
    private int selectedView = 0;
    /**
     * Starts true because slot 0 is selected on open. The hosting activity reads this flag to
     * decide what the back button does.
     */
    private boolean isKeyboardVisible = true;
    private BasicFragmentsViewPagerAdapter mBasicFragmentsViewPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Maps a slot index to the id of the element chosen for it. onViewCreated fills it from the
     * database and userSelected overwrites entries; the database is written only from the check
     * button.
     */
    private HashMap<Integer, String> userSelection;

    /**
     * Puts the definition and the layout id in the fragment arguments, so both survive when the
     * fragment is recreated.
     */
    public static CustomizeGpsScreen create(int layoutId, ActivityDefinition activityDefinition) {
        CustomizeGpsScreen customizeGpsScreen = new CustomizeGpsScreen();
        Bundle args = new Bundle();
        args.putParcelable(ACTIVITY_DEFINITION_KEY, activityDefinition);
        args.putInt(LAYOUT_ID_KEY, layoutId);
        customizeGpsScreen.setArguments(args);
        return customizeGpsScreen;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The definition is the database key used both to load and to save the slot choices.
        mActivityDefinition = getArguments().getParcelable(ACTIVITY_DEFINITION_KEY);
        userSelection = new HashMap<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        mBasicFragmentsViewPagerAdapter = new BasicFragmentsViewPagerAdapter(CustomizeGpsScreen.class.getSimpleName(), getFragmentManager(), getFragmentsDefinitions());

        // Every keyboard page gets this fragment as its target, with request code 222.
        for (int i = 0; i < mBasicFragmentsViewPagerAdapter.getCount(); i++) {
            mBasicFragmentsViewPagerAdapter.getItem(i).setTargetFragment(this, 222);
        }
        mViewPager = (ViewPager) root.findViewById(R.id.activity_customize_gps_layout_view_pager);
        // Setting the offscreen limit to the page count keeps every keyboard page alive while the
        // user swipes.
        mViewPager.setOffscreenPageLimit(mBasicFragmentsViewPagerAdapter.getCount());
        mViewPager.setAdapter(mBasicFragmentsViewPagerAdapter);
        ViewUtils.setLayoutTransitionToAnimateAll(mViewPager, true);

        Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Activity activity = getActivity();
                if (ContextUtils.isNotFinishing(activity)) {
                    activity.onBackPressed();
                }
            }
        });

        CenteredCustomFontView activityMotionProcessorSettings = (CenteredCustomFontView) root.findViewById(R.id.activity_motion_processor_settings);
        activityMotionProcessorSettings.setTextColor(Color.WHITE);
        activityMotionProcessorSettings.setText(MaterialDesignIconMap.getInstance().get("check"));
        activityMotionProcessorSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves every slot, including slots the user never changed, because onViewCreated
                // stages all of them.
                for (Map.Entry<Integer, String> entry : userSelection.entrySet()) {
                    CustomGpsLayoutDatabase.getInstance().saveCustomTextViewItem(mActivityDefinition, entry.getKey(), entry.getValue());
                }

                // The activity is finished only when it exists and is not already finishing.
                Activity activity = getActivity();
                if (ContextUtils.isNotFinishing(activity)) {
                    activity.finish();
                }
            }
        });

        // setup status bar
        ColorUtils.setStatusBarColor(getActivity(), Color.BLACK, Color.BLACK);
        ColorUtils.setToolbarTextAndIconColors(toolbar,
                ContextCompat.getColor(getActivity(), R.color.white));

        return root;
    }

    /**
     * Builds exactly two keyboard pages, with indexes 0 and 1. These match the arrow tiles in
     * KeyboardPage, which switch to page 1 and page 0.
     */
    private ArrayList<BasicFragmentsViewPagerAdapter.FragmentDefinition> getFragmentsDefinitions() {
        ArrayList<BasicFragmentsViewPagerAdapter.FragmentDefinition> arrayList = new ArrayList<BasicFragmentsViewPagerAdapter.FragmentDefinition>();
        for (int i = 0; i < 2; i++) {
            arrayList.add(new BasicFragmentsViewPagerAdapter.FragmentDefinition(KeyboardPage.ARGUMENT_FRAGMENT_INDEX, KeyboardPage.class, createArguments(i)));
        }
        return arrayList;
    }

    /**
     * KeyboardPage reads this index back to choose which tile set it shows.
     */
    private Bundle createArguments(int position) {
        Bundle args = new Bundle();
        args.putInt(KeyboardPage.ARGUMENT_FRAGMENT_INDEX, position);
        return args;
    }

    /**
     * Calculate where is animation and return it's start y position.
     *
     * @param animation is animation which is or should be played.
     * @param defaultValue is value which should be used as default start position.
     * @return start position of y for animation.
     */
    private float calculateStartYPosition(Animation animation, float defaultValue) {
        float yPosition = defaultValue;

        // When an animation is attached, even one still running, the code samples its matrix at
        // the current time and takes the Y translation. A new slide then starts where the pager is
        // now drawn instead of jumping back. With no animation attached, defaultValue is used.
        if (animation != null) {
            Transformation transformation = new Transformation();
            float[] matrixValues = new float[9];
            animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
            Matrix matrix = transformation.getMatrix();
            matrix.getValues(matrixValues);
            yPosition = matrixValues[Matrix.MTRANS_Y];
        }

        return yPosition;
    }


    /**
     * Slides the pager up to offset 0 over 1000 ms. It starts from where it is drawn, or from its
     * full height (fully below) when no animation exists. setFillAfter keeps it at the end
     * position after the animation stops.
     */
    private void showCustomKeyboard(){
        isKeyboardVisible = true;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
        calculateStartYPosition(mViewPager.getAnimation(), mViewPager.getHeight()), 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        mViewPager.startAnimation(translateAnimation);
    }

    /**
     * Needs selectedView to be a valid slot index, because that value is used directly to look up
     * the slot whose border is cleared.
     */
    public void unselectView(){
        detailedValues.get(selectedView).getContainerView().setBackgroundResource(0);
        selectedView = -1;
    }


    /**
     * Slides the pager down by its own height, starting from its current drawn offset, or from 0
     * when no animation exists.
     */
    public void hideCustomKeyboard(){
        isKeyboardVisible = false;
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, calculateStartYPosition(mViewPager.getAnimation(),
        0), mViewPager.getHeight());
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        mViewPager.startAnimation(translateAnimation);
    }

    /**
     * Clears the old border, borders the new slot and marks that slot's stored element on the
     * keyboard. On its single call from onViewCreated, selectedView is still 0, so the clear and
     * the set both act on slot 0.
     */
    private void selectView(int which){
        detailedValues.get(selectedView).getContainerView().setBackgroundResource(0);
        selectedView = which;
        detailedValues.get(selectedView).getContainerView().setBackgroundResource(R.drawable.border);
        setSelectedItemByServerTag(userSelection.get(selectedView));
    }

    /**
     * Asks the factory which keyboard page holds the tag, clears the marks on every page, then
     * marks the tag on that page. Clearing comes first so that no more than one tile looks
     * selected.
     */
    private void setSelectedItemByServerTag(String selectedItemId){
        int page = GpsTagElementFactory.getInstance(getUnitsType()).getFragmentIndexWithTag(selectedItemId);
        Fragment fragmentAtPosition = mBasicFragmentsViewPagerAdapter.getItem(page);
        for (int i = 0; i < mBasicFragmentsViewPagerAdapter.getCount(); i++) {
            Fragment fragment = mBasicFragmentsViewPagerAdapter.getItem(i);
            if(fragment instanceof KeyboardPage ){
                ((KeyboardPage)fragment).clearSelection(getUnitsType());
            }
        }
        if(fragmentAtPosition instanceof KeyboardPage){
            ((KeyboardPage)fragmentAtPosition).selectTag(selectedItemId,getUnitsType());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // For each slot, loads the saved element for (definition, slot index, units). It stages
        // that element's id and shows its description, mock unit and mock value as a preview.
        for (int i = 0; i < detailedValues.size(); i++) {
            GpsTextViewHolderElement textViewHolderElement = GpsTagElementFactory.getInstance(getUnitsType())
                    .getElement(CustomGpsLayoutDatabase.getInstance()
                            .getCustomTextViewItem(mActivityDefinition, i,getUnitsType()));
            userSelection.put(i, textViewHolderElement.getId());
            detailedValues.get(i).getDescriptionView().setText(textViewHolderElement.getDescription());
            detailedValues.get(i).getUnitView().setText(textViewHolderElement.getMockUnit());
            detailedValues.get(i).setValueText(textViewHolderElement.getMockValue());

        }

        for (int i = 0; i < detailedValues.size(); i++) {
            // The listener needs a final copy of the loop index.
            final int finalI = i;
            detailedValues.get(i).getContainerView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedView == -1) {
                        showCustomKeyboard();
                        selectedView = finalI;
                        detailedValues.get(selectedView).getContainerView().setBackgroundResource(0);
                        v.setBackgroundResource(R.drawable.border);
                        setSelectedItemByServerTag(userSelection.get(finalI));
                    } else {
                        // Another slot was selected: move the border and mark the tapped slot's
                        // element, showing the keyboard again if it was hidden.
                        if (selectedView != finalI) {
                            if (!isKeyboardVisible) {
                                showCustomKeyboard();
                            }
                            detailedValues.get(selectedView).getContainerView().setBackgroundResource(0);
                            v.setBackgroundResource(R.drawable.border);
                            selectedView = finalI;
                            setSelectedItemByServerTag(userSelection.get(finalI));
                        } else {
                            // The selected slot was tapped again: deselect it, clear the keyboard
                            // marks and slide the keyboard out.
                            detailedValues.get(selectedView).getContainerView().setBackgroundResource(0);
                            selectedView = -1;
                            setSelectedItemByServerTag("");
                            hideCustomKeyboard();

                        }
                    }
                }
            });
        }
        selectView(0);
    }

    @Override
    int getContainerLayoutId() {
        return R.layout.activity_customize_gps_layout;
    }

    public boolean isKeyboardVisible() {
        return isKeyboardVisible;
    }

    /**
     * Called by the activity when a keyboard tile is tapped. With no slot selected, the choice
     * goes to slot 0. The choice is staged and previewed only; it reaches the database when the
     * check button is pressed.
     */
    public void userSelected(GpsTextViewHolderElement element) {
        if(selectedView == -1){
            selectedView = 0;
        }
        userSelection.put(selectedView, element.getId());
        setSelectedItemByServerTag(element.getId());
        detailedValues.get(selectedView).getDescriptionView().setText(element.getDescription());
        detailedValues.get(selectedView).getUnitView().setText(element.getMockUnit());
        detailedValues.get(selectedView).setValueText(element.getMockValue());


    }

    /**
     * Driven by the arrow tiles on the keyboard pages.
     */
    public void setCurrentKeyboardPageTo(int page) {
        mViewPager.setCurrentItem(page);
    }

}
