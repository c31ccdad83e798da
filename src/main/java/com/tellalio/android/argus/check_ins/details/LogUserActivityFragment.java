/*
 * Shows a form for logging one user activity and turns the entered values into a check-in. The
 * activity definition and an optional user profile come from the arguments bundle, or from the
 * saved state when the fragment is recreated. On first creation a profile retrieval is started,
 * and its callback onRetrieved builds one option row per value definition at the same index, so
 * mOptionsValues and mValueDefinitions line up by position. Every value change re-evaluates
 * whether the log button is enabled. A click on that button goes to the host activity's
 * OnLogClickListener, which can then call createCheckIn.
 */
package com.tellalio.android.argus.check_ins.details;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.model.ValueDefinition;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.fragments.OptionsFragment;
import com.tellalio.android.argus.fragments.option_value_types.OptionValue;
import com.tellalio.android.argus.utils.ConvertersUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.units_converts.CelsiusUnitsConverter;
import com.tellalio.android.argus.utils.units_converts.FahrenheitUnitsConverter;
import com.tellalio.android.argus.utils.units_converts.KilometerUnitsConverter;
import com.tellalio.android.argus.utils.units_converts.MileUnitsConverter;
import com.tellalio.android.argus.utils.units_converts.SIUnitPassThroughConverter;
import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

import java.util.Date;
import java.util.List;

/**
 * Common UI for user actions registration
 */

public class LogUserActivityFragment extends OptionsFragment implements UserProfileRetriever.UserRetrieveListener
{
    private static final String LOG_TAG = "LogUserActivityFragment";

    public static final String ARGUMENT_ACTIVITY_DEFINITION_KEY = "ACTIVITY DEFINITION";
    public static final String ARGUMENT_USER_PROFILE_KEY = "USER PROFILE";

    private ActivityDefinition mActivityDefinition;
    private OnLogClickListener mOnLogClickListener;

    /**
     * Never null after onCreate: it holds an empty array when the definition or its value list is
     * missing or empty, so loops over it are safe.
     */
    private ValueDefinition[] mValueDefinitions;
    private UserProfile mUserProfile;

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that runs outside that window has
     * to check it for null.
     */
    protected View mActionView;

    /**
     * Set when the host activity is a CompletionBodyWeightActivity, and in that case the log
     * button is hidden.
     */
    private boolean mBWCompletion;

    public LogUserActivityFragment()
    {
        mBWCompletion = false;
    }

    /**
     * A null definition is not stored, so onCreate later reads null for it and ends up with an
     * empty value-definition array.
     */
    public static final LogUserActivityFragment newInstance(ActivityDefinition activityDefinition)
    {
        Bundle args = new Bundle();

        if (activityDefinition != null)
        {
            args.putParcelable(ARGUMENT_ACTIVITY_DEFINITION_KEY, activityDefinition);
        }

        LogUserActivityFragment fragment = new LogUserActivityFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getViewLayoutResourceId()
    {
        return R.layout.fragment_log_user_activity;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        // The listener is set only when the host implements OnLogClickListener; otherwise no click
        // handler is attached in onCreateView.
        if (activity instanceof OnLogClickListener)
        {
            mOnLogClickListener = (OnLogClickListener) activity;
        }
        else if(activity instanceof CompletionBodyWeightActivity)
        {
            mBWCompletion = true;
            Log.i("TAG", "HELO ");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        mOnLogClickListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, so a profile that was stored by
        // onSaveInstanceState survives recreation.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();

        mActivityDefinition = args.getParcelable(ARGUMENT_ACTIVITY_DEFINITION_KEY);
        mUserProfile = args.getParcelable(ARGUMENT_USER_PROFILE_KEY);

        ValueDefinition[] valueDefinitions = null;

        if (mActivityDefinition != null)
        {
            final List<ValueDefinition> valueDefinitionList = mActivityDefinition.getValueDefinitions();
            if (valueDefinitionList != null && !valueDefinitionList.isEmpty())
            {
                valueDefinitions = new ValueDefinition[valueDefinitionList.size()];
                valueDefinitionList.toArray(valueDefinitions);
            }
        }

        mValueDefinitions = valueDefinitions != null ? valueDefinitions : new ValueDefinition[0];

        // The profile is retrieved only on first creation; the result is handed to
        // disposeOnDetach, which ties the retrieval to this fragment's attachment.
        if (savedInstanceState == null)
        {
            UserProfileRetriever userProfileRetriever = new UserProfileRetriever();
            userProfileRetriever.setRetrieveListener(this);
            disposeOnDetach(userProfileRetriever.retrieveCurrentProfile());
        }
    }

    /**
     * Converts a digit count into a picker fraction range, for example 2 gives 100 and 1 gives 10,
     * while 0 or any negative count gives 0.
     */
    private static int fractionDigitsToFractionRange(int fractionsDigitCount)
    {
        return fractionsDigitCount > 0 ? (int) Math.pow(10, fractionsDigitCount) : 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (mActivityDefinition != null)
        {
            outState.putParcelable(ARGUMENT_ACTIVITY_DEFINITION_KEY, mActivityDefinition);
        }

        if (mUserProfile != null)
        {
            outState.putParcelable(ARGUMENT_USER_PROFILE_KEY, mUserProfile);
        }
    }

    public ValueDefinition[] getValueDefinitions()
    {
        return mValueDefinitions;
    }

    /**
     * A new check-in of this activity holding the entered values (in SI units): dates as
     * timestamps, durations in seconds. Its timestamp is the entered "timestamp", else "end", else
     * "start", else now.
     */
    public CheckIn createCheckIn()
    {
        // Requires a non-null activity definition.
        CheckIn checkIn = new CheckIn(mActivityDefinition.getType(), mActivityDefinition.getSubtype());
        for (int i = 0; i < mValueDefinitions.length; ++i)
        {
            // The row at position i belongs to definition i because onRetrieved adds rows with the
            // same index.
            final OptionValue optionValue = mOptionsValues.get(i);
            Object value = optionValue != null ? optionValue.getValue() : null;
            if (value instanceof Date)
            {
                // Dates are stored as epoch milliseconds.
                value = ((Date) value).getTime();
            }
            else if (value instanceof Number && mValueDefinitions[i].getValueType() == ValueDefinition.ValueType.DURATION)
            {
                // Durations are held in milliseconds and stored as seconds, for example 90000
                // becomes 90.0.
                value = ((Number) value).longValue() / 1000.0;
            }
            if (value != null)
            {
                checkIn.setProperty(mValueDefinitions[i].getTag(), value);
            }
        }
        // The first of these tags that holds a numeric property sets the timestamp, so an entered
        // "end" wins over "start".
        for (String tag : new String[] {"timestamp", "end", "start"})
        {
            Number timestamp = checkIn.getPropertyAsNumber(tag);
            if (timestamp != null)
            {
                checkIn.setTimestamp(timestamp.longValue());
                break;
            }
        }
        return checkIn;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        mActionView = view.findViewById(R.id.action_log);
        if (mActionView != null && mActivityDefinition != null)
        {
            // The navigation color is passed for both of the first two states, and the icon color
            // for the third.
            Drawable controlDrawable = mTintDrawableHelper.getControlDrawable(
                    Integer.valueOf(mActivityDefinition.getNavigationColor()),
                    Integer.valueOf(mActivityDefinition.getNavigationColor()),
                    Integer.valueOf(mActivityDefinition.getIconColor()),
                    R.drawable.button_mask_with_shadows,
                    PorterDuff.Mode.MULTIPLY);
            mActionView.setBackground(controlDrawable);
        }

        // The button is hidden before its enabled state is resolved and before the click handler
        // is wired.
        if(mBWCompletion)
            mActionView.setVisibility(View.GONE);
        resolveActionButtonState();

        if (mActionView != null && mOnLogClickListener != null)
        {
            mActionView.setOnClickListener(v -> mOnLogClickListener.onLogClick(LogUserActivityFragment.this, v));
        }

        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mActionView = null;
    }

    @Override
    protected void setupTitleAndValueAppearance(final Context context, final TextView title, final Button... buttons)
    {
        // Each button gets its default text color reused for the first two color states and the
        // activity's icon color for the third, on both its text and its spinner background.
        title.setTextAppearance(context, R.attr.textAppearanceTitle);

        if (buttons != null && buttons.length > 0)
        {
            for (Button button : buttons)
            {
                button.setTextAppearance(context, R.attr.textAppearanceSubtitle);

                ColorStateList colorStateList = button.getTextColors();
                // The color is left null when the button has no text colors.
                Integer color = colorStateList != null ? colorStateList.getDefaultColor() : null;
                button.setTextColor(mTintDrawableHelper.getDefaultColorStateList(
                        color,
                        color,
                        mActivityDefinition.getIconColor()));

                button.setBackground(mTintDrawableHelper.getControlDrawable(color,
                        color,
                        mActivityDefinition.getIconColor(),
                        R.drawable.button_spinner_mtrl_am_alpha));
            }
        }
    }

    @Override
    protected void setupTitleAndValueAppearance(final Context context, final TextView title, final TextView value, final ImageButton button)
    {
        title.setTextAppearance(context, R.attr.textAppearanceTitle);
        value.setTextAppearance(context, R.attr.textAppearanceSubtitle);

        button.setImageDrawable(
                mTintDrawableHelper.getControlDrawable(
                        null,
                        null,
                        mActivityDefinition.getIconColor(),
                        R.drawable.button_go_to_mtrl_am_alpha));
    }

    @Override
    protected void setupTitleAndValueAppearance(final Context context, final TextView title, final SwitchCompat switchCompat)
    {
        title.setTextAppearance(context, R.attr.textAppearanceTitle);
        switchCompat.setTextAppearance(context, R.attr.textAppearanceSubtitle);

        int iconColor = mActivityDefinition.getIconColor();
        switchCompat.setThumbDrawable(mTintDrawableHelper.getSwitchThumbDrawable(null, null, iconColor));
        switchCompat.setTrackDrawable(mTintDrawableHelper.getSwitchTrackDrawable(null, null, iconColor));
    }

    @Override
    protected void onSwitchValueChanged(final int position, final boolean value)
    {
        super.onSwitchValueChanged(position, value);
        resolveActionButtonState();
    }

    @Override
    protected void onDateTimeValueChanged(final int position, final Date value)
    {
        super.onDateTimeValueChanged(position, value);
        resolveActionButtonState();
    }

    @Override
    protected void onNumberValueChanged(final int position, final Double value)
    {
        super.onNumberValueChanged(position, value);
        resolveActionButtonState();
    }

    @Override
    protected void onDurationValueChanged(final int position, final long value)
    {
        super.onDurationValueChanged(position, value);

        // When the "duration" row changes and the "start" row is still empty, start is back-filled
        // as now minus the duration; for 1,800,000 ms that is 30 minutes ago.
        if ("duration".equals(mValueDefinitions[position].getTag()))
        {
            int startDatePosition = -1;
            for (int i = 0; i < mValueDefinitions.length; ++i)
            {
                if ("start".equals(mValueDefinitions[i].getTag()))
                {
                    startDatePosition = i;
                    break;
                }
            }

            final OptionValue optionValue = mOptionsValues.get(startDatePosition);
            if (optionValue != null && optionValue.getValue() == null)
            {
                // Going through onDateTimeValueChanged also re-runs resolveActionButtonState for
                // the start row.
                onDateTimeValueChanged(startDatePosition, new Date(System.currentTimeMillis() - value));
            }
        }
        resolveActionButtonState();
    }

    /**
     * Enables the log button only when there is at least one definition and no required row holds
     * a null value; a position with no row does not block. For example, a required empty "start"
     * row keeps it disabled.
     */
    protected void resolveActionButtonState()
    {
        if (mActionView != null)
        {
            boolean allReady = false;
            if (mValueDefinitions != null && mValueDefinitions.length > 0)
            {
                allReady = true;
                for (int i = 0; i < mValueDefinitions.length; ++i)
                {
                    if (!mValueDefinitions[i].isOptional())
                    {
                        final OptionValue optionValue = mOptionsValues.get(i);
                        if (optionValue != null && optionValue.getValue() == null)
                        {
                            allReady = false;
                            break;
                        }
                    }
                }
            }
            mActionView.setEnabled(allReady);
        }
    }

    @Override
    public void onRetrieved(UserProfile userProfile)
    {
        for (int i = 0; i < mValueDefinitions.length; ++i)
        {
            // The profile passed in the arguments or saved state takes precedence over the
            // retrieved one, and its units choose the converters.
            UserProfile profile = mUserProfile != null ? mUserProfile : userProfile;
            ValueDefinition definition = mValueDefinitions[i];

            UnitsType unitsType = profile.getUnitsOrDefault();

            double minimumValue = definition.getMinimumValue();
            // The upper bound is lowered by one and kept above the minimum; for example, minimum
            // 30 and maximum 200 give 199, while minimum 5 and maximum 5 give 6.
            double maximumValue = definition.getMaximumValue() - 1;
            if (maximumValue <= minimumValue)
            {
                maximumValue = minimumValue + 1;
            }

            double value = definition.getDefaultValue();

            // The default is clamped into the range; for example, 250 with the range 30 to 199
            // becomes 199.
            value = (value >= minimumValue) ? value : minimumValue;
            value = (value <= maximumValue) ? value : maximumValue;

            switch (definition.getValueType())
            {
                case DATETIME:
                {
                    // Only a definition tagged "timestamp" (compared ignoring case) is prefilled
                    // with the current time; other date rows start empty.
                    Date date = "timestamp".equalsIgnoreCase(definition.getTag()) ? new Date() : null;
                    addOptionWithDateTimeValue(i, true, definition.isOptional(), definition.getTitle(),
                            date, null, null, null, null, 3);
                    break;
                }

                case DURATION:
                    addOptionWithDurationValue(i, true, definition.isOptional(), definition.getTitle(), null);
                    break;

                case DISTANCE:
                    UnitsConverter converter = unitsType == UnitsType.IMPERIAL ? new MileUnitsConverter() : new KilometerUnitsConverter();

                    // The format string is "%02d0", so a fraction value of 5 shows as "050".
                    NumberPicker.Formatter formatter = new StringFormatBasedFormatter("%0"
                            + 2 + "d0");

                    // Distance always uses two fraction digits (a range of 100), ignoring the
                    // definition's own digit count.
                    addOptionWithNumberValue(i, true, definition.isOptional(), definition.getTitle(), null, value, minimumValue, maximumValue,
                            fractionDigitsToFractionRange(2), null,
                            converter, null, formatter);
                    break;

                case TEMPERATURE:
                    converter = unitsType == UnitsType.IMPERIAL ? new FahrenheitUnitsConverter() : new CelsiusUnitsConverter();

                    addOptionWithNumberValue(i, true, definition.isOptional(), definition.getTitle(), null, value, minimumValue, maximumValue,
                            fractionDigitsToFractionRange(definition.getFractionDigitsCount()), null,
                            converter, null, null);
                    break;

                case WEIGHT:
                    addOptionWithNumberValue(i, true, definition.isOptional(), definition.getTitle(), null, value, minimumValue, maximumValue,
                            fractionDigitsToFractionRange(definition.getFractionDigitsCount()), null,
                            ConvertersUtils.getWeightConverter(unitsType), null, null);
                    break;

                case NUMBER:
                    String unit = definition.getUnit();
                    addOptionWithNumberValue(i, true, definition.isOptional(), definition.getTitle(), null, value, minimumValue, maximumValue,
                            fractionDigitsToFractionRange(definition.getFractionDigitsCount()), null,
                            new SIUnitPassThroughConverter(unit), null, null);
                    break;

                case PERCENTAGE:
                    addOptionWithNumberValue(i, true, definition.isOptional(), definition.getTitle(), null, value, minimumValue, maximumValue,
                            fractionDigitsToFractionRange(definition.getFractionDigitsCount()), null,
                            new SIUnitPassThroughConverter("%"), null, null);
                    break;

                default:
                    // An unsupported type gets no row, so its position has no option value.
                    Log.e(LOG_TAG, "Could not generate log option row for ValueDefinition! " + definition);
                    break;
            }
        }
        // The profile arrives after onCreateView, so the rows added here must hold the action back.
        resolveActionButtonState();
    }

    /**
     * Formats picker values with String.format in the default locale.
     */
    private static class StringFormatBasedFormatter implements NumberPicker.Formatter
    {
        private String mFormat;

        public StringFormatBasedFormatter(String format)
        {
            mFormat = format;
        }

        @Override
        public String format(int value)
        {
            return String.format(mFormat, value);
        }
    }

    /**
     * Implemented by the host activity to receive log-button clicks, together with this fragment
     * so it can call createCheckIn.
     */
    public interface OnLogClickListener
    {
        void onLogClick(LogUserActivityFragment fragment, View view);
    }

}
