#!/usr/bin/env python3
"""Build step: opens each aar in target/aar (its classes into target/classes and target/aar-classes, its res and manifest into
target/aar/NAME) and in target/aar-test (its classes into target/test-classes), then runs Debian's aapt over src/main/res and the aars' res, generating R and
target/resources.ap_.

Usage: resources.py BASEDIR TARGETDIR FRAMEWORK_RES_APK EXTRA_R_PACKAGES

The first commit's R pieces (com/melroro/R$*.java, com/melroro/lib, com/dz/reader, com/dz/ad,
com/dalreren/recharge/R.java) give each resource its number: a public.xml made from them pins
every name that src/main/res defines to that number, so the code's ids keep their values.
"""
import glob, io, os, re, shutil, subprocess, sys, zipfile

# Support-library names that a pre-AndroidX aar (vlayout) uses, and their AndroidX names
ANDROIDX = [(b"android/support/v7/widget/", b"androidx/recyclerview/widget/"),
            (b"android/support/v4/util/", b"androidx/collection/"),
            (b"android/support/v4/view/ViewCompat", b"androidx/core/view/ViewCompat"),
            (b"android/support/v4/view/", b"androidx/viewpager/widget/"),
            (b"android/support/annotation/", b"androidx/annotation/")]


def to_androidx(data):
    """A class file with the support library's names in its constant pool changed to AndroidX's."""
    if b"android/support/" not in data:
        return data
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], "big")
    index = 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in ANDROIDX:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3}.get(tag, 4)
            out += data[i:i + 1 + size]
            i += 1 + size
            index += 1 if tag in (5, 6) else 0
        index += 1
    return bytes(out + data[i:])


base, target, framework, extra = sys.argv[1:5]
classes = os.path.join(target, "classes")
aar_classes = os.path.join(target, "aar-classes")  # the aars' classes alone, for build/compile-set.py
opened_before = os.path.isdir(aar_classes)
for aar in glob.glob(target + "/aar/*.aar"):
    folder = aar[:-4]
    if os.path.isdir(folder) and opened_before:
        continue
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith("res/") or entry == "AndroidManifest.xml":
                z.extract(entry, folder)
                if entry.startswith("res/values") and entry.endswith(".xml"):  # aapt 1 knows <item type="id">, not <id>
                    path = os.path.join(folder, entry)
                    text = open(path, encoding="utf-8").read()
                    open(path, "w", encoding="utf-8").write(re.sub(r"<id (name=\"\w+\")\s*/>", r'<item type="id" \1/>', text))
        if "classes.jar" in z.namelist():
            with zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))) as jar:
                for entry in jar.namelist():
                    if entry.endswith("/"):
                        continue
                    data = jar.read(entry)
                    data = to_androidx(data) if entry.endswith(".class") else data
                    for folder_out in (classes, aar_classes):
                        path = os.path.join(folder_out, entry)
                        os.makedirs(os.path.dirname(path), exist_ok=True)
                        open(path, "wb").write(data)
    os.makedirs(folder, exist_ok=True)
for aar in glob.glob(target + "/aar-test/*.aar"):
    with zipfile.ZipFile(aar) as z:
        zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))).extractall(os.path.join(target, "test-classes"))
java = os.path.join(base, "src/main/java")
res = os.path.join(base, "src/main/res")

# name -> id for each type, from the R pieces
pinned = {}
pieces = glob.glob(java + "/com/melroro/R$*.java") + glob.glob(java + "/com/melroro/lib/R$*.java") \
    + glob.glob(java + "/com/dz/reader/R$*.java") + glob.glob(java + "/com/dz/ad/R$*.java")
for path in pieces:
    kind = re.search(r"R\$(\w+)\.java$", path).group(1)
    text = open(path, encoding="utf-8").read()
    if kind == "styleable":
        arrays = {m.group(1): [int(x) for x in re.findall(r"\d+", m.group(2))]
                  for m in re.finditer(r"int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}", text)}
        for m in re.finditer(r"int\s+(\w+)\s*=\s*(\d+)\s*;", text):
            for table, ids in arrays.items():
                if m.group(1).startswith(table + "_") and int(m.group(2)) < len(ids):
                    attr = m.group(1)[len(table) + 1:]
                    if not attr.startswith("android_"):
                        pinned.setdefault("attr", {})[attr] = ids[int(m.group(2))]
        continue
    for name, value in re.findall(r"int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text):
        pinned.setdefault(kind, {})[name] = int(value, 0)
whole = os.path.join(java, "com/dalreren/recharge/R.java")
if os.path.exists(whole):
    text = open(whole, encoding="utf-8").read()
    for kind, body in re.findall(r"class (\w+) \{(.*?)\n    \}", text, re.S):
        for name, value in re.findall(r"int\s+(\w+)\s*=\s*(\d+)\s*;", body):
            pinned.setdefault(kind, {})[name] = int(value)

# what src/main/res defines
defined = {}
for folder in glob.glob(res + "/*"):
    kind = os.path.basename(folder).split("-")[0]
    for f in glob.glob(folder + "/*"):
        text = open(f, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
        if kind == "values":
            for tag, name in re.findall(r"<(\w+)[^>]*?\sname=\"([\w.]+)\"", text):
                if tag in ("declare-styleable", "resources", "public", "enum", "flag"):
                    continue
                if tag == "item":
                    t = re.search(r"type=\"(\w+)\"", re.search(r"<item[^>]*name=\"%s\"[^>]*>" % re.escape(name), text).group(0))
                    tag = t.group(1) if t else None
                tag = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
                if tag:
                    defined.setdefault(tag, set()).add(name.replace(".", "_"))
        else:
            defined.setdefault(kind, set()).add(os.path.basename(f).split(".")[0])
        for name in re.findall(r"@\+id/(\w+)", text):
            defined.setdefault("id", set()).add(name)

public_dir = os.path.join(target, "res-public")
os.makedirs(public_dir + "/values", exist_ok=True)
with open(public_dir + "/values/public.xml", "w") as out:
    out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for kind in sorted(pinned):
        if kind == "attr":  # aapt 1 gives attr the first type id (0x7f01); the pieces' 0x7f03 can't be kept
            continue
        for name, value in sorted(pinned[kind].items(), key=lambda kv: kv[1]):
            if name in defined.get(kind, ()):
                real = name
                if kind == "style":
                    real = re.search(r"name=\"(%s)\"" % name.replace("_", "[._]"),
                                     "".join(open(f, encoding="utf-8").read() for f in glob.glob(res + "/values*/*.xml"))).group(1)
                out.write("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n" % (kind, real, value))
    out.write("</resources>\n")

# the aars' resources and R packages
packages = [p for p in extra.split(":") if p]
overlays = []
for aar in sorted(d for d in glob.glob(target + "/aar/*") if os.path.isdir(d)):
    manifest = os.path.join(aar, "AndroidManifest.xml")
    if os.path.isdir(aar + "/res") and os.listdir(aar + "/res"):
        overlays += ["-S", aar + "/res"]
        if os.path.exists(manifest):
            packages.append(re.search(r"package=\"([\w.]+)\"", open(manifest).read()).group(1))

gen = os.path.join(target, "generated-sources/r")
r_main = os.path.join(gen, "com/melroro/R.java")
before = open(r_main).read() if os.path.exists(r_main) else None
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-J", gen, "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
       "-S", res, "-S", public_dir] + overlays + ["-I", framework,
       "-F", os.path.join(target, "resources.ap_"),
       "--extra-packages", ":".join(dict.fromkeys(packages))]
assets = os.path.join(base, "src/main/assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
code = subprocess.call(cmd)
if code == 0 and before is not None and open(r_main).read() != before:
    # R's ids are constants that javac copies into each class: new ids mean compiling all again
    shutil.rmtree(classes)
    shutil.copytree(aar_classes, classes)
sys.exit(code)
