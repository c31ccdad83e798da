/*
 * Declares one method that supplies an Activity to code needing one.
 */
package com.tellalio.android.argus.utils;

import android.app.Activity;

public interface ActivityProvider {

    Activity provideActivity();

}
