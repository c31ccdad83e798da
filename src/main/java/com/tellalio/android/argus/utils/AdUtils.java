/*
 * A utility class that declares no fields, constructors or methods.
 */
package com.tellalio.android.argus.utils;

public class AdUtils {
}
