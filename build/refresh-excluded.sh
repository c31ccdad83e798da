#!/usr/bin/env bash
# Recomputes build/excluded.txt after classes were added: links resources and writes R/BuildConfig
# through Maven's clean generate-sources (so that no stale class hides a gap), then lets
# build/fixpoint.py find what compiles. "--start current" keeps the files that are out now out and
# only drops more; the default tries every file again.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
mvn -B -q --no-transfer-progress clean generate-sources
repo=${MAVEN_REPO:-$HOME/.m2/repository}
k=target/kotlinc; rm -rf $k; mkdir -p $k
for jar in org/jetbrains/kotlin/kotlin-compiler-embeddable/1.7.22/kotlin-compiler-embeddable-1.7.22.jar \
    org/jetbrains/kotlin/kotlin-stdlib/1.7.22/kotlin-stdlib-1.7.22.jar \
    org/jetbrains/kotlin/kotlin-script-runtime/1.7.22/kotlin-script-runtime-1.7.22.jar \
    org/jetbrains/kotlin/kotlin-reflect/1.7.22/kotlin-reflect-1.7.22.jar \
    org/jetbrains/kotlin/kotlin-daemon-embeddable/1.7.22/kotlin-daemon-embeddable-1.7.22.jar \
    org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar \
    org/jetbrains/annotations/13.0/annotations-13.0.jar \
    org/jetbrains/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar \
    org/jetbrains/kotlin/kotlin-parcelize-compiler/1.7.22/kotlin-parcelize-compiler-1.7.22.jar; do
  ln -s "$repo/$jar" $k/
done
cp="$root/target/classes:$(tr : '\n' < target/classpath.txt | grep -v '\.aar$' | paste -sd:)"
python3 build/fixpoint.py --gen target/generated-sources/r --gen target/generated-sources/buildconfig \
  --cp "$cp" --kotlinc $k "$@"
