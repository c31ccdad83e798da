package com.tellalio.android.argus.dateTimePicker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Date;

/**
 * The date and time picked in the date and time picker dialogs, shared through the activity with
 * the screen that opened them.
 */
public class DatePickerViewModel extends ViewModel {

    private final MutableLiveData<Date> selectedDate = new MutableLiveData<>();

    public MutableLiveData<Date> getSelectedDate() {
        return selectedDate;
    }
}
