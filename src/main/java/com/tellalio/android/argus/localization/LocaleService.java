package com.tellalio.android.argus.localization;

import java.util.Locale;

/**
 * Gives the locale used for formatting and case conversion, and sets the default locale from the
 * app's resources.
 */
public interface LocaleService {
    Locale getLocale();

    void initDefaultLocaleFromResources();
}
