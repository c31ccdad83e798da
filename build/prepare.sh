#!/usr/bin/env bash
# Runs before compiling (Maven's generate-sources): the steps of an Android build that Maven lacks.
# 1. takes classes.jar and res/ out of each AAR (Maven puts no AAR on a class path; their classes go to
#    target/classes, which is on every class path; META-INF/*.kotlin_module tells Kotlin where their
#    top-level functions are);
# 2. links the app's and the libraries' resources with Debian's aapt2 against framework-res (API 29):
#    R classes for the app, its modules and the libraries, and the resource package Robolectric loads;
# 3. writes BuildConfig with the server address ($2);
# 4. copies the sources that build into target/generated-sources/src (all but build/excluded.txt);
# 5. writes the Kotlin compiler's arguments (Maven runs it next, then javac).
set -euo pipefail
target=$1; server=$2; repo=$3; kotlin=$4
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources
mkdir -p "$target/classes" "$target/aar" "$gen" "$target/test-classes/com/android/tools"

for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  if [ -f "$dir/classes.jar" ]; then unzip -qq -o "$dir/classes.jar" -d "$target/classes" > /dev/null 2>&1 || true; fi
done

# Resources: compile each set, then link the app's with the libraries' as overlays.
flat=$target/flat; rm -rf "$flat"; mkdir -p "$flat"
links=()
# The manifest's package is the applicationId; R stays in the code's namespace, and the modules' R too.
# ChatKit (a stand-in) gets an R too: its view holders find the ids that the app's message layouts declare.
app_id=$(grep -o 'package="[^"]*"' "$root/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
packages=$app_id:com.tellalio.android.argus.core:com.tellalio.android.argus.exercises:com.tellalio.android.movementmonitor:com.stfalcon.chatkit
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] || continue
  name=$(basename "$dir")
  aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
  links+=(-R "$flat/$name.zip")
  packages=$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"
rm -rf "$gen/r"; mkdir -p "$gen/r"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" \
  --java "$gen/r" --custom-package com.tellalio.android.argus --extra-packages "$packages" --auto-add-overlay -A "$root/src/main/assets" \
  "${links[@]}" -R "$flat/app.zip"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.tellalio.android.argus
P

rm -rf "$gen/buildconfig"
bash "$root/build/buildconfig.sh" "$gen/buildconfig" "$server"
python3 "$root/build/sources.py" "$root" "$gen/src"

plugins=$repo/org/jetbrains/kotlin
rm -rf "$target/kotlin-classes"
cat > "$target/kotlinc.args" <<A
-d $target/kotlin-classes
-cp $target/classes:$(tr : "\n" < "$target/classpath.txt" | grep -v "\.aar$" | paste -sd:)
-no-stdlib -no-reflect -nowarn -jvm-target 1.8
-Xskip-metadata-version-check
-Xnullability-annotations=@android.annotation:ignore
-Xplugin=$plugins/kotlin-android-extensions/$kotlin/kotlin-android-extensions-$kotlin.jar
-Xplugin=$plugins/kotlin-parcelize-compiler/$kotlin/kotlin-parcelize-compiler-$kotlin.jar
-P plugin:org.jetbrains.kotlin.android:package=com.tellalio.android.argus
-P "plugin:org.jetbrains.kotlin.android:variant=main;$root/src/main/res/layout"
-P plugin:org.jetbrains.kotlin.android:features=views
$gen/src
$gen/r
$gen/buildconfig
A
