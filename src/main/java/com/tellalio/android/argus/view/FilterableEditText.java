/*
 * Pushes the field's text into a Filterable's filter after each edit. Each constructor calls init,
 * which attaches one TextWatcher. That watcher reads the filterable field at the moment of every
 * change, so setFilterable can be called before or after the view is built and replaced at any
 * time.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that runs its text through a {@link Filterable}'s filter after every change.
 */
public class FilterableEditText extends AppCompatEditText {

    private Filterable filterable;

    public FilterableEditText(Context context) {
        super(context);
        init();
    }

    public FilterableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no filterable set, an edit is dropped rather than queued, so text typed
                // before setFilterable reaches the filter only with the next change.
                if (filterable != null) {
                    filterable.getFilter().filter(s);
                }
            }
        });
    }

    /** The filter gets the text after each later change. */
    public void setFilterable(Filterable filterable) {
        this.filterable = filterable;
    }
}
