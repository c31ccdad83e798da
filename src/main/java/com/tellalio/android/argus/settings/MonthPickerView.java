package com.tellalio.android.argus.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.utils.datetime.DateUtils;

import java.util.List;

/**
 * A view that displays both a year and a month picker.
 *
 */
public class MonthPickerView extends LinearLayout {

    /**
     * The layout must contain NumberPickers with ids year_picker and month_picker.
     */
    private static final int LAYOUT_ID = R.layout.month_picker;

    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;

    private MonthPickerViewSelectableDates mSelectableDates;

    // The month selected by the user, regardless of the year.
    // Useful to try to preserve the last month the user selected,
    // regardless of which year it is, when populating the month list
    private Integer userSelectedMonth;

    public MonthPickerView(Context context) {
        super(context);
        initialize(context);
    }

    public MonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MonthPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * See {@link #setSelectableDates(List, MonthAndYear)}
     */
    public void setSelectableDates(List<MonthAndYear> monthsAndYears) {
        setSelectableDates(monthsAndYears, null);
    }

    /**
     * This is the main API to be used by clients of this view.
     *
     * Sets the dates that can be selected for this picker and what date should be the default
     * selected value after updating to the selectable dates.
     *
     * If currentlySelectedMonthAndYear is passed, then that value WILL be preselected after setting the new
     * selectable dates.
     *
     * If currentlySelectedMonthAndYear is NOT passed, the latest month and year on the list
     * will be preselected.
     *
     * If currentlySelectedMonthAndYear is passed, it must always be present on the list of monthsAndYears.
     */
    public void setSelectableDates(@NonNull List<MonthAndYear> monthsAndYears, @Nullable MonthAndYear currentlySelectedMonthAndYear) {
        // An empty list is rejected, because the year picker range would be 0 to -1.
        Asserts.assertNotNull("monthsAndYears", monthsAndYears);
        Asserts.assertFalse("monthsAndYears must not be empty", monthsAndYears.isEmpty());
        if (currentlySelectedMonthAndYear == null){
            currentlySelectedMonthAndYear = MonthAndYear.latest(monthsAndYears);
        } else {
            // A value was passed. It must be present on the given list of values
            Asserts.assertTrue("preselectedValue must be present on the list", monthsAndYears.contains(currentlySelectedMonthAndYear));
        }

        mSelectableDates = new MonthPickerViewSelectableDates(monthsAndYears);
        populateYearPicker(mSelectableDates.getYears(), currentlySelectedMonthAndYear);
    }

    /**
     * Get the currently selected MonthAndYear object.
     */
    public MonthAndYear getSelected() {
        return new MonthAndYear(getSelectedMonth(), getSelectedYear());
    }

    /**
     * The month listener fires only on user changes. Programmatic setValue calls do not overwrite
     * userSelectedMonth.
     */
    private void initialize(Context context) {
        LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        mYearPicker = (NumberPicker) findViewById(R.id.year_picker);
        mMonthPicker = (NumberPicker) findViewById(R.id.month_picker);
        mMonthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Remember the last value the user selected (regardless of the year involved)
                // As soon as the month picker field changed
                userSelectedMonth = getSelectedMonth();
            }
        });
    }

    /**
     * Both pickers work on list indices, not on year or month numbers. The displayed strings map
     * each index to its value.
     */
    private void populateYearPicker(List<Integer> years, MonthAndYear currentlySelectedMonthAndYear) {
        mYearPicker.setMinValue(0);
        mYearPicker.setMaxValue(years.size() - 1);
        mYearPicker.setDisplayedValues(getYearNamesFor(years));
        mYearPicker.setWrapSelectorWheel(false);
        mYearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onYearChanged(getSelectedYear());
            }
        });

        // The preselected year must be in the list; otherwise indexOf gives -1.
        mYearPicker.setValue(mSelectableDates.getYears().indexOf(currentlySelectedMonthAndYear.getYear()));

        List<Integer> monthNums = mSelectableDates.getMonthsFor(years.get(mYearPicker.getValue()));

        // Remember the preselected month so that populating the month picker selects it
        userSelectedMonth = monthNums.get(monthNums.indexOf(currentlySelectedMonthAndYear.getMonth()));

        populateMonthPicker(monthNums);
    }

    private void onYearChanged(int selectedYear) {
        List<Integer> months = mSelectableDates.getMonthsFor(selectedYear);
        populateMonthPicker(months);
    }

    /**
     * NumberPicker requires the displayed-values array to cover the whole min..max range. Growing
     * therefore sets the names before raising the max, and shrinking lowers the max before setting
     * the shorter names. Example: going from 12 months (max 11) to 3 resets a value of 7 to 0,
     * sets max 2, then sets 3 names.
     */
    private void populateMonthPicker(List<Integer> months) {
        int lastMonth = mMonthPicker.getMaxValue();
        int newMonthIndex = months.size() - 1;
        if (mMonthPicker.getValue() > newMonthIndex) {
            mMonthPicker.setValue(0);
        }
        String[] newValues = getMonthNamesFor(months);
        if (lastMonth <= newMonthIndex) {
            mMonthPicker.setDisplayedValues(newValues);
        }
        mMonthPicker.setMinValue(0);
        mMonthPicker.setMaxValue(newMonthIndex);
        if (lastMonth > newMonthIndex) {
            mMonthPicker.setDisplayedValues(newValues);
        }

        // when we have a remembered month, try to preserve it across different years
        if (userSelectedMonth != null) {
            Integer closestMonth = this.mSelectableDates.getClosestMonth(userSelectedMonth, months);
            // A null result leaves the value reset or kept above.
            if (closestMonth != null) {
                // set it only if it's valid for this year
                mMonthPicker.setValue(closestMonth);
            }
        }
    }

    /**
     * Maps the month index back through the months of the currently selected year.
     */
    private int getSelectedMonth() {
        int idx = mMonthPicker.getValue();
        return mSelectableDates.getMonthsFor(getSelectedYear()).get(idx);
    }

    private int getSelectedYear() {
        int idx = mYearPicker.getValue();
        return mSelectableDates.getYears().get(idx);
    }

    private String[] getMonthNamesFor(List<Integer> monthNums) {
        String[] arr = new String[monthNums.size()];
        int i = 0;
        for (int month : monthNums) {
            String monthName = DateUtils.getFullMonthName(month);
            arr[i]= monthName;
            i++;
        }
        return arr;
    }

    private String[] getYearNamesFor(List<Integer> years) {
        String[] values = new String[years.size()];
        for (int i = 0; i < years.size(); i++) {
            values[i] = years.get(i).toString();
        }
        return values;
    }
}
