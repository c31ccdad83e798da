#!/usr/bin/env bash
# Writes the BuildConfig classes that an Android build generates, into $1.
# $2 is the app's server address (the REST backend; runs point it at this machine).
# The exercises module's BuildConfig is checked in; its copy here takes its content base from the server.
set -eu
out=$1; server=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/com/tellalio/android/argus" "$out/com/tellalio/android/argus/core" "$out/com/tellalio/android/argus/exercises"
cat > "$out/com/tellalio/android/argus/BuildConfig.java" <<J
package com.tellalio.android.argus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.skyhealth.fitnessbuddyandroidfree";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fitnessbuddy";
  public static final String BRAND = "fitnessbuddy";
  public static final String TERMS_OF_USE_ADDRESS = "${server}terms";
  public static final String BLOG_ADDRESS = "${server}blog";
  public static final String CHALLENGES_URL = "${server}challenges";
  public static final String GROUPS_URL = "${server}groups";
  public static final String CHECK_INS_ONLY_SYNC_TYPE = null;
  public static final String CHECK_INS_ONLY_SYNC_SUBTYPE = null;
}
J
cat > "$out/com/tellalio/android/argus/core/BuildConfig.java" <<J
package com.tellalio.android.argus.core;

import android.net.Uri;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final Uri API_SERVER = Uri.parse("${server}");
  public static final String LIBRARY_PACKAGE_NAME = "com.tellalio.android.argus.core";
}
J
sed 's|API_WORKOUT_PLAN_BASE = "[^"]*"|API_WORKOUT_PLAN_BASE = "'"${server}static"'"|' \
  "$root/src/main/java/com/tellalio/android/argus/exercises/BuildConfig.java" > "$out/com/tellalio/android/argus/exercises/BuildConfig.java"
