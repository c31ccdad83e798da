package com.tellalio.android.argus.settings;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The months a MonthPickerView offers, grouped by year, both in ascending order.
 */
public class MonthPickerViewSelectableDates {
    private final TreeMap<Integer, TreeSet<Integer>> monthsByYear = new TreeMap<>();

    public MonthPickerViewSelectableDates(List<MonthAndYear> monthsAndYears) {
        for (MonthAndYear each : monthsAndYears) {
            TreeSet<Integer> months = monthsByYear.get(each.getYear());
            if (months == null) {
                months = new TreeSet<>();
                monthsByYear.put(each.getYear(), months);
            }
            months.add(each.getMonth());
        }
    }

    public List<Integer> getYears() {
        return new ArrayList<>(monthsByYear.keySet());
    }

    /**
     * Empty for a year without selectable months.
     */
    public List<Integer> getMonthsFor(int year) {
        TreeSet<Integer> months = monthsByYear.get(year);
        return months == null ? new ArrayList<>() : new ArrayList<>(months);
    }

    /**
     * @return the index in months of the month nearest to the given one (the earlier on a tie), or
     * null when months is empty
     */
    public Integer getClosestMonth(Integer month, List<Integer> months) {
        Integer closest = null;
        for (int i = 0; i < months.size(); i++) {
            if (closest == null || Math.abs(months.get(i) - month) < Math.abs(months.get(closest) - month)) {
                closest = i;
            }
        }
        return closest;
    }
}
