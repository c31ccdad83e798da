package com.tellalio.android.argus.settings.stepcounting;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Asked when the user taps a switch option, before the switch changes. The listener decides:
 * it toggles the switch itself (e.g. after a confirmation) or leaves it as it is.
 */
public interface BeforeOptionCheckedListener {
    void beforeOptionChecked(SwitchCompat switchCompat);
}
