#!/usr/bin/env python3
"""The build's source list: every project source and stand-in, less the given R copies (aapt makes R),
the checked-in exercises BuildConfig (build/buildconfig.sh writes its copy) and the files named in
build/excluded.txt. As a script: copies that list into the directory given."""
import os, shutil, sys

GIVEN_R = {"src/main/java/com/tellalio/android/argus/R.java",
           "src/main/java/com/tellalio/android/argus/core/R.java",
           "src/main/java/com/tellalio/android/argus/exercises/R.java",
           "src/main/java/com/tellalio/android/movementmonitor/R.java"}
GIVEN_BUILDCONFIG = "src/main/java/com/tellalio/android/argus/exercises/BuildConfig.java"
ROOTS = ["src/main/java", "stubs/java", "stubs/kotlin"]


def read_list(path):
    if not os.path.exists(path):
        return []
    return [l.split("  # ")[0].strip() for l in open(path) if l.strip() and not l.startswith("#")]


def project_sources(root):
    out = []
    for r in ROOTS:
        for d, _, fs in os.walk(os.path.join(root, r)):
            for f in fs:
                p = os.path.join(d, f)
                if f.endswith((".java", ".kt")) and os.path.relpath(p, root) not in GIVEN_R | {GIVEN_BUILDCONFIG}:
                    out.append(p)
    return sorted(out)


if __name__ == "__main__":
    root, dest = os.path.abspath(sys.argv[1]), sys.argv[2]
    skip = set(read_list(os.path.join(root, "build", "excluded.txt")))
    shutil.rmtree(dest, ignore_errors=True)
    for p in project_sources(root):
        rel = os.path.relpath(p, root)
        if rel in skip:
            continue
        sub = next(os.path.relpath(rel, r) for r in ROOTS if rel.startswith(r + "/"))
        os.makedirs(os.path.join(dest, os.path.dirname(sub)), exist_ok=True)
        shutil.copy(p, os.path.join(dest, sub))
