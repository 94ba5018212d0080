#!/usr/bin/env python3
"""Unpacks the AARs that maven-dependency-plugin copied: their classes (classes.jar and libs/*.jar)
go into one classes folder that the module re-packs; each AAR's res/ and the package named in its
manifest go into a folder of their own for aapt, with the AAR's AndroidManifest.xml when its
<application> declares components or it declares or requests permissions (resources.py merges them into
the app's manifest).

usage: unpack_aars.py <aar dir> <classes dir> <res dir>"""
import os, re, shutil, sys, zipfile, io

aars, classes, resout = sys.argv[1:4]
os.makedirs(classes, exist_ok=True)
if os.path.isdir(resout):
    shutil.rmtree(resout)
os.makedirs(resout)
services = {}


def take_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for info in jar.infolist():
            name = info.filename
            if info.is_dir() or name.upper().startswith("META-INF/") and name.upper().endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")):
                continue
            if name.startswith("META-INF/services/"):
                services.setdefault(name, []).append(jar.read(name).decode())
                continue
            target = os.path.join(classes, name)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            with open(target, "wb") as f:
                f.write(jar.read(name))


for aar in sorted(os.listdir(aars)):
    if not aar.endswith(".aar"):
        continue
    base = aar[:-4]
    with zipfile.ZipFile(os.path.join(aars, aar)) as z:
        names = z.namelist()
        for name in names:
            if name == "classes.jar" or name.startswith("libs/") and name.endswith(".jar"):
                take_jar(z.read(name))
        package, manifest = "", ""
        if "AndroidManifest.xml" in names:
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            m = re.search(r'package="([^"]+)"', manifest)
            package = m.group(1) if m else ""
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if res or package:
            d = os.path.join(resout, base)
            os.makedirs(d)
            with open(os.path.join(d, "package.txt"), "w") as f:
                f.write(package + "\n")
            if re.search(r"<application\b[^>]*>|<uses-permission\b|<permission\b", manifest):
                with open(os.path.join(d, "AndroidManifest.xml"), "w") as f:
                    f.write(manifest)
            for n in res:
                target = os.path.join(d, n)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                with open(target, "wb") as f:
                    f.write(z.read(n))

for name, parts in services.items():
    target = os.path.join(classes, name)
    os.makedirs(os.path.dirname(target), exist_ok=True)
    with open(target, "w") as f:
        f.write("\n".join(p.strip() for p in parts) + "\n")
