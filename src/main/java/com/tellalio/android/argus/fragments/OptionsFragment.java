/*
 * Builds each row from a binding chosen by the option's value type, tags it with an
 * OptionViewHolder and inserts it in map order. Later lookups, refreshes and replacements find
 * rows by scanning the container's tags. A filler per row copies the stored value into its views;
 * while it runs mFilling is set, so the switch, radio and text callbacks ignore the view changes
 * the fill causes. Every user edit ends in changeOptionValue, whether it comes from a view
 * callback, a system date or time dialog, or the number picker's onValueSet. The number picker is
 * a child dialog that carries the option id in its own arguments.
 */
package com.tellalio.android.argus.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.databinding.OptionNameAndActionBinding;
import com.tellalio.android.argus.databinding.OptionNameAndDateTimeBinding;
import com.tellalio.android.argus.databinding.OptionNameAndEditTextBinding;
import com.tellalio.android.argus.databinding.OptionNameAndRadioGroupBinding;
import com.tellalio.android.argus.databinding.OptionNameAndSpinnerBinding;
import com.tellalio.android.argus.databinding.OptionNameAndSpinnerPaddingBinding;
import com.tellalio.android.argus.databinding.OptionNameAndSwitchBinding;
import com.tellalio.android.argus.databinding.OptionNameAndValueBinding;
import com.tellalio.android.argus.databinding.OptionRadioButtonBinding;
import com.tellalio.android.argus.deeplink.ParseDeepLinkActivity;
import com.tellalio.android.argus.fragments.option_value_fillers.NumberOptionValueViewFiller;
import com.tellalio.android.argus.fragments.option_value_fillers.OptionValueViewFiller;
import com.tellalio.android.argus.fragments.option_value_fillers.SwitchOptionValueViewFiller;
import com.tellalio.android.argus.fragments.option_value_types.NumberOptionValue;
import com.tellalio.android.argus.fragments.option_value_types.OptionValue;
import com.tellalio.android.argus.settings.stepcounting.BeforeOptionCheckedListener;
import com.tellalio.android.argus.utils.TintDrawableHelper;
import com.tellalio.android.argus.utils.framework.DisposableFragment;
import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import hell.views.Checkable;

/**
 * A list of option rows (switches, values, numbers, dates, durations, choices, editable texts),
 * each under an option id. The values live in mOptionsValues and outlive the views; a row is built
 * for each value once the view exists. A change made by the user updates the value, redraws the row
 * and is reported to the OnOptionValueChangeListener with the old and the new value.
 * Numbers are kept in SI units and shown in the units of their converter.
 */
public abstract class OptionsFragment extends DisposableFragment implements NumberPickerDialogFragment.OnValueSetListener {

    /**
     * from and to hold the kind's value: Boolean for switches, Double in SI units or null for
     * numbers, Date, Long milliseconds, an Integer index for choices, and String for editable
     * text. from is null when the option had no value before.
     */
    public interface OnOptionValueChangeListener {
        void onOptionValueChanged(OptionsFragment fragment, int optionId, Object from, Object to);

        /**
         * @return true when the listener opened the uri of a tapped value row itself
         */
        boolean onOptionValueLaunchUri(OptionsFragment fragment, int optionId, Uri launchUri);
    }

    /**
     * The views of one row, kept as the row's tag.
     */
    public static class OptionViewHolder {
        /**
         * The key that getViewForOptionId and addOptionViewAtCorrectIndex compare to find this
         * row.
         */
        public final int optionId;
        public final View rootView;
        public final TextView optionNameView;
        /**
         * The view handed to the filler; for date-time rows it is the container, and the filler
         * keeps the two buttons itself.
         */
        public final View optionValueView;
        public final OptionValueViewFiller viewFiller;

        public OptionViewHolder(int optionId, View rootView, TextView optionNameView, View optionValueView,
                                OptionValueViewFiller viewFiller) {
            this.optionId = optionId;
            this.rootView = rootView;
            this.optionNameView = optionNameView;
            this.optionValueView = optionValueView;
            this.viewFiller = viewFiller;
        }

        /**
         * The filler is a raw type, so its view and value types are not checked here; each row
         * pairs a filler with the view and value kind it expects. Without a filler or value view,
         * filling does nothing.
         */
        @SuppressWarnings("unchecked")
        public void fill(OptionValue optionValue) {
            if (viewFiller != null && optionValueView != null) {
                viewFiller.fillOptionView(optionValueView, optionValue);
            }
        }
    }

    /**
     * The value type picks the row layout and filler in restoreInstanceOptionValueView; a type not
     * handled there gets no row.
     */
    protected static final int OPTION_CELL_TYPE_SWITCH_VALUE = 1;
    protected static final int OPTION_CELL_TYPE_TEXT_VALUE = 2;
    protected static final int OPTION_CELL_TYPE_NUMBER_VALUE = 3;
    protected static final int OPTION_CELL_TYPE_DATE_TIME_VALUE = 4;
    protected static final int OPTION_CELL_TYPE_DURATION_VALUE = 5;
    protected static final int OPTION_CELL_TYPE_CHOICE_VALUE = 6;
    protected static final int OPTION_CELL_TYPE_RADIO_CHOICE_VALUE = 7;
    protected static final int OPTION_CELL_TYPE_EDITABLE_TEXT_VALUE = 8;

    /**
     * Flags of the date-time mode argument: 2 asks for a date, 1 for a time of day, 3 for both.
     */
    public static final int DATE_TIME_MODE_TIME = 1;
    public static final int DATE_TIME_MODE_DATE = 2;

    /**
     * Put into the number dialog's arguments, not this fragment's, so onValueSet can read back
     * which option the dialog edits, including after the dialog is recreated from its arguments.
     */
    private static final String ARG_OPTION_ID = "OPTION_ID";

    /**
     * The options in the order they were added; the rows follow this order.
     */
    public final Map<Integer, OptionValue> mOptionsValues = new LinkedHashMap<>();
    /**
     * Null before onCreateView and after onDestroyView. Row methods return early then, and only
     * the map is updated.
     */
    protected ViewGroup mOptionsContainer;
    protected TintDrawableHelper mTintDrawableHelper;
    private OnOptionValueChangeListener mOnOptionValueChangeListener;
    /**
     * True only while fillHolder runs.
     */
    private boolean mFilling;

    /**
     * The layout must hold a LinearLayout with the id options_container.
     */
    protected abstract int getViewLayoutResourceId();

    public void setOnOptionValueChangeListener(OnOptionValueChangeListener listener) {
        mOnOptionValueChangeListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Created on attach, so it exists before any view of this fragment is built.
        mTintDrawableHelper = new TintDrawableHelper(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getViewLayoutResourceId(), container, false);
        mOptionsContainer = view.findViewById(R.id.options_container);
        // Rows are rebuilt from the map each time a view is created, in map order. The loop runs
        // over a copy, so it stays valid if building a row changes the map.
        for (Map.Entry<Integer, OptionValue> entry : new ArrayList<>(mOptionsValues.entrySet())) {
            restoreInstanceOptionValueView(entry.getKey(), entry.getValue());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The rows go with the discarded view, while the values stay in the map for the next
        // onCreateView.
        mOptionsContainer = null;
    }

    // ---- Adding options. Adding under an id that exists replaces that option and its row. ----

    public View addOptionWithSwitchValue(int optionId, boolean visible, CharSequence caption, boolean value) {
        // Without the extra arguments a switch is not resettable and has no
        // BeforeOptionCheckedListener.
        return addOptionWithSwitchValue(optionId, visible, false, caption, value, null);
    }

    /**
     * @param beforeChecked when given, a tap goes to it instead of toggling the switch
     */
    public View addOptionWithSwitchValue(int optionId, boolean visible, CharSequence caption, boolean value,
                                         BeforeOptionCheckedListener beforeChecked) {
        return addOptionWithSwitchValue(optionId, visible, false, caption, value, beforeChecked);
    }

    public View addOptionWithSwitchValue(int optionId, boolean visible, boolean resettable, CharSequence caption, boolean value) {
        return addOptionWithSwitchValue(optionId, visible, resettable, caption, value, null);
    }

    public View addOptionWithSwitchValue(int optionId, boolean visible, boolean resettable, CharSequence caption, boolean value,
                                         BeforeOptionCheckedListener beforeChecked) {
        return addOption(optionId, new SwitchOptionValue(visible, resettable, caption, value, beforeChecked));
    }

    /**
     * A row showing a text; tapping it opens launchUri (the listener may open it itself).
     */
    public View addOptionWithTextValue(int optionId, boolean visible, CharSequence caption, CharSequence value, Uri launchUri) {
        return addOptionWithTextValue(optionId, visible, false, caption, value, launchUri);
    }

    public View addOptionWithTextValue(int optionId, boolean visible, boolean resettable, CharSequence caption,
                                       CharSequence value, Uri launchUri) {
        return addOption(optionId, new TextOptionValue(visible, resettable, caption, value, launchUri));
    }

    /**
     * @param value          in SI units, null for none
     * @param defaultValue   in SI units, offered when the value is null
     * @param fractionRange  steps of the fraction wheel (10 for tenths, 12 for inches), 0 for whole units
     * @param fractionSign   text between the whole and the fraction part, null for a decimal point
     * @param majorFormatter labels of the whole-part wheel, null for plain numbers
     * @param minorFormatter labels of the fraction wheel, null for plain numbers
     */
    public View addOptionWithNumberValue(int optionId, boolean visible, CharSequence caption, Double value, double defaultValue,
                                         double minimumValue, double maximumValue, int fractionRange, String fractionSign,
                                         UnitsConverter unitsConverter, NumberPicker.Formatter majorFormatter,
                                         NumberPicker.Formatter minorFormatter) {
        return addOptionWithNumberValue(optionId, visible, false, caption, value, defaultValue, minimumValue, maximumValue,
                fractionRange, fractionSign, unitsConverter, majorFormatter, minorFormatter);
    }

    public View addOptionWithNumberValue(int optionId, boolean visible, boolean resettable, CharSequence caption, Double value,
                                         double defaultValue, double minimumValue, double maximumValue, int fractionRange,
                                         String fractionSign, UnitsConverter unitsConverter,
                                         NumberPicker.Formatter majorFormatter, NumberPicker.Formatter minorFormatter) {
        // Without a divider the value is picked in whole units, or in hundredths when a bound is not
        // whole in the units shown (a height or a stride in metres)
        if (fractionRange == 0 && (unitsConverter.convertFromSIUnits(minimumValue) % 1 != 0
                || unitsConverter.convertFromSIUnits(maximumValue) % 1 != 0)) {
            // For example, a bound of 1.2 in the shown units gives 1.2 % 1 = 0.2, so the picker
            // gets two wheels and 1.75 is picked as 1 and 75 hundredths. A fractionRange other
            // than 0 is kept as given.
            fractionRange = 100;
        }
        return addOption(optionId, new NumberOptionValue(OPTION_CELL_TYPE_NUMBER_VALUE, visible, resettable, caption, value,
                defaultValue, minimumValue, maximumValue, fractionRange, fractionSign, unitsConverter,
                majorFormatter, minorFormatter));
    }

    /**
     * @param minDate      shown first when the value is null
     * @param minDateLimit the earliest date that can be picked
     * @param maxDate      the latest date that can be picked
     * @param mode         DATE_TIME_MODE_DATE and/or DATE_TIME_MODE_TIME
     */
    public View addOptionWithDateTimeValue(int optionId, boolean visible, CharSequence caption, Date value, Date minDate,
                                           Date minDateLimit, Date maxDate, TimeZone timeZone, int mode) {
        return addOptionWithDateTimeValue(optionId, visible, caption, value, minDate, minDateLimit, maxDate, timeZone, mode, null);
    }

    public View addOptionWithDateTimeValue(int optionId, boolean visible, CharSequence caption, Date value, Date minDate,
                                           Date minDateLimit, Date maxDate, TimeZone timeZone, int mode, DateFormat dateFormat) {
        return addOption(optionId, new DateTimeOptionValue(visible, false, caption, value, minDate, minDateLimit, maxDate,
                timeZone, mode, dateFormat));
    }

    public View addOptionWithDateTimeValue(int optionId, boolean visible, boolean resettable, CharSequence caption, Date value,
                                           Date minDate, Date minDateLimit, Date maxDate, TimeZone timeZone, int mode) {
        return addOption(optionId, new DateTimeOptionValue(visible, resettable, caption, value, minDate, minDateLimit, maxDate,
                timeZone, mode, null));
    }

    /**
     * @param value milliseconds, null for none
     */
    public View addOptionWithDurationValue(int optionId, boolean visible, boolean resettable, CharSequence caption, Long value) {
        // Durations use a plain OptionValue, since the picker and filler need only the
        // milliseconds.
        return addOption(optionId, new OptionValue(OPTION_CELL_TYPE_DURATION_VALUE, visible, resettable, caption, value));
    }

    /**
     * A drop-down; the value is the index of the chosen entry.
     */
    public View addOptionWithChoiceValue(int optionId, boolean visible, CharSequence caption, Integer value,
                                         CharSequence[] choices, boolean withPadding) {
        // Arrays.asList wraps the caller's array without copying it, so the drop-down shows that
        // array.
        return addOption(optionId, new ChoiceOptionValue(OPTION_CELL_TYPE_CHOICE_VALUE, visible, caption, value,
                Arrays.asList(choices), withPadding));
    }

    public View addOptionWithChoiceValue(int optionId, boolean visible, CharSequence caption, Integer value,
                                         List<CharSequence> choices, boolean withPadding) {
        // The list is copied, so later changes to the caller's list do not reach the drop-down.
        return addOption(optionId, new ChoiceOptionValue(OPTION_CELL_TYPE_CHOICE_VALUE, visible, caption, value,
                new ArrayList<>(choices), withPadding));
    }

    /**
     * Radio buttons; the value is the index of the checked one.
     */
    public View addOptionWithRadioChoiceValue(int optionId, boolean visible, CharSequence caption, Integer value,
                                              CharSequence... choices) {
        return addOption(optionId, new ChoiceOptionValue(OPTION_CELL_TYPE_RADIO_CHOICE_VALUE, visible, caption, value,
                Arrays.asList(choices), false));
    }

    /**
     * @param continuousMode reports every edit; otherwise the text is reported when editing ends
     * @param imeOptions     the keyboard action, e.g. EditorInfo.IME_ACTION_DONE
     */
    public View addOptionWithEditableTextValue(int optionId, boolean visible, boolean continuousMode, CharSequence caption,
                                               CharSequence value, CharSequence hint, int inputType, int imeOptions) {
        // The text is stored as a String, so changeOptionValue compares it by content with the
        // String each edit produces.
        return addOption(optionId, new EditableTextOptionValue(visible, caption, value == null ? null : value.toString(),
                continuousMode, hint, inputType, imeOptions));
    }

    /**
     * Sets a value without reporting it to the listener.
     */
    public void setOptionValue(int optionId, Object value) {
        // Unknown ids are ignored. The row is refilled with mFilling set, so the views' callbacks
        // do not turn this into a reported change.
        OptionValue optionValue = mOptionsValues.get(optionId);
        if (optionValue != null) {
            optionValue.setValue(value);
            refreshOptionView(optionId);
        }
    }

    public void setOptionEnabled(int optionId, boolean enabled) {
        OptionValue optionValue = mOptionsValues.get(optionId);
        if (optionValue != null) {
            // A disabled row is drawn at half opacity, and its direct children stop taking input;
            // see applyEnabled.
            optionValue.setEnabled(enabled);
            refreshOptionView(optionId);
        }
    }

    protected OptionValue newOptionValueInstance(int valueType, boolean visible, boolean resettable, CharSequence caption,
                                                 Object value) {
        // Returns a plain OptionValue of the given type; it is protected and can be overridden by
        // subclasses.
        return new OptionValue(valueType, visible, resettable, caption, value);
    }

    private View addOption(int optionId, OptionValue optionValue) {
        // Putting an existing id replaces the value but keeps its place in the LinkedHashMap, so
        // the rebuilt row returns to the same position.
        mOptionsValues.put(optionId, optionValue);
        // While there is no view this returns null, and the row is built by the next onCreateView.
        if (mOptionsContainer == null || !restoreInstanceOptionValueView(optionId, optionValue)) {
            return null;
        }
        return getViewForOptionId(optionId);
    }

    // ---- Rows ----

    /**
     * Builds the row of an option; false for a value type this fragment cannot show.
     */
    protected boolean restoreInstanceOptionValueView(int optionId, OptionValue optionValue) {
        // Without a container nothing is built, and addOption then returns null.
        if (mOptionsContainer == null) {
            return false;
        }
        Context context = mOptionsContainer.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        OptionViewHolder holder;
        // Switch, text, number and duration rows set a whole-row tap and return from their own
        // case. The other kinds break out to the shared setup below, which gives their rows no row
        // tap.
        switch (optionValue.getValueType()) {
            case OPTION_CELL_TYPE_SWITCH_VALUE: {
                OptionNameAndSwitchBinding row = OptionNameAndSwitchBinding.inflate(inflater, mOptionsContainer, false);
                setupTitleAndValueAppearance(context, row.textViewName, row.switchCompat);
                holder = new OptionViewHolder(optionId, row.getRoot(), row.textViewName, row.switchCompat,
                        new SwitchOptionValueViewFiller());
                SwitchOptionValue switchValue = (SwitchOptionValue) optionValue;
                setupSwitch(optionId, row.switchCompat, switchValue);
                // The switch's own change listener reports edits; the row tap only toggles the
                // switch or defers to beforeChecked.
                basicViewHolderSetup(holder, row.textViewName, optionValue, switchRowClick(row.switchCompat, switchValue));
                return addRow(holder, optionValue);
            }
            case OPTION_CELL_TYPE_TEXT_VALUE: {
                OptionNameAndValueBinding row = OptionNameAndValueBinding.inflate(inflater, mOptionsContainer, false);
                setupTitleAndValueAppearance(context, row.textViewName, row.textViewValue, row.imgGoTo);
                Uri launchUri = ((TextOptionValue) optionValue).launchUri;
                // The arrow and the row tap exist only with a uri; without one the row has no tap
                // action.
                row.imgGoTo.setVisibility(launchUri != null ? View.VISIBLE : View.GONE);
                View.OnClickListener launch = v -> launchUri(optionId, launchUri);
                row.imgGoTo.setOnClickListener(launch);
                holder = new OptionViewHolder(optionId, row.getRoot(), row.textViewName, row.textViewValue, new TextFiller());
                basicViewHolderSetup(holder, row.textViewName, optionValue, launchUri != null ? launch : null);
                return addRow(holder, optionValue);
            }
            case OPTION_CELL_TYPE_NUMBER_VALUE: {
                OptionNameAndActionBinding row = OptionNameAndActionBinding.inflate(inflater, mOptionsContainer, false);
                setupTitleAndValueAppearance(context, row.textViewName, row.actionOption);
                // Tapping the value or anywhere on the row opens the number dialog.
                View.OnClickListener pick = v -> showNumberPicker(optionId, (NumberOptionValue) optionValue);
                row.actionOption.setOnClickListener(pick);
                holder = new OptionViewHolder(optionId, row.getRoot(), row.textViewName, row.actionOption,
                        new NumberOptionValueViewFiller());
                basicViewHolderSetup(holder, row.textViewName, optionValue, pick);
                return addRow(holder, optionValue);
            }
            case OPTION_CELL_TYPE_DURATION_VALUE: {
                OptionNameAndActionBinding row = OptionNameAndActionBinding.inflate(inflater, mOptionsContainer, false);
                setupTitleAndValueAppearance(context, row.textViewName, row.actionOption);
                // The value is read when the picker opens, so it is the latest stored duration.
                View.OnClickListener pick = v -> showDurationPicker(optionId, optionValue);
                row.actionOption.setOnClickListener(pick);
                holder = new OptionViewHolder(optionId, row.getRoot(), row.textViewName, row.actionOption, new DurationFiller());
                basicViewHolderSetup(holder, row.textViewName, optionValue, pick);
                return addRow(holder, optionValue);
            }
            case OPTION_CELL_TYPE_DATE_TIME_VALUE: {
                OptionNameAndDateTimeBinding row = OptionNameAndDateTimeBinding.inflate(inflater, mOptionsContainer, false);
                setupTitleAndValueAppearance(context, row.textViewName, row.actionDate, row.actionTime);
                DateTimeOptionValue dateTimeValue = (DateTimeOptionValue) optionValue;
                // mode is a bit set: 3 shows both buttons, 2 only the date, 1 only the time, and 0
                // neither.
                row.actionDate.setVisibility((dateTimeValue.mode & DATE_TIME_MODE_DATE) != 0 ? View.VISIBLE : View.GONE);
                row.actionTime.setVisibility((dateTimeValue.mode & DATE_TIME_MODE_TIME) != 0 ? View.VISIBLE : View.GONE);
                row.actionDate.setOnClickListener(v -> showDatePicker(optionId, dateTimeValue));
                row.actionTime.setOnClickListener(v -> showTimePicker(optionId, dateTimeValue));
                // The filler writes into the two buttons directly; the container is only the view
                // that must be present for fill to run.
                holder = new OptionViewHolder(optionId, row.getRoot(), row.textViewName, row.containerDateTimeOption,
                        new DateTimeFiller(row.actionDate, row.actionTime));
                break;
            }
            case OPTION_CELL_TYPE_CHOICE_VALUE: {
                ChoiceOptionValue choiceValue = (ChoiceOptionValue) optionValue;
                View root;
                TextView name;
                Spinner spinner;
                // withPadding only picks another layout; both layouts give the same name and
                // spinner views.
                if (choiceValue.withPadding) {
                    OptionNameAndSpinnerPaddingBinding row = OptionNameAndSpinnerPaddingBinding.inflate(inflater, mOptionsContainer, false);
                    root = row.getRoot();
                    name = row.textViewName;
                    spinner = row.spinnerOption;
                } else {
                    OptionNameAndSpinnerBinding row = OptionNameAndSpinnerBinding.inflate(inflater, mOptionsContainer, false);
                    root = row.getRoot();
                    name = row.textViewName;
                    spinner = row.spinnerOption;
                }
                // Adapter positions are the indexes stored as the value.
                ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(context, R.layout.option_spinner_item, choiceValue.choices);
                adapter.setDropDownViewResource(R.layout.option_spinner_item_drop_down);
                spinner.setAdapter(adapter);
                SpinnerFiller filler = new SpinnerFiller();
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // shownPosition holds the position the filler last selected, so a
                        // selection callback for that position is dropped and only a different
                        // position is reported. mFilling is not checked here; the position
                        // comparison is what separates fills from user choices.
                        if (position != filler.shownPosition) {
                            filler.shownPosition = position;
                            changeOptionValue(optionId, position);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
                holder = new OptionViewHolder(optionId, root, name, spinner, filler);
                break;
            }
            case OPTION_CELL_TYPE_RADIO_CHOICE_VALUE: {
                OptionNameAndRadioGroupBinding row = OptionNameAndRadioGroupBinding.inflate(inflater, mOptionsContainer, false);
                List<Integer> buttonIds = new ArrayList<>();
                for (CharSequence choice : ((ChoiceOptionValue) optionValue).choices) {
                    OptionRadioButtonBinding button = OptionRadioButtonBinding.inflate(inflater, row.checkablesGroupOption, false);
                    // Each button gets a fresh view id, and a button's place in buttonIds is the
                    // choice index stored as the value.
                    button.getRoot().setId(View.generateViewId());
                    button.getRoot().setText(choice);
                    buttonIds.add(button.getRoot().getId());
                    row.checkablesGroupOption.addView(button.getRoot());
                }
                row.checkablesGroupOption.setOnItemCheckedChangeListener((group, checkedId) -> {
                    // An id not from this row gives -1 and is ignored, and checks made by
                    // RadioFiller are skipped through mFilling.
                    int index = buttonIds.indexOf(checkedId);
                    if (!mFilling && index >= 0) {
                        changeOptionValue(optionId, index);
                    }
                });
                holder = new OptionViewHolder(optionId, row.getRoot(), row.textViewName, row.checkablesGroupOption,
                        new RadioFiller(buttonIds));
                break;
            }
            case OPTION_CELL_TYPE_EDITABLE_TEXT_VALUE: {
                OptionNameAndEditTextBinding row = OptionNameAndEditTextBinding.inflate(inflater, mOptionsContainer, false);
                // Edit rows have no tap action; the edit text's own listeners report changes.
                setupEditText(optionId, row.editTextValue, (EditableTextOptionValue) optionValue);
                holder = new OptionViewHolder(optionId, row.getRoot(), row.textViewName, row.editTextValue, new TextFiller());
                break;
            }
            default:
                return false;
        }
        // Shared setup for date-time, choice, radio and editable-text rows: caption, visibility,
        // tag and first fill, with no whole-row tap.
        basicViewHolderSetup(holder, holder.optionNameView, optionValue, null);
        return addRow(holder, optionValue);
    }

    private boolean addRow(OptionViewHolder holder, OptionValue optionValue) {
        // The holder tag set in basicViewHolderSetup must already be in place, since
        // addOptionViewAtCorrectIndex does nothing for a view without one.
        addOptionViewAtCorrectIndex(holder.rootView);
        applyEnabled(holder.rootView, optionValue.isEnabled());
        return true;
    }

    /**
     * Shows the caption and the value, sets the row's visibility and tag, and the tap action of the
     * whole row.
     */
    protected void basicViewHolderSetup(OptionViewHolder holder, TextView nameView, OptionValue optionValue,
                                        View.OnClickListener containerClickListener) {
        if (nameView != null) {
            nameView.setText(optionValue.getCaption());
        }
        holder.rootView.setVisibility(optionValue.isVisible() ? View.VISIBLE : View.GONE);
        // The tag is how getViewForOptionId, refreshOptionView and addOptionViewAtCorrectIndex
        // find the holder again.
        holder.rootView.setTag(holder);
        if (containerClickListener != null) {
            holder.rootView.setOnClickListener(containerClickListener);
        }
        // The first fill runs before the row is in the container, with mFilling set.
        fillHolder(holder, optionValue);
    }

    /**
     * Adds a row where its option stands among the options, replacing the option's earlier row.
     */
    protected void addOptionViewAtCorrectIndex(View rowView) {
        if (mOptionsContainer == null || !(rowView.getTag() instanceof OptionViewHolder)) {
            return;
        }
        int optionId = ((OptionViewHolder) rowView.getTag()).optionId;
        // A replaced row keeps the old row's index, so re-adding an option does not move it.
        View existing = getViewForOptionId(optionId);
        if (existing != null) {
            int index = mOptionsContainer.indexOfChild(existing);
            mOptionsContainer.removeViewAt(index);
            mOptionsContainer.addView(rowView, index);
            return;
        }
        // The row goes right after the last shown row whose option comes earlier in the map.
        // Example: with map order A, B, C and rows A and C shown, A at index 0 is earlier, so B
        // goes to index 1, before C. Children without a holder tag are passed over, and with no
        // earlier row the index stays 0.
        List<Integer> order = new ArrayList<>(mOptionsValues.keySet());
        int position = order.indexOf(optionId);
        int index = 0;
        for (int i = 0; i < mOptionsContainer.getChildCount(); i++) {
            Object tag = mOptionsContainer.getChildAt(i).getTag();
            if (tag instanceof OptionViewHolder && order.indexOf(((OptionViewHolder) tag).optionId) < position) {
                index = i + 1;
            }
        }
        mOptionsContainer.addView(rowView, index);
    }

    /**
     * The row of the option, or null when it has none yet.
     */
    protected View getViewForOptionId(int optionId) {
        if (mOptionsContainer == null) {
            return null;
        }
        // A linear scan of the children's tags; the first row with the id wins.
        for (int i = 0; i < mOptionsContainer.getChildCount(); i++) {
            View child = mOptionsContainer.getChildAt(i);
            if (child.getTag() instanceof OptionViewHolder && ((OptionViewHolder) child.getTag()).optionId == optionId) {
                return child;
            }
        }
        return null;
    }

    private void refreshOptionView(int optionId) {
        View row = getViewForOptionId(optionId);
        OptionValue optionValue = mOptionsValues.get(optionId);
        // Does nothing when the option has no row or no value; callers have already stored the
        // value either way.
        if (row != null && optionValue != null) {
            fillHolder((OptionViewHolder) row.getTag(), optionValue);
            row.setVisibility(optionValue.isVisible() ? View.VISIBLE : View.GONE);
            applyEnabled(row, optionValue.isEnabled());
        }
    }

    private void fillHolder(OptionViewHolder holder, OptionValue optionValue) {
        // Set around the fill so the switch, radio and text callbacks fired by the views can tell
        // a fill from a user edit. The finally block clears the flag even if a filler throws.
        mFilling = true;
        try {
            holder.fill(optionValue);
        } finally {
            mFilling = false;
        }
    }

    private static void applyEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Only the row and its direct children are enabled or disabled, not views nested deeper.
        view.setAlpha(enabled ? 1f : 0.5f);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setEnabled(enabled);
            }
        }
    }

    // ---- Appearance hooks for subclasses ----

    protected void setupTitleAndValueAppearance(Context context, TextView title, Button... buttons) {
    }

    /**
     * Empty hooks that subclasses override to style rows: the Button form is used by number,
     * duration and date-time rows, this form by text rows, and the SwitchCompat form by switch
     * rows.
     */
    protected void setupTitleAndValueAppearance(Context context, TextView title, TextView value, ImageButton button) {
    }

    protected void setupTitleAndValueAppearance(Context context, TextView title, SwitchCompat switchCompat) {
    }

    // ---- Changes made by the user ----

    protected void onSwitchValueChanged(int optionId, boolean value) {
        // Each on...ValueChanged method is where a user edit enters, so overriding one lets a
        // subclass check or alter the value before changeOptionValue stores and reports it.
        changeOptionValue(optionId, value);
    }

    protected void onDateTimeValueChanged(int optionId, Date value) {
        changeOptionValue(optionId, value);
    }

    protected void onNumberValueChanged(int optionId, Double value) {
        changeOptionValue(optionId, value);
    }

    protected void onDurationValueChanged(int optionId, long value) {
        changeOptionValue(optionId, value);
    }

    private void changeOptionValue(int optionId, Object to) {
        OptionValue optionValue = mOptionsValues.get(optionId);
        if (optionValue == null) {
            return;
        }
        Object from = optionValue.getValue();
        // Equal values change nothing and report nothing. This covers picking the same time again,
        // or an editor action followed by a focus loss with the same text.
        if (Objects.equals(from, to)) {
            return;
        }
        // The value is stored and redrawn before the listener is called, so the listener sees the
        // new value both in the map and on screen.
        optionValue.setValue(to);
        refreshOptionView(optionId);
        if (mOnOptionValueChangeListener != null) {
            mOnOptionValueChangeListener.onOptionValueChanged(this, optionId, from, to);
        }
    }

    private void launchUri(int optionId, Uri launchUri) {
        if (launchUri == null) {
            return;
        }
        // The listener gets the uri first. The deep link screen starts only if the listener
        // returns false, the uri is not Uri.EMPTY and the fragment has an activity.
        boolean handled = mOnOptionValueChangeListener != null
                && mOnOptionValueChangeListener.onOptionValueLaunchUri(this, optionId, launchUri);
        if (!handled && !Uri.EMPTY.equals(launchUri) && getActivity() != null) {
            ParseDeepLinkActivity.launchDeepLinkActivity(getActivity(), launchUri);
        }
    }

    private void setupSwitch(int optionId, SwitchCompat switchCompat, SwitchOptionValue optionValue) {
        // Reports the switch state whenever it changes outside a fill, whether the user, the row
        // tap or a BeforeOptionCheckedListener toggled it.
        switchCompat.setOnCheckedChangeListener((button, isChecked) -> {
            if (!mFilling) {
                onSwitchValueChanged(optionId, isChecked);
            }
        });
        if (optionValue.beforeChecked != null) {
            // The tap goes to the row, which asks the listener; the listener toggles the switch.
            switchCompat.setClickable(false);
            switchCompat.setFocusable(false);
        }
    }

    /**
     * The whole row of a switch toggles it, through the BeforeOptionCheckedListener when it has one.
     */
    private View.OnClickListener switchRowClick(SwitchCompat switchCompat, SwitchOptionValue optionValue) {
        return v -> {
            if (optionValue.beforeChecked != null) {
                optionValue.beforeChecked.beforeOptionChecked(switchCompat);
            } else {
                switchCompat.toggle();
            }
        };
    }

    private void setupEditText(int optionId, android.widget.EditText editText, EditableTextOptionValue optionValue) {
        // TYPE_CLASS_TEXT is always set, and inputType adds flags to it, e.g.
        // InputType.TYPE_TEXT_FLAG_CAP_WORDS.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | optionValue.inputType);
        editText.setImeOptions(optionValue.imeOptions);
        editText.setHint(optionValue.hint);
        // Continuous mode reports every change as it happens; the other mode waits for an editor
        // action or a loss of focus.
        if (optionValue.continuousMode) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!mFilling) {
                        changeOptionValue(optionId, s.toString());
                    }
                }
            });
        } else {
            // Reports on any editor action and returns false, so the keyboard's default handling
            // of the action still runs.
            editText.setOnEditorActionListener((v, actionId, event) -> {
                changeOptionValue(optionId, v.getText().toString());
                return false;
            });
            // Losing focus also reports, covering edits that end without an editor action; equal
            // text is not reported twice.
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    changeOptionValue(optionId, editText.getText().toString());
                }
            });
        }
    }

    // ---- Pickers ----

    private void showNumberPicker(int optionId, NumberOptionValue optionValue) {
        // The dialog is shown through the child fragment manager, which needs this fragment to be
        // added.
        if (!isAdded()) {
            return;
        }
        UnitsConverter converter = optionValue.getUnitsConverter();
        Double value = optionValue.getValue();
        // The value and bounds are converted to the shown units, and a null value opens at the
        // default value. The dialog gets this fragment as its listener, and as its parent fragment
        // this fragment is also found first by the dialog's deliver.
        NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(this, optionValue.isResettable(),
                converter.convertFromSIUnits(value != null ? value : optionValue.getDefaultValue()),
                converter.convertFromSIUnits(optionValue.getMinimumValue()),
                converter.convertFromSIUnits(optionValue.getMaximumValue()),
                converter.unitAbbreviation(), optionValue.getFractionRange(), optionValue.getFractionSign());
        dialog.setFormatters(optionValue.getMajorFormatter(), optionValue.getMinorFormatter());
        // This works because newInstance has already created the arguments bundle.
        dialog.requireArguments().putInt(ARG_OPTION_ID, optionId);
        dialog.show(getChildFragmentManager(), NumberPickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void onValueSet(NumberPickerDialogFragment fragment, Double value) {
        // The id comes from the dialog's arguments. If the option under that id is no longer a
        // number option, the result is ignored.
        int optionId = fragment.requireArguments().getInt(ARG_OPTION_ID);
        OptionValue optionValue = mOptionsValues.get(optionId);
        if (optionValue instanceof NumberOptionValue) {
            UnitsConverter converter = ((NumberOptionValue) optionValue).getUnitsConverter();
            // The picked value is converted back to SI units; null from reset stays null and
            // clears the value.
            onNumberValueChanged(optionId, value == null ? null : converter.convertToSIUnits(value));
        }
    }

    private void showDurationPicker(int optionId, OptionValue optionValue) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Example: 5,400,000 ms is 90 minutes, opened as 1 and 30 on a 24-hour dial, while no
        // value opens at 0:00. Seconds of the stored value are dropped.
        long minutes = optionValue.getValue() instanceof Long ? TimeUnit.MILLISECONDS.toMinutes((Long) optionValue.getValue()) : 0;
        // Picking 1:30 stores 3,600,000 + 1,800,000 = 5,400,000 ms. Being a time-of-day dialog, it
        // offers at most 23:59.
        new TimePickerDialog(context, (view, hours, minute) ->
                onDurationValueChanged(optionId, TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minute)),
                (int) (minutes / 60), (int) (minutes % 60), true).show();
    }

    private void showDatePicker(int optionId, DateTimeOptionValue optionValue) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Opens at the value, else at minDate, else today, in the option's time zone.
        Calendar calendar = optionValue.calendarOfValueOr(optionValue.minDate);
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            // Starts from the stored value, so its time of day is kept. With no value it starts
            // from now with the time set to midnight, so only the date is taken from the dialog.
            Calendar picked = optionValue.calendarOfValueOr(null);
            if (optionValue.getValue() == null) {
                picked.set(Calendar.HOUR_OF_DAY, 0);
                picked.set(Calendar.MINUTE, 0);
                picked.set(Calendar.SECOND, 0);
                picked.set(Calendar.MILLISECOND, 0);
            }
            // Calendar and the date dialog both count months from 0, so the month passes through
            // unchanged.
            picked.set(year, month, day);
            onDateTimeValueChanged(optionId, picked.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // minDateLimit, when given, is the earliest pickable day instead of minDate; otherwise
        // minDate is both the start and the limit.
        Date earliest = optionValue.minDateLimit != null ? optionValue.minDateLimit : optionValue.minDate;
        if (earliest != null) {
            dialog.getDatePicker().setMinDate(earliest.getTime());
        }
        if (optionValue.maxDate != null) {
            dialog.getDatePicker().setMaxDate(optionValue.maxDate.getTime());
        }
        dialog.show();
    }

    private void showTimePicker(int optionId, DateTimeOptionValue optionValue) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Opens at the value's time, else at the current time.
        Calendar calendar = optionValue.calendarOfValueOr(null);
        new TimePickerDialog(context, (view, hours, minutes) -> {
            // Keeps the stored date, or today when there is none, replaces only hours and minutes,
            // and zeroes the seconds.
            Calendar picked = optionValue.calendarOfValueOr(null);
            picked.set(Calendar.HOUR_OF_DAY, hours);
            picked.set(Calendar.MINUTE, minutes);
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
            onDateTimeValueChanged(optionId, picked.getTime());
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                android.text.format.DateFormat.is24HourFormat(context)).show();
    }

    // ---- Value kinds ----

    private static final class SwitchOptionValue extends OptionValue {
        final BeforeOptionCheckedListener beforeChecked;

        SwitchOptionValue(boolean visible, boolean resettable, CharSequence caption, boolean value,
                          BeforeOptionCheckedListener beforeChecked) {
            super(OPTION_CELL_TYPE_SWITCH_VALUE, visible, resettable, caption, value);
            this.beforeChecked = beforeChecked;
        }
    }

    private static final class TextOptionValue extends OptionValue {
        final Uri launchUri;

        TextOptionValue(boolean visible, boolean resettable, CharSequence caption, CharSequence value, Uri launchUri) {
            super(OPTION_CELL_TYPE_TEXT_VALUE, visible, resettable, caption, value);
            this.launchUri = launchUri;
        }
    }

    private static final class DateTimeOptionValue extends OptionValue {
        final Date minDate;
        final Date minDateLimit;
        final Date maxDate;
        final TimeZone timeZone;
        final int mode;
        final DateFormat dateFormat;

        DateTimeOptionValue(boolean visible, boolean resettable, CharSequence caption, Date value, Date minDate,
                            Date minDateLimit, Date maxDate, TimeZone timeZone, int mode, DateFormat dateFormat) {
            super(OPTION_CELL_TYPE_DATE_TIME_VALUE, visible, resettable, caption, value);
            this.minDate = minDate;
            this.minDateLimit = minDateLimit;
            this.maxDate = maxDate;
            // A null zone falls back to the device default, so the pickers and the filler always
            // have a zone.
            this.timeZone = timeZone != null ? timeZone : TimeZone.getDefault();
            this.mode = mode;
            this.dateFormat = dateFormat;
        }

        /**
         * A calendar in the option's time zone at the value, else at the fallback, else now.
         */
        Calendar calendarOfValueOr(Date fallback) {
            Calendar calendar = Calendar.getInstance(timeZone);
            Date date = getValue() instanceof Date ? (Date) getValue() : fallback;
            if (date != null) {
                calendar.setTime(date);
            }
            return calendar;
        }
    }

    private static final class ChoiceOptionValue extends OptionValue {
        final List<CharSequence> choices;
        final boolean withPadding;

        ChoiceOptionValue(int valueType, boolean visible, CharSequence caption, Integer value, List<CharSequence> choices,
                          boolean withPadding) {
            // Choice options are built as not resettable.
            super(valueType, visible, false, caption, value);
            this.choices = choices;
            this.withPadding = withPadding;
        }
    }

    private static final class EditableTextOptionValue extends OptionValue {
        final boolean continuousMode;
        final CharSequence hint;
        final int inputType;
        final int imeOptions;

        EditableTextOptionValue(boolean visible, CharSequence caption, String value, boolean continuousMode,
                                CharSequence hint, int inputType, int imeOptions) {
            super(OPTION_CELL_TYPE_EDITABLE_TEXT_VALUE, visible, false, caption, value);
            this.continuousMode = continuousMode;
            this.hint = hint;
            this.inputType = inputType;
            this.imeOptions = imeOptions;
        }
    }

    // ---- Fillers of the rows ----

    private static final class TextFiller extends OptionValueViewFiller<TextView, OptionValue> {
        @Override
        public void fillOptionView(TextView optionView, OptionValue optionValue) {
            Object value = optionValue.getValue();
            // Non-text values are shown by toString, and null as an empty text.
            CharSequence text = value instanceof CharSequence ? (CharSequence) value : value == null ? "" : value.toString();
            // Compared by content so an equal text is not set again; in a continuous edit row this
            // keeps the refresh after each keystroke from replacing the text under the cursor.
            if (!text.toString().equals(optionView.getText().toString())) {
                optionView.setText(text);
            }
        }
    }

    private static final class DurationFiller extends OptionValueViewFiller<TextView, OptionValue> {
        @Override
        public void fillOptionView(TextView optionView, OptionValue optionValue) {
            // Anything but a Long, including null, shows ---.
            if (!(optionValue.getValue() instanceof Long)) {
                optionView.setText("---");
                return;
            }
            long minutes = TimeUnit.MILLISECONDS.toMinutes((Long) optionValue.getValue());
            // Hours are not wrapped: 600,000 ms shows 0:10, and 90,000,000 ms, which is 1,500
            // minutes, shows 25:00.
            optionView.setText(String.format(java.util.Locale.getDefault(), "%d:%02d", minutes / 60, minutes % 60));
        }
    }

    private static final class DateTimeFiller extends OptionValueViewFiller<View, DateTimeOptionValue> {
        private final TextView dateView;
        private final TextView timeView;

        DateTimeFiller(TextView dateView, TextView timeView) {
            this.dateView = dateView;
            this.timeView = timeView;
        }

        @Override
        public void fillOptionView(View optionView, DateTimeOptionValue optionValue) {
            Date date = optionValue.getValue() instanceof Date ? (Date) optionValue.getValue() : null;
            // A given format is used as is but has its time zone set to the option's, as the
            // default formats do.
            DateFormat dateFormat = optionValue.dateFormat != null
                    ? optionValue.dateFormat : DateFormat.getDateInstance(DateFormat.MEDIUM);
            DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
            dateFormat.setTimeZone(optionValue.timeZone);
            timeFormat.setTimeZone(optionValue.timeZone);
            dateView.setText(date == null ? "---" : dateFormat.format(date));
            timeView.setText(date == null ? "---" : timeFormat.format(date));
        }
    }

    private static final class SpinnerFiller extends OptionValueViewFiller<Spinner, OptionValue> {
        /**
         * It is -1 until the first fill, and it is read by the spinner's selection listener.
         */
        int shownPosition = -1;

        @Override
        public void fillOptionView(Spinner optionView, OptionValue optionValue) {
            Object value = optionValue.getValue();
            // A null value selects the first entry. An index at or past the end leaves the
            // selection unchanged, though shownPosition still records it.
            shownPosition = value instanceof Integer ? (Integer) value : 0;
            if (shownPosition < optionView.getCount()) {
                optionView.setSelection(shownPosition, false);
            }
        }
    }

    private static final class RadioFiller extends OptionValueViewFiller<ViewGroup, OptionValue> {
        private final List<Integer> buttonIds;

        RadioFiller(List<Integer> buttonIds) {
            this.buttonIds = buttonIds;
        }

        @Override
        public void fillOptionView(ViewGroup optionView, OptionValue optionValue) {
            Object value = optionValue.getValue();
            // A missing value gives -1, which unchecks every button.
            int index = value instanceof Integer ? (Integer) value : -1;
            for (int i = 0; i < buttonIds.size(); i++) {
                View button = optionView.findViewById(buttonIds.get(i));
                if (button instanceof Checkable) {
                    ((Checkable) button).setChecked(i == index);
                }
            }
        }
    }
}
