#!/usr/bin/env python3
"""Compiles the app's resources with the libraries' ones through Debian's aapt and writes the R classes.

usage: resources.py <src root> <manifest> <app res> <unpacked aar res> <work dir> <gen dir> <resources.ap_> <framework-res.apk> <application id>

1. Each library's res/ is copied into <work dir>/lib-res with the changes that aapt v1 needs
   (see BUILD-NOTES: <id> tags, macros, fraction dimens, android: attr formats, API 30+ folders).
2. <work dir>/public-res/values/public.xml pins every (type, name, id) that the first commit's
   R.java files give and that the app's res/ defines (attrs also when only the libraries define them),
   so those ids hold at run time. aapt v1 needs attr as the first type (0x7f01), where those files
   have anim, and they give attr 0x7f04: both are pinned with the type ids 1 and 4 exchanged, and
   aapt's resources.ap_ and R are exchanged back (swap_types).
3. aapt writes nl.ns.spaghetti.R (inner classes made non-final) and resources.ap_ from the merged
   manifest <work dir>/AndroidManifest.xml, whose package is the application id (as on a phone) and
   whose <application> also holds the libraries' components (the app's entries win; meta-data of a
   component that both declare, such as androidx.startup's provider, is joined) and which also declares and
   requests the libraries' permissions (the app's or the first library's entry of each).
4. Every other package that needs an R (the libraries' and the app's own packages that use R with
   no R.java) gets one whose inner classes extend nl.ns.spaghetti.R's.
"""
import glob, os, re, shutil, struct, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

src, manifest, appres, aarres, work, gen, apk, framework, appid = sys.argv[1:10]
APP = "nl.ns.spaghetti"
TYPES = ["anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font", "fraction", "id",
         "integer", "interpolator", "layout", "menu", "mipmap", "plurals", "raw", "string", "style", "styleable",
         "transition", "xml"]
LSTAR = 0x01010647
ANDROID = "{http://schemas.android.com/apk/res/android}"
TOOLS = "{http://schemas.android.com/tools}"
PERMISSIONS = ("permission", "uses-permission", "uses-permission-sdk-23")


def read(path):
    with open(path, encoding="utf-8", errors="replace") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


def api_level(folder):
    m = re.search(r"-v(\d+)$", folder)
    return int(m.group(1)) if m else 0


def prepare_library(name, res, out):
    files = {}
    for folder in sorted(os.listdir(res)):
        if api_level(folder) >= 30:
            continue
        for f in sorted(os.listdir(os.path.join(res, folder))):
            files[os.path.join(folder, f)] = os.path.join(res, folder, f)
    macros = {}
    texts = {}
    for rel, path in files.items():
        if rel.endswith(".xml"):
            t = read(path)
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                macros[m.group(1)] = m.group(2).strip()
            texts[rel] = t
    used_ids = set()
    for rel, t in texts.items():
        t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", t)
        for k, v in macros.items():
            t = t.replace("@macro/" + k + "<", v + "<").replace('"@macro/' + k + '"', '"' + v + '"')
        if rel.startswith("values"):
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                       r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
            t = re.sub(r'<declare-styleable.*?</declare-styleable>', fix_styleable, t, flags=re.S)
        used_ids.update(re.findall(r'@id/([\w.]+)', t))
        texts[rel] = t
    for rel, path in files.items():
        target = os.path.join(out, rel)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        if rel in texts:
            write(target, texts[rel])
        else:
            shutil.copyfile(path, target)
    return used_ids


def fix_styleable(m):
    block = m.group(0)
    seen = set()

    def attr(a):
        tag = a.group(0)
        n = re.search(r'name="([^"]+)"', tag).group(1)
        if n in seen or n == "android:lStar":
            return ""
        seen.add(n)
        if n.startswith("android:") and tag.endswith("/>"):
            tag = re.sub(r'\s+format="[^"]*"', "", tag)
        return tag

    return re.sub(r'<attr\b[^>]*?/>|<attr\b[^>]*?>.*?</attr>', attr, block, flags=re.S)


def prepare_libraries():
    stamp = os.path.join(work, "lib-res.stamp")
    dirs = []
    for name in sorted(os.listdir(aarres)):
        res = os.path.join(aarres, name, "res")
        if os.path.isdir(res):
            dirs.append((name, res))
    out = [os.path.join(work, "lib-res", name) for name, _ in dirs]
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aarres):
        return out
    shutil.rmtree(os.path.join(work, "lib-res"), ignore_errors=True)
    ids = set()
    for (name, res), o in zip(dirs, out):
        ids |= prepare_library(name, res, o)
    write(os.path.join(work, "lib-ids", "values", "ids.xml"),
          "<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    write(stamp, "")
    return out


def first_commit_ids():
    """(type, name) -> id from the R.java files under the source root."""
    ids = {}
    for path in glob.glob(os.path.join(src, "**", "R.java"), recursive=True):
        kind = None
        for line in read(path).splitlines():
            c = re.search(r"class (\w+)", line)
            if c and c.group(1) != "R":
                kind = r_type(c.group(1))
                continue
            v = re.search(r"\bint (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
            if v and kind and kind != "styleable":
                ids.setdefault((kind, v.group(1)), int(v.group(2), 0))
    return ids


def r_type(cls):
    if cls in TYPES:
        return cls
    return "id" if "id" in cls.lower() else None


def defined_resources(res):
    found = set()
    if not os.path.isdir(res):
        return found
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for f in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, f)
            if kind == "values":
                t = read(path)
                for m in re.finditer(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', t):
                    tag, n = m.group(1), m.group(2)
                    if tag == "item":
                        ty = re.search(r'type="(\w+)"', m.group(0))
                        if ty:
                            found.add((ty.group(1), n))
                        continue
                    tag = {"string-array": "array", "integer-array": "array", "declare-styleable": None}.get(tag, tag)
                    if tag == "attr" and n.startswith("android:"):
                        continue
                    if tag:
                        found.add((tag, n))
            else:
                found.add((kind, f.split(".")[0]))
                if f.endswith(".xml"):
                    found.update(("id", i) for i in re.findall(r'@\+id/([\w.]+)', read(path)))
    return found


def public_xml(libs):
    ids = first_commit_ids()
    defined = defined_resources(appres)
    # The first commit's R.java files also carry the ids of attrs that only the libraries define.
    defined |= {r for d in libs for r in defined_resources(d) if r[0] == "attr"}
    taken, lines = set(), []
    # R names a style "A_B" for the "A.B" that res/ declares.
    styles = {n.replace(".", "_"): n for k, n in defined if k == "style"}
    for (kind, name), value in sorted(ids.items(), key=lambda e: e[1]):
        # aapt v1 needs attr as the first type (0x7f01): types 1 and 4 are pinned exchanged.
        value = swapped(value)
        if ((value >> 16) & 0xff == 1) != (kind == "attr"):
            continue
        if kind == "style":
            name = styles.get(name, name)
        if (kind, name) in defined and value not in taken:
            taken.add(value)
            lines.append('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
            if kind == "id":
                # aapt v1 takes a public id only when a values file declares it (not an @+id alone).
                lines.append('  <item type="id" name="%s"/>\n' % name)
    write(os.path.join(work, "public-res", "values", "public.xml"), "<resources>\n" + "".join(lines) + "</resources>\n")


def swapped(value):
    """The id with the app package's type ids 1 and 4 exchanged (1 ^ 5 == 4)."""
    return value ^ 0x50000 if value >> 16 in (0x7f01, 0x7f04) else value


def swap_value(b, at):
    """Swaps the id of the Res_value at b[at] if it is a reference or an attribute."""
    kind, data = struct.unpack_from("<BI", b, at + 3)
    if kind in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into("<I", b, at + 4, swapped(data))


def chunks(b, start, end):
    while start < end:
        kind, header, size = struct.unpack_from("<HHI", b, start)
        yield kind, start, header, size
        start += size


def swap_table(b):
    """resources.arsc: the app package's type names, typeSpec/type ids, bag keys and parents and values."""
    for kind, pos, header, size in chunks(b, struct.unpack_from("<H", b, 2)[0], len(b)):
        if kind != 0x0200 or struct.unpack_from("<I", b, pos + 8)[0] != 0x7f:
            continue
        pool = pos + struct.unpack_from("<I", b, pos + 268)[0]
        offsets = pool + struct.unpack_from("<H", b, pool + 2)[0]
        b[offsets:offsets + 4], b[offsets + 12:offsets + 16] = b[offsets + 12:offsets + 16], b[offsets:offsets + 4]
        for kind, at, header, size in chunks(b, pos + header, pos + size):
            if kind not in (0x0201, 0x0202):
                continue
            if b[at + 8] in (1, 4):
                b[at + 8] ^= 5
            if kind == 0x0202:
                continue
            count, start = struct.unpack_from("<II", b, at + 12)
            for off in struct.unpack_from("<%dI" % count, b, at + header):
                if off == 0xffffffff:
                    continue
                entry = at + start + off
                esize, flags = struct.unpack_from("<HH", b, entry)
                if not flags & 1:
                    swap_value(b, entry + esize)
                    continue
                parent, n = struct.unpack_from("<II", b, entry + 8)
                struct.pack_into("<I", b, entry + 8, swapped(parent))
                for i in range(n):
                    m = entry + esize + 12 * i
                    struct.pack_into("<I", b, m, swapped(struct.unpack_from("<I", b, m)[0]))
                    swap_value(b, m + 4)


def swap_xml(b):
    """A compiled XML file: its attribute resource-id map and typed attribute and text values."""
    for kind, pos, header, size in chunks(b, struct.unpack_from("<H", b, 2)[0], len(b)):
        if kind == 0x0180:
            n = (size - header) // 4
            ids = struct.unpack_from("<%dI" % n, b, pos + header)
            struct.pack_into("<%dI" % n, b, pos + header, *map(swapped, ids))
        elif kind == 0x0102:
            ext = pos + header
            start, step, n = struct.unpack_from("<HHH", b, ext + 8)
            for i in range(n):
                swap_value(b, ext + start + step * i + 12)
        elif kind == 0x0104:
            swap_value(b, pos + header + 4)


def swap_types(apk, r_java):
    """Exchanges the app package's type ids 1 and 4 in aapt's resources.ap_ and its R.java."""
    tmp = apk + ".swap"
    with zipfile.ZipFile(apk) as src_zip, zipfile.ZipFile(tmp, "w") as out:
        for info in src_zip.infolist():
            b = bytearray(src_zip.read(info))
            if info.filename == "resources.arsc":
                swap_table(b)
            elif b[:4] == b"\x03\x00\x08\x00" and not info.filename.startswith("assets/"):
                swap_xml(b)
            out.writestr(info, bytes(b))
    os.replace(tmp, apk)
    write(r_java, re.sub(r"0x7f0[14][0-9a-fA-F]{4}", lambda m: "0x%08x" % swapped(int(m.group(0), 16)), read(r_java)))


def fix_app_r(path):
    t = read(path)
    t = t.replace("public static final class", "public static class")
    m = re.search(r"public static final int\[\] ColorStateListItem\s*=\s*\{([^}]*)\};", t)
    if m and "ColorStateListItem_android_lStar" not in t:
        values = [int(v.strip(), 16) for v in m.group(1).split(",") if v.strip()]
        at = sorted(values + [LSTAR]).index(LSTAR)
        new = ", ".join("0x%08x" % v for v in sorted(values + [LSTAR]))
        t = t.replace(m.group(0), "public static final int[] ColorStateListItem={ %s };" % new)

        def shift(f):
            n = int(f.group(2))
            return "%s%d;" % (f.group(1), n + 1 if n >= at else n)

        t = re.sub(r"(public static final int ColorStateListItem_\w+\s*=\s*)(\d+);", shift, t)
        t = t.replace("public static final int ColorStateListItem_android_alpha",
                      "public static final int ColorStateListItem_android_lStar = %d;\n"
                      "        public static final int ColorStateListItem_android_alpha" % at, 1)
    present = set(re.findall(r"public static class (\w+) \{", t))
    missing = "".join("    public static class %s {\n    }\n" % k for k in TYPES if k not in present)
    t = t[:t.rstrip().rfind("}")] + missing + "}\n"
    write(path, t)
    return [k for k in TYPES]


def packages_needing_r():
    have = {os.path.relpath(os.path.dirname(p), src).replace(os.sep, ".")
            for p in glob.glob(os.path.join(src, "**", "R.java"), recursive=True)}
    need = set()
    for name in os.listdir(aarres):
        pf = os.path.join(aarres, name, "package.txt")
        if os.path.exists(pf):
            p = read(pf).strip()
            if p:
                need.add(p)
    for path in glob.glob(os.path.join(src, "**", "*.kt"), recursive=True) + \
            glob.glob(os.path.join(src, "**", "*.java"), recursive=True):
        t = read(path)
        if "R." not in t and ".R\n" not in t and ".R;" not in t:
            continue
        need.update(re.findall(r"^import ([\w.]+)\.R(?:\.\w+)*(?:\s+as\s+\w+)?;?\s*$", t, re.M))
        need.update(re.findall(r"(?<![\w.])((?:[a-z]\w*\.)+[a-z]\w*)\.R\.(?:%s)\b" % "|".join(TYPES), t))
        pkg = re.search(r"^package ([\w.]+)", t, re.M)
        if pkg and re.search(r"(?<![\w.])R\.(?:%s)\b" % "|".join(TYPES), t) and \
                not re.search(r"^import [\w.]+\.R(\s|;|$)", t, re.M):
            need.add(pkg.group(1))
    return sorted(need - have - {APP})


def merged_manifest():
    ET.register_namespace("android", ANDROID[1:-1])
    ET.register_namespace("tools", TOOLS[1:-1])
    root = ET.fromstring(read(manifest).replace('package="%s"' % APP, 'package="%s"' % appid, 1))
    app = root.find("application")
    have = {(e.tag, e.get(ANDROID + "name")): e for e in app}
    perms = {(e.tag, e.get(ANDROID + "name")): e for e in root if e.tag in PERMISSIONS}
    for path in sorted(glob.glob(os.path.join(aarres, "*", "AndroidManifest.xml"))):
        lib_root = ET.fromstring(read(path).replace("${applicationId}", appid))
        for e in [e for e in lib_root if e.tag in PERMISSIONS and e.get(TOOLS + "node") != "remove"]:
            key = (e.tag, e.get(ANDROID + "name"))
            if key not in perms:
                root.insert(list(root).index(app), e)
                perms[key] = e
        lib = lib_root.find("application")
        for e in [] if lib is None else lib:
            key = (e.tag, e.get(ANDROID + "name"))
            if e.get(TOOLS + "node") == "remove":
                continue
            if key not in have:
                app.append(e)
                have[key] = e
                continue
            names = {m.get(ANDROID + "name") for m in have[key]}
            for m in e:
                if m.tag == "meta-data" and m.get(ANDROID + "name") not in names and m.get(TOOLS + "node") != "remove":
                    have[key].append(m)
                    names.add(m.get(ANDROID + "name"))
    for e in root.iter():
        for a in [a for a in e.attrib if a.startswith(TOOLS)]:
            del e.attrib[a]
    return ET.tostring(root, encoding="unicode")


def main():
    libs = prepare_libraries()
    public_xml(libs)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.dirname(os.path.abspath(apk)), exist_ok=True)
    merged = os.path.join(work, "AndroidManifest.xml")
    write(merged, merged_manifest())
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", merged,
           "--custom-package", APP,
           "-I", framework, "-S", os.path.join(work, "public-res")]
    if os.path.isdir(appres):
        cmd += ["-S", appres]
    for d in libs + [os.path.join(work, "lib-ids")]:
        cmd += ["-S", d]
    assets = os.path.join(os.path.dirname(os.path.abspath(appres)), "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", gen, "-F", apk]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit(r.returncode)
    swap_types(apk, os.path.join(gen, *APP.split("."), "R.java"))
    types = fix_app_r(os.path.join(gen, *APP.split("."), "R.java"))
    for p in packages_needing_r():
        body = "".join("    public static class %s extends %s.R.%s {\n    }\n" % (k, APP, k) for k in types)
        write(os.path.join(gen, *p.split("."), "R.java"), "package %s;\n\npublic final class R {\n%s}\n" % (p, body))


main()
