package com.tellalio.android.argus.check_ins.timeline.decorators;

/**
 * Changes the look of a formatted value (case, styling) before it is shown.
 */
public interface CharSequenceDecorator {
    CharSequence decorate(CharSequence sequence);
}
