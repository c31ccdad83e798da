/*
 * Wraps a definition list in an android.widget.Filter. performFiltering builds the matches on the
 * Filter's worker thread, and publishResults hands them to the listener. The query is trimmed and
 * lower-cased once, and each field is lower-cased with the same default locale, so matching is a
 * plain substring test. An empty or null constraint matches every definition and keeps the list
 * order.
 */
package com.tellalio.android.argus.main_menu;

import android.widget.Filter;
import android.widget.Filterable;

import com.tellalio.android.argus.api.model.ActivityDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filters activity definitions by the typed text: a definition matches when its title, type or
 * subtype contains the text, ignoring case. The result goes to the listener on the main thread.
 */
public class EditTextFilterable implements Filterable {

    public interface FilterableEditTextEventListener {
        void afterFilter(List<ActivityDefinition> filteredDefinitions);
    }

    private final List<ActivityDefinition> definitions;
    private final FilterableEditTextEventListener listener;

    public EditTextFilterable(List<ActivityDefinition> definitions, FilterableEditTextEventListener listener) {
        this.definitions = definitions;
        this.listener = listener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                List<ActivityDefinition> matches = new ArrayList<>();
                // Iterates over a snapshot copy, so the loop itself walks a list that changes to
                // the caller's list cannot alter mid-iteration.
                for (ActivityDefinition definition : new ArrayList<>(definitions)) {
                    // For example, the query "run" matches a title "Running" or a type containing
                    // "run", but not "Walk".
                    if (query.isEmpty() || contains(definition.getTitle(), query)
                            || contains(definition.getType(), query) || contains(definition.getSubtype(), query)) {
                        matches.add(definition);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no listener the results are dropped.
                if (listener != null) {
                    listener.afterFilter((List<ActivityDefinition>) results.values);
                }
            }
        };
    }

    private static boolean contains(String text, String query) {
        // A null field never matches.
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }
}
