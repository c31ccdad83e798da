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
DECL = re.compile(r"^(?:(?:public|internal|abstract|open|sealed|data|enum|inline|annotation|const|final)\s+)*"
                  r"(?:class|interface|object|typealias|fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?]+\.)?(\w+)", re.M)


def users_of(files):
    """For each file, the files that can't compile without it: those that import one of its top-level
    names, or use one in the same package."""
    decl, pkg, text = {}, {}, {}
    for f in files:
        text[f] = open(f, encoding="utf-8", errors="replace").read()
        m = re.search(r"^package\s+([\w.]+)", text[f], re.M)
        pkg[f] = m.group(1) if m else ""
        names = {os.path.splitext(os.path.basename(f))[0]}
        if f.endswith(".kt"):
            names |= set(DECL.findall(text[f]))
        decl[f] = names
    owner, by_pkg = {}, {}
    for f in files:
        for n in decl[f]:
            owner[pkg[f] + "." + n] = f
            by_pkg.setdefault(pkg[f], {})[n] = f
    users = {f: set() for f in files}
    for g in files:
        for imp in re.findall(r"^import\s+(?:static\s+)?([\w.]+)", text[g], re.M):
            while imp and imp not in owner:
                imp = imp.rpartition(".")[0]
            if imp and owner[imp] != g:
                users[owner[imp]].add(g)
        names = by_pkg.get(pkg[g], {})
        code = re.sub(r"/\*.*?\*/|//[^\n]*", " ", text[g], flags=re.S)  # a name in a comment is no use
        for token in set(re.findall(r"\b[A-Za-z_]\w*\b", code)) & names.keys():
            if names[token] != g:
                users[names[token]].add(g)
    return users


def with_users(bad, users):
    """bad and every file that uses one of them, each mapped to the file it needs (None for bad)."""
    todo, out = list(bad), dict.fromkeys(bad)
    while todo:
        f = todo.pop()
        for g in users.get(f, ()):
            if g not in out:
                out[g] = f
                todo.append(g)
    return out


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
    dropped = with_users(bad, users_of(files))
    for b, needed in dropped.items():
        if needed:
            why.setdefault(os.path.relpath(b, ROOT), "needs " + os.path.basename(needed) + ", which is out")
    bad = set(dropped)
    print("dropping", len(bad), "files", file=sys.stderr)
    excluded |= {os.path.relpath(b, ROOT) for b in bad}
    with open(args.out, "w") as f:
        f.write("".join(sorted(f"{e}  # {why.get(e, '')}".rstrip() + "\n" for e in excluded)))
