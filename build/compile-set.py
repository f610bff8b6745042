#!/usr/bin/env python3
"""Writes build/excluded.txt: the first-commit sources that don't compile yet, so the build leaves them out.

Usage: python3 build/compile-set.py      (after `mvn generate-sources`, from the project's root)
       python3 build/compile-set.py --all target/javac.txt
The first form compiles the tree, drops every file with an error, and compiles again until what is
left compiles. The second compiles every source at once and writes javac's errors to the file
named, for ../shared/gaps.
"""
import os, re, subprocess, sys, tempfile

root = os.getcwd()
src = "src/main/java"
subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=target/cp.txt"], check=True)
# the aars' classes, not target/classes: a class left there by an earlier build must not count
cp = "target/aar-classes:" + open("target/cp.txt").read().strip()
sources = []
stubs = [os.path.join(d, f) for d, _, fs in os.walk("stubs/java") for f in fs if f.endswith(".java")]
for folder, _, files in os.walk(src):
    for f in files:
        path = os.path.join(folder, f)
        if f.endswith(".java") and not f.startswith("R$") and not re.search(r"\.\d+\.java$", f):
            sources.append(path)
generated = [os.path.join(d, f) for d, _, fs in os.walk("target/generated-sources/r") for f in fs]


def javac(files, log):
    with tempfile.TemporaryDirectory() as out, open(out + "/files", "w") as listing:
        listing.write("\n".join(files + generated + stubs))
        listing.close()
        run = subprocess.run(["javac", "-J-Xmx4g", "-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "100000",
                              "-XDshould-stop.ifError=FLOW", "-d", out, "-cp", cp, "@" + listing.name],
                             capture_output=True, text=True)
    open(log, "w").write(run.stderr)
    errors = re.findall(r"^(src/main/java/\S+\.java):\d+: error: (.*\n.*\n.*\n.*)", run.stderr, re.M)
    bad = {path for path, _ in errors}
    # While other files fail, javac can lose java.lang.Object in files that are sound: leave
    # those for the next round
    real = {path for path, text in errors if "symbol:   class Object\n" not in text + "\n"}
    return real or bad


def cyclic_files(log):
    # A cyclic class hierarchy makes javac lose java.lang.Object for the whole run, so every file
    # then shows errors: the files of the cycle are left out first.
    # For the gaps, a class file that a supertype needs and that the classpath lacks ("cannot
    # access") is left out first too, as javac then stops before it looks into method bodies.
    kinds = "cyclic inheritance|cannot access" if sys.argv[1:2] == ["--all"] else "cyclic inheritance"
    return {m.group(1) for m in re.finditer(r"^(src/main/java/\S+\.java):\d+: error: (" + kinds + ")",
                                            open(log).read(), re.M)}


if sys.argv[1:2] == ["--all"]:
    javac(sorted(sources), sys.argv[2])
    cyclic = cyclic_files(sys.argv[2])
    if cyclic:
        javac(sorted(set(sources) - cyclic), sys.argv[2])
    sys.exit(0)
excluded = set()
while True:
    bad = javac(sorted(set(sources) - excluded), "target/compile-set.txt")
    cyclic = cyclic_files("target/compile-set.txt")
    if cyclic:
        bad = cyclic
    print(f"{len(bad)} files with errors, {len(excluded)} left out before", flush=True)
    if not bad:
        break
    excluded |= bad
with open("build/excluded.txt", "w") as f:
    f.write("".join(p[len(src) + 1:] + "\n" for p in sorted(excluded)))
print(f"{len(sources) - len(excluded)} of {len(sources)} sources compile")
