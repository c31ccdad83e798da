package com.tellalio.android.argus.check_ins.timeline.decorators;

import java.util.Locale;

/**
 * Upper-cases the text in the default locale; null stays null.
 */
public final class UpperCaseDecorator implements CharSequenceDecorator {

    public static final UpperCaseDecorator INSTANCE = new UpperCaseDecorator();

    private UpperCaseDecorator() {
    }

    @Override
    public CharSequence decorate(CharSequence sequence) {
        return sequence == null ? null : sequence.toString().toUpperCase(Locale.getDefault());
    }
}
