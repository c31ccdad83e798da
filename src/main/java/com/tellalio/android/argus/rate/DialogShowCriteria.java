package com.tellalio.android.argus.rate;

/**
 * Decides whether the "rate us" dialog may be shown now.
 */
public interface DialogShowCriteria {
    boolean shouldShowRateDialog();

    boolean shouldShowRateUsDialogForArgus();
}
