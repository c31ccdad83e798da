/*
 * Shows blood pressure averages in a check-in detail screen as rows built in code inside
 * fragment_blood_pressure_container. onViewCreated reads the activity definition and the oldest
 * check-in and returns with an empty container if either is missing or there are no value
 * definitions. Otherwise it builds a two-cell row, label and value, for each value definition. A
 * row is added only when its tag is systolic, diastolic, heartrate or timestamp and its title is
 * systolic, diastolic or Heart rate, ignoring case; each added row is followed by a thin
 * separator. The remaining overrides tell the host to always show this section, colour it bp_color
 * and allow edits only from completion.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.ValueDefinition;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public class BloodPressureFragment extends CheckinDetailFragment {
    public static final String TAG = "BloodPressureFragment";
    private LinearLayout elementContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_pressure, container, false);
        elementContainer = view.findViewById(R.id.fragment_blood_pressure_container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityDefinition def = getActivityDefinition();
        ICheckIn checkIn = getOldestCheckIn();
        if (def == null || def.getValueDefinitions() == null || checkIn == null) {
            return;
        }

        // Each row is built before its tag and title are checked, so rows that fail either check
        // are created and then dropped.
        for (ValueDefinition definition : def.getValueDefinitions()) {
            LinearLayout ll = new LinearLayout(view.getContext());
            ll.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Both cells of a row get weight 0.5 within the horizontal layout.
            params.weight = 0.5f;

            View divider = new View(view.getContext());
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            divider.setLayoutParams(dividerParams);
            divider.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.divider_color));

            final XMLTypefaceTextView descriptionTextView = new XMLTypefaceTextView(view.getContext());
            descriptionTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.height)));
            descriptionTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            int padding = getResources().getDimensionPixelOffset(R.dimen.margin);
            descriptionTextView.setTextColor(Color.WHITE);
            descriptionTextView.setPadding(padding, 0, 0, 0);
            descriptionTextView.setLayoutParams(params);
            descriptionTextView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/HelveticaNeue-Light.ttf"));
            descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            ll.addView(descriptionTextView);

            final XMLTypefaceTextView value = new XMLTypefaceTextView(view.getContext());
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    getResources().getDimensionPixelOffset(R.dimen.height));
            params.weight = 0.5f;
            value.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.height)));
            value.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 45);
            value.setPadding(0,
                    0,
                    getResources().getDimensionPixelOffset(R.dimen.margin)
                    , 0);
            value.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                    getString(com.tellalio.android.argus.core.R.string.font_path_league_gothic_regular)));
            value.setLayoutParams(params);
            ll.addView(value);
            // The tag decides which check-in property is read, while the title check below decides
            // whether the row is shown. A timestamp tag therefore still needs one of the three
            // titles to appear.
            if (definition.getTag().equalsIgnoreCase("systolic") ||
                    definition.getTag().equalsIgnoreCase("diastolic") ||
                    definition.getTag().equalsIgnoreCase("heartrate") ||
                    definition.getTag().equalsIgnoreCase("timestamp")) {
                Number value_ = checkIn.getPropertyAsNumber(definition.getTag());
                // The value is rounded to the nearest whole number, so 120.7 shows as 121. A missing value shows
                // 0, and negatives are clamped to 0.
                long valueLong = value_ == null ? 0 : Math.round(value_.doubleValue());
                if (valueLong < 0) {
                    valueLong = 0;
                }

                String unit = definition.getUnit();
                String title = definition.getTitle();
                // Titles are compared ignoring case; "Heart rate" contains a space, unlike the tag
                // "heartrate".
                if (!title.equalsIgnoreCase("systolic") &&
                        !title.equalsIgnoreCase("diastolic") &&
                        !title.equalsIgnoreCase("Heart rate"))
                    continue;
                // Example: the title "Systolic" shows "Avg Systolic".
                descriptionTextView.setText("Avg " +
                        title);

                // The rounded number and the unit go to TextUtils.createSpannable, both in white,
                // with a 0.5 factor and a space separator. For example, 120.7 with unit "mmHg"
                // passes "121" and "mmHg".
                value.setText(TextUtils.createSpannable(String.valueOf(valueLong), Color.WHITE, unit, Color.WHITE, 0.5f, " ", null));
                elementContainer.addView(ll);

                // A full-width separator of height separator_dimen follows each shown row,
                // including the last one.
                LinearLayout separatorView = new LinearLayout(view.getContext());
                separatorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.separator_dimen)));
                separatorView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.options_divider));
                elementContainer.addView(separatorView);
            }
        }
    }

    @Override
    public boolean shouldShowFragment() {
        return true;
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(getActivity(), R.color.bp_color);
    }

    @Override
    public String getDetailFragmentTag() {
        return TAG;
    }

    @Override
    public Editability getEditability() {
        return Editability.FROM_COMPLETION_ONLY;
    }
}
