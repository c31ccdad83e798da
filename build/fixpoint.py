#!/usr/bin/env python3
"""Recomputes build/excluded.txt: the project files that don't compile yet.

Compiles every source (src/main/java, stubs/, generated sources given with --gen) with kotlinc and javac
directly, drops each file that has an error, and repeats until what is left compiles. Files named in
--keep-out stay out. Usage: build/fixpoint.py --gen DIR [--gen DIR] --cp CLASSPATH --kotlinc DIR
"""
import argparse, os, re, subprocess, sys, tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
ap = argparse.ArgumentParser()
ap.add_argument("--gen", action="append", default=[])
ap.add_argument("--cp", required=True)
ap.add_argument("--kotlinc", required=True)
ap.add_argument("--start", default="empty", help="empty: try every file; current: start from build/excluded.txt")
ap.add_argument("--out", default=os.path.join(ROOT, "build", "excluded.txt"))
args = ap.parse_args()

from sources import project_sources, read_list  # noqa: E402

excluded = set(read_list(args.out)) if args.start == "current" else set()
why = {}  # the first error that keeps each file out
if args.start == "current":
    why.update(l.rstrip("\n").split("  # ", 1) for l in open(args.out) if "  # " in l)
gen = [os.path.join(d, f) for g in args.gen for d, _, fs in os.walk(g) for f in fs if f.endswith((".java", ".kt"))]
kjars = ":".join(os.path.join(args.kotlinc, j) for j in os.listdir(args.kotlinc) if j.endswith(".jar"))
plugins = [os.path.join(args.kotlinc, j) for j in os.listdir(args.kotlinc)
           if j.startswith(("kotlin-android-extensions-1", "kotlin-parcelize-compiler"))]
ERR = re.compile(r"^(?:e: )?(\S+?\.(?:kt|java))(?::\d+:\d+: error|:\d+: error|: \(\d+, \d+\)):? *(.*)")

def run(cmd):
    p = subprocess.run(cmd, capture_output=True, text=True)
    out = p.stdout + p.stderr
    bad = set()
    for m in map(ERR.match, out.splitlines()):
        if m:
            path = os.path.abspath(m.group(1))
            bad.add(path)
            why.setdefault(os.path.relpath(path, ROOT), m.group(2).strip())
    return p.returncode, bad, out


while True:
    given = project_sources(ROOT)
    files = [f for f in given if os.path.relpath(f, ROOT) not in excluded]
    kt = [f for f in files if f.endswith(".kt")]
    java = [f for f in files if f.endswith(".java")] + [g for g in gen if g.endswith(".java")]
    kout = tempfile.mkdtemp(prefix="fp-k")
    layouts = os.path.join(ROOT, "src/main/res/layout")
    cmd = ["java", "-Xmx6g", "-cp", kjars, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn", "-no-stdlib",
           "-no-reflect", "-Xskip-metadata-version-check",
           "-Xnullability-annotations=@android.annotation:ignore", "-jvm-target", "1.8", "-d", kout, "-cp", args.cp]
    for p in plugins:
        cmd.append("-Xplugin=" + p)
    cmd += ["-P", "plugin:org.jetbrains.kotlin.android:package=com.tellalio.android.argus",
            "-P", "plugin:org.jetbrains.kotlin.android:variant=main;" + os.path.dirname(layouts) + "/layout",
            "-P", "plugin:org.jetbrains.kotlin.android:features=views"]
    rc, bad, out = run(cmd + kt + java + [g for g in gen if g.endswith(".kt")])
    bad = {b for b in bad if b in files}
    if rc != 0 and not bad and "source file or directory not found" in out:
        continue  # a file went away while this ran
    if rc != 0 and not bad:
        sys.exit("kotlinc failed without a file to blame:\n" + out[-4000:])
    if not bad:
        jout = tempfile.mkdtemp(prefix="fp-j")
        rc, bad, out = run(["javac", "-nowarn", "-proc:none", "-encoding", "UTF-8", "-Xmaxerrs", "100000",
                            "-XDshould-stop.ifError=FLOW", "-d", jout, "-cp", kout + ":" + args.cp] + java)
        bad = {b for b in bad if b in files}
        if rc != 0 and not bad:
            sys.exit("javac failed without a file to blame:\n" + out[-4000:])
        if not bad:
            print("clean:", len(files), "files compile;", len(excluded), "out", file=sys.stderr)
            print(kout, jout)
            break
    print("dropping", len(bad), "files", file=sys.stderr)
    excluded |= {os.path.relpath(b, ROOT) for b in bad}
    with open(args.out, "w") as f:
        f.write("".join(sorted(f"{e}  # {why.get(e, '')}".rstrip() + "\n" for e in excluded)))
