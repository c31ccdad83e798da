// Stand-in for MaterialCalendarView 2.x (com.prolificinteractive.materialcalendarview), a small local replacement: 2.x is not served.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A plain calendar: a title bar with previous/next arrows, a weekday header and a grid of day cells for
 * one month (MONTHS) or one week (WEEKS). A tap selects a day, a long press reports it, a horizontal fling
 * or an arrow changes the page. Days after the maximum date are disabled; decorators style days.
 */
public class MaterialCalendarView extends LinearLayout {
    private final LinearLayout topbar;
    private final TextView title;
    private final LinearLayout header;
    private final LinearLayout grid;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final GestureDetector gestures;
    private State state = new State(new StateBuilder());
    private CalendarDay currentDate = CalendarDay.today();
    private CalendarDay selectedDate;
    private WeekDayFormatter weekDayFormatter = day -> day.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    private int tileWidthDp = 44;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangedListener monthChangedListener;
    private OnDateLongClickListener dateLongClickListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        topbar = new LinearLayout(context);
        topbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("\u2039", 1f);
        title = cell("", 5f);
        TextView next = cell("\u203A", 1f);
        previous.setOnClickListener(v -> page(-1));
        next.setOnClickListener(v -> page(1));
        topbar.addView(previous);
        topbar.addView(title);
        topbar.addView(next);
        header = new LinearLayout(context);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(topbar);
        addView(header);
        addView(grid);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                page(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
        rebuild();
    }

    private TextView cell(CharSequence text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int height = Math.round(tileWidthDp * getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LayoutParams(0, height, weight));
        return view;
    }

    /** A weekday or day cell, tileWidthDp square. */
    private TextView tile(CharSequence text) {
        TextView view = cell(text, 0f);
        view.getLayoutParams().width = view.getLayoutParams().height;
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private DayOfWeek firstDayOfWeek() {
        return state.firstDayOfWeek;
    }

    /** The first day of the shown page. */
    private LocalDate pageStart(LocalDate date) {
        LocalDate from = state.calendarMode == CalendarMode.MONTHS ? date.withDayOfMonth(1) : date;
        return from.with(TemporalAdjusters.previousOrSame(firstDayOfWeek()));
    }

    private void page(int direction) {
        LocalDate date = currentDate.getDate();
        // Paging here has no limit, so it can go past the maximum date. In the library, the pages
        // end at the month or week that holds the maximum date.
        date = state.calendarMode == CalendarMode.MONTHS ? date.plusMonths(direction) : date.plusWeeks(direction);
        setCurrentDate(CalendarDay.from(date), true);
    }

    private boolean enabled(LocalDate date) {
        return state.maximumDate == null || !date.isAfter(state.maximumDate);
    }

    private void rebuild() {
        title.setText(DateTimeFormatter.ofPattern("MMMM yyyy").format(currentDate.getDate()));
        header.removeAllViews();
        for (int i = 0; i < 7; i++) {
            header.addView(tile(weekDayFormatter.format(firstDayOfWeek().plus(i))));
        }
        grid.removeAllViews();
        LocalDate start = pageStart(currentDate.getDate());
        int weeks = state.calendarMode == CalendarMode.MONTHS ? 6 : 1;
        DayViewFacade facade = new DayViewFacade();
        for (int w = 0; w < weeks; w++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int d = 0; d < 7; d++) {
                final LocalDate date = start.plusDays(w * 7L + d);
                TextView view = tile("");
                row.addView(view);
                if (state.calendarMode == CalendarMode.MONTHS && date.getMonth() != currentDate.getDate().getMonth()) {
                    continue;
                }
                final CalendarDay day = CalendarDay.from(date);
                facade.backgroundDrawable = null;
                facade.selectionDrawable = null;
                facade.spans.clear();
                facade.daysDisabled = false;
                for (DayViewDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(day)) {
                        decorator.decorate(facade);
                    }
                }
                SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
                for (Object span : facade.spans) {
                    text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                view.setText(text);
                boolean isEnabled = enabled(date) && !facade.daysDisabled;
                view.setEnabled(isEnabled);
                view.setAlpha(isEnabled ? 1f : 0.4f);
                Drawable background = facade.backgroundDrawable;
                if (day.equals(selectedDate)) {
                    background = facade.selectionDrawable != null ? facade.selectionDrawable : selectionCircle();
                }
                view.setBackground(background != null && background.getConstantState() != null
                        ? background.getConstantState().newDrawable(getResources()).mutate() : background);
                view.setOnClickListener(v -> {
                    setSelectedDate(day);
                    if (dateSelectedListener != null) {
                        dateSelectedListener.onDateSelected(this, day, true);
                    }
                });
                view.setOnLongClickListener(v -> {
                    if (dateLongClickListener != null) {
                        dateLongClickListener.onDateLongClick(this, day);
                    }
                    return dateLongClickListener != null;
                });
            }
            grid.addView(row);
        }
    }

    private Drawable selectionCircle() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.argb(96, 128, 128, 128));
        return circle;
    }

    public State state() {
        return state;
    }

    public CalendarMode getCalendarMode() {
        return state.calendarMode;
    }

    public boolean getTopbarVisible() {
        return topbar.getVisibility() == VISIBLE;
    }

    public void setTopbarVisible(boolean visible) {
        topbar.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getTileWidthDp() {
        return tileWidthDp;
    }

    public void setTileWidthDp(int tileWidthDp) {
        this.tileWidthDp = tileWidthDp;
        rebuild();
    }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        rebuild();
    }

    public CalendarDay getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(CalendarDay date) {
        setCurrentDate(date, false);
    }

    /** Shows the page containing date; a change of page is reported to the month listener. */
    public void setCurrentDate(CalendarDay date, boolean useSmoothScroll) {
        // useSmoothScroll is ignored here, and the page is rebuilt at once. The library scrolls
        // its pager to the new page, animated when this flag is true.
        if (date == null) {
            return;
        }
        boolean changed = !pageStart(date.getDate()).equals(pageStart(currentDate.getDate()));
        currentDate = date;
        rebuild();
        if (changed && monthChangedListener != null) {
            monthChangedListener.onMonthChanged(this, currentDate);
        }
    }

    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(CalendarDay date) {
        selectedDate = date;
        rebuild();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public void setOnDateLongClickListener(OnDateLongClickListener listener) {
        dateLongClickListener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        rebuild();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        rebuild();
    }

    public void removeDecorators() {
        decorators.clear();
        rebuild();
    }

    /** Asks every decorator again (after the data they read has changed). */
    public void invalidateDecorators() {
        rebuild();
    }

    /** Display settings: mode, first day of week (the locale's) and the last selectable date. */
    public class State {
        final CalendarMode calendarMode;
        final DayOfWeek firstDayOfWeek;
        final LocalDate maximumDate;

        State(StateBuilder builder) {
            calendarMode = builder.calendarMode;
            firstDayOfWeek = builder.firstDayOfWeek;
            maximumDate = builder.maximumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode = CalendarMode.MONTHS;
        private DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
        private LocalDate maximumDate;

        StateBuilder() {
        }

        StateBuilder(State state) {
            calendarMode = state.calendarMode;
            firstDayOfWeek = state.firstDayOfWeek;
            maximumDate = state.maximumDate;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public StateBuilder setMaximumDate(LocalDate date) {
            maximumDate = date;
            return this;
        }

        /** Applies the settings; the shown page is then reported to the month listener. */
        public void commit() {
            state = new State(this);
            rebuild();
            if (monthChangedListener != null) {
                monthChangedListener.onMonthChanged(MaterialCalendarView.this, currentDate);
            }
        }
    }
}
