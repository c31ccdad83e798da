/*
 * Shows a time row and a tags row for a check-in and reports each change to a TimeAndTagsListener.
 * Tapping the time row opens a date picker and then a time picker. Each pick is merged into
 * selectedDate, shown on the row's label and passed to the listener. Tapping the tags row opens
 * AddTagsDialogFragment, and its result comes back through updateSelectedTags. The order of calls
 * matters: onViewCreated builds both row holders, and only after that may initialize run.
 */
package com.tellalio.android.argus.addmulticheckin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.addmulticheckin.ui.RowViewHolder;
import com.tellalio.android.argus.check_ins.details.sections.TagPresenter;
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddTagsDialogFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagListFactory;
import com.tellalio.android.argus.utils.datetime.DateTimeFormatter;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeFragment extends Fragment implements AddTagsDialogFragment.ReturnValueFromAddTagsDialogFragment {
	private static final int DIALOG_FRAGMENT = 1;
	/**
	 * Starts at the moment the fragment is built. The time row shows the "just now" label until a
	 * picker or updateDate replaces this value.
	 */
	private Date selectedDate = new Date();
	private RowViewHolder timeViewHolder;
	private RowViewHolder tagsViewHolder;
	private TagPresenter tagPresenter;
	/**
	 * Defaults to the NULL listener, so picker and tag callbacks have a target before initialize
	 * supplies the real one.
	 */
	private TimeAndTagsFragment.TimeAndTagsListener listener = TimeAndTagsFragment.TimeAndTagsListener.NULL;
	/**
	 * Stays null until the first non-null result reaches updateSelectedTags. The tags dialog is
	 * opened with whatever this holds at tap time.
	 */
	private ArrayList<String> selectedTags;
	private ArrayList<TagElement> tagList;
	private String type;
	private String subtype;

	private static final String DATE_TAG = "date";
	private static final String TIME_TAG = "time";

	/**
	 * Must run after onViewCreated, because it puts a click handler on tagsViewHolder, which
	 * setupTagsView creates. It also needs an attached activity for the colors and the
	 * TagPresenter. The tag list offered in the dialog is looked up once here from type.
	 */
	public void initialize(String type, String subtype, TimeAndTagsFragment.TimeAndTagsListener listener) {
		this.type = type;
		this.subtype = subtype;
		this.listener = listener;
		tagList = TagListFactory.getInstance().getTagsByType(type);
		final int gray_color = R.color.white;
		final int small_text_color = R.color.white;
		int colorInt = ContextCompat.getColor(getActivity(), gray_color);
		int smallTextColornInt = ContextCompat.getColor(getActivity(), small_text_color);
		tagPresenter = new TagPresenter(getActivity());
		tagPresenter.setTagTextColor(smallTextColornInt);
		tagPresenter.setTagOvalAndIconColor(colorInt);
		// Each tap builds a new dialog from the current selection and tag list. Its result returns
		// through updateSelectedTags.
		tagsViewHolder.actionLabel.setOnClickListener(view ->
				AddTagsDialogFragment
						.newInstance(selectedTags, tagList, R.string.common_select_tags)
						.show(getChildFragmentManager(), "AddTagsDialogFragment"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_time, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both holders must exist before initialize or updateDate is called, since those methods
		// touch the rows built here.
		setupTimeView(view);
		setupTagsView(view);
	}

	private void setupTagsView(View view) {
		View tagsViewRoot = view.findViewById(R.id.tags_view);
		tagsViewHolder = new RowViewHolder(tagsViewRoot);
		tagsViewHolder.itemName.setText(R.string.common_tags);
		tagsViewHolder.itemValue.setVisibility(View.GONE);
		tagsViewHolder.actionLabel.setVisibility(View.VISIBLE);
		tagsViewHolder.actionLabel.setText(R.string.common_dots);
	}

	private void setupTimeView(View view) {
		View timeViewRoot = view.findViewById(R.id.time_view);
		timeViewHolder = new RowViewHolder(timeViewRoot);
		timeViewHolder.itemName.setText(R.string.common_time);
		timeViewHolder.itemValue.setVisibility(View.GONE);
		timeViewHolder.actionLabel.setVisibility(View.VISIBLE);
		timeViewHolder.actionLabel.setText(R.string.common_just_now);
		setupDatePicker(timeViewHolder);
	}

	private void setupDatePicker(RowViewHolder holder) {
		holder.actionLabel.setOnClickListener(view -> {
			// Seeds the date picker with the current selection. Calendar months are zero-based, so
			// March is passed as 2.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(selectedDate);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Choosing a date reports it to the listener at once and then opens the time picker.
			// If the time picker is dismissed, the new date stays in place.
			DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view1, year1, monthOfYear, dayOfMonth) -> {
				adjustCurrentDate(year1, monthOfYear, dayOfMonth);
				listener.onDateChanged(selectedDate);
				showTimePicker();
			}, year, month, day);
			datePickerDialog.show(getChildFragmentManager(), DATE_TAG);
		});
	}

	/**
	 * Replaces only year, month and day and keeps the time of day. For example, 5 March 14:30 with
	 * 10 March picked becomes 10 March 14:30.
	 */
	private void adjustCurrentDate(int year1, int monthOfYear, int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);
		calendar.set(Calendar.YEAR, year1);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		selectedDate = calendar.getTime();
		updateDateView();
	}

	private void updateDateView() {
		timeViewHolder.actionLabel.setText(DateTimeFormatter.format(selectedDate));
	}

	private void showTimePicker() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		TimePickerDialog timePickerDialog = TimePickerDialog.newInstance((view1, hourOfDay, minute) -> {
			adjustTime(hourOfDay, minute);
			listener.onDateChanged(selectedDate);
		}, hour, min, true);
		timePickerDialog.show(getChildFragmentManager(), TIME_TAG);
	}

	/**
	 * Replaces hour and minute only. Seconds and milliseconds carry over from the previous value.
	 */
	private void adjustTime(int hourOfDay, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(selectedDate);
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		selectedDate = calendar.getTime();
		updateDateView();
	}

	@Override
	public void updateSelectedTags(List<String> arrayList) {
		if (arrayList == null) return;
		listener.onTagsChanged(arrayList);
		selectedTags = new ArrayList<>(arrayList);
		renderSelectedTags();
	}

	private void renderSelectedTags() {
		// An empty selection shows the add label rather than an empty string.
		if (selectedTags.isEmpty()) {
			tagsViewHolder.actionLabel.setText(R.string.common_add);
			return;
		}
		String tags = TagListFactory.renderTags(selectedTags);
		tagsViewHolder.actionLabel.setText(tags);
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getSubtype() {
		return subtype;
	}

	/**
	 * Sets the date and label from outside without calling the listener, unlike the picker path.
	 */
	public void updateDate(Date selectedDate) {
		this.selectedDate = selectedDate;
		updateDateView();
	}
}
