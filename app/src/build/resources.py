#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt (v1) into target/res.apk for Robolectric.

1. The AARs' res/ (unpacked by android-libs) is copied and the aapt2-only syntax aapt v1 rejects is
   rewritten; references to framework resources newer than Debian's framework-res are dropped.
2. A first link tells which resources exist; a generated public.xml then pins each of them that a
   kept R.java of the project names to the kept number (same name, same number).
3. aapt v1 wants attr as type 0x01 while the kept numbers have anim 0x7f01 and attr 0x7f03: attr
   and anim are pinned swapped, and the two type ids are swapped back in the built APK and in the
   symbols.
4. R.java is written for every library package from its own R.txt with the linked numbers; the
   project's kept R.java files are compiled as they are.
5. test_config.properties points Robolectric at the APK and the manifest.
"""
import glob
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

APP = os.path.normpath(os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", ".."))
ROOT = os.path.dirname(APP)
TARGET = os.path.join(APP, "target")
OWN_RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
AARS = os.path.join(ROOT, "android-libs", "target", "aar")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ATTR, ANIM = 0x01, 0x03


def kept_symbols():
    """(type, name) -> number from the project's kept R.java files."""
    kept = {}
    for path in glob.glob(os.path.join(ROOT, "src", "main", "java", "**", "R.java"), recursive=True):
        kind = None
        for line in open(path, encoding="utf-8"):
            m = re.search(r"static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r"static final int (\w+) = (-?0x[0-9a-fA-F]+|-?\d+);", line)
            if m and kind and kind != "styleable":
                kept[(kind, m.group(1))] = int(m.group(2), 0) & 0xffffffff
    return kept


def prepare_library_res():
    """Copies each AAR's res/ to target/aar-res/<name>, rewritten for aapt v1."""
    out_root = os.path.join(TARGET, "aar-res")
    shutil.rmtree(out_root, ignore_errors=True)
    dirs = []
    for name in sorted(os.listdir(AARS)):
        res = os.path.join(AARS, name, "res")
        if not os.path.isdir(res):
            continue
        out = os.path.join(out_root, name)
        shutil.copytree(res, out)
        for folder in os.listdir(out):
            # Variants for API 30 and newer name framework resources Debian's framework-res
            # (API 29) lacks: the older variants stand.
            api = re.search(r"-v(\d+)", folder)
            if api and int(api.group(1)) >= 30:
                shutil.rmtree(os.path.join(out, folder))
        dirs.append(out)
    macros = {}
    for path in glob.glob(os.path.join(out_root, "*", "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()))
    for path in glob.glob(os.path.join(out_root, "*", "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        folder = os.path.basename(os.path.dirname(path))
        fixed = rewrite_for_aapt1(text, folder, macros)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)
    return dirs


def rewrite_for_aapt1(text, folder, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', "", text)
    while "@macro/" in text:
        text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    if folder.startswith("layout"):
        text = text.replace('"@id/', '"@+id/')
    # Framework resources newer than Debian's framework-res (API 29): the items or attributes
    # that name them are left out.
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", unique_attrs, text, flags=re.S)


def unique_attrs(block):
    seen = set()

    def once(m):
        if m.group(1) in seen:
            return ""
        seen.add(m.group(1))
        return m.group(0)
    return re.sub(r'\s*<attr name="([^"]+)"\s*/>', once, block.group(0))


def aapt(res_dirs, apk, symbols, gen):
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-M", MANIFEST]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "--output-text-symbols", symbols, "-J", gen, "-F", apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def read_symbols(path):
    """R.txt lines: 'int TYPE NAME VALUE' and 'int[] styleable NAME { ... }'."""
    table = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def style_names(res_dirs):
    names = {}
    for d in res_dirs:
        for path in glob.glob(os.path.join(d, "values*", "*.xml")):
            for name in re.findall(r'<style\s+name="([^"]+)"', open(path, encoding="utf-8").read()):
                names[name.replace(".", "_")] = name
    return names


def write_public(kept, existing, styles, values_dir):
    os.makedirs(values_dir, exist_ok=True)
    swap = {"attr": ANIM, "anim": ATTR}
    publics, ids = [], []
    for (kind, name), number in sorted(kept.items()):
        if (kind, name) not in existing or number >> 24 != 0x7f:
            continue
        if kind in swap:
            if (number >> 16) & 0xff != swap[kind]:
                sys.exit("unexpected number for %s/%s" % (kind, name))
            number = (number & 0xff00ffff) | ((ATTR if kind == "attr" else ANIM) << 16)
        real = styles.get(name, name) if kind == "style" else name
        publics.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, real, number))
        if kind == "id":
            ids.append('  <item type="id" name="%s"/>' % name)
    with open(os.path.join(values_dir, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n%s\n</resources>\n"
                % ("\n".join(ids), "\n".join(publics)))


# ---- swapping type ids 0x01 and 0x03 of package 0x7f in the built APK ----

def swap_id(value):
    if value >> 16 == 0x7f00 | ATTR:
        return (0x7f00 | ANIM) << 16 | value & 0xffff
    if value >> 16 == 0x7f00 | ANIM:
        return (0x7f00 | ATTR) << 16 | value & 0xffff
    return value


def swap_u32(buf, at):
    struct.pack_into("<I", buf, at, swap_id(struct.unpack_from("<I", buf, at)[0]))


def swap_res_value(buf, at):
    """Res_value: size u16, res0 u8, dataType u8, data u32; references and attributes only."""
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        swap_u32(buf, at + 4)


def read_string_pool(buf, pool):
    count, _, flags, strings_start = struct.unpack_from("<IIII", buf, pool + 8)
    utf8 = flags & 0x100
    strings = []
    for i in range(count):
        at = pool + strings_start + struct.unpack_from("<I", buf, pool + 28 + 4 * i)[0]
        if utf8:
            at += 2 if buf[at] & 0x80 else 1
            size = buf[at] if not buf[at] & 0x80 else (buf[at] & 0x7f) << 8 | buf[at + 1]
            at += 2 if buf[at] & 0x80 else 1
            strings.append(bytes(buf[at:at + size]).decode("utf-8"))
        else:
            size = struct.unpack_from("<H", buf, at)[0]
            strings.append(bytes(buf[at + 2:at + 2 + 2 * size]).decode("utf-16-le"))
    return strings, flags


def write_string_pool(strings, flags):
    """A pool without styles; names of types are short (under 128 characters)."""
    data, offsets = b"", []
    for text in strings:
        offsets.append(len(data))
        if flags & 0x100:
            raw = text.encode("utf-8")
            data += bytes([len(text), len(raw)]) + raw + b"\0"
        else:
            data += struct.pack("<H", len(text)) + text.encode("utf-16-le") + b"\0\0"
    data += b"\0" * (-len(data) % 4)
    start = 28 + 4 * len(strings)
    return struct.pack("<HHIIIIII", 0x0001, 28, start + len(data), len(strings), 0, flags, start, 0) \
        + b"".join(struct.pack("<I", o) for o in offsets) + data


def swap_arsc(data):
    buf = bytearray(data)
    header_size = struct.unpack_from("<H", buf, 2)[0]
    pos, out = header_size, bytearray(buf[:header_size])
    while pos < len(buf):
        kind, hsize, size = struct.unpack_from("<HHI", buf, pos)
        chunk = bytearray(buf[pos:pos + size])
        if kind == 0x0200 and struct.unpack_from("<I", chunk, 8)[0] == 0x7f:
            chunk = swap_package(chunk, hsize)
        out += chunk
        pos += size
    struct.pack_into("<I", out, 4, len(out))
    return bytes(out)


def swap_package(buf, hsize):
    """Swaps the type ids in the type chunks and references, and the two names in the type pool."""
    type_strings, _, key_strings = struct.unpack_from("<III", buf, 8 + 4 + 256)
    pool_size = struct.unpack_from("<I", buf, type_strings + 4)[0]
    names, flags = read_string_pool(buf, type_strings)
    names[ATTR - 1], names[ANIM - 1] = names[ANIM - 1], names[ATTR - 1]
    pool = write_string_pool(names, flags)
    buf = buf[:type_strings] + pool + buf[type_strings + pool_size:]
    struct.pack_into("<I", buf, 8 + 4 + 256 + 8, key_strings + len(pool) - pool_size)
    struct.pack_into("<I", buf, 4, len(buf))
    pos = hsize
    while pos < len(buf):
        kind, chsize, csize = struct.unpack_from("<HHI", buf, pos)
        if kind in (0x0201, 0x0202):
            tid = buf[pos + 8]
            buf[pos + 8] = ANIM if tid == ATTR else ATTR if tid == ANIM else tid
        if kind == 0x0201:
            swap_type_entries(buf, pos, chsize)
        pos += csize
    return buf


def swap_type_entries(buf, chunk, hsize):
    count, entries_start = struct.unpack_from("<II", buf, chunk + 12)
    for i in range(count):
        offset = struct.unpack_from("<I", buf, chunk + hsize + 4 * i)[0]
        if offset == 0xffffffff:
            continue
        entry = chunk + entries_start + offset
        esize, flags = struct.unpack_from("<HH", buf, entry)
        if flags & 0x0001:  # complex: parent, count, then (name, Res_value) pairs
            swap_u32(buf, entry + 8)
            n = struct.unpack_from("<I", buf, entry + 12)[0]
            at = entry + esize
            for _ in range(n):
                swap_u32(buf, at)
                swap_res_value(buf, at + 4)
                at += 12
        else:
            swap_res_value(buf, entry + esize)


def swap_xml(data):
    buf = bytearray(data)
    if len(buf) < 8 or struct.unpack_from("<H", buf, 0)[0] != 0x0003:
        return data
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, hsize, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0180:
            for at in range(pos + hsize, pos + size, 4):
                swap_u32(buf, at)
        elif kind == 0x0102:
            ext = pos + hsize
            start, attr_size, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_res_value(buf, ext + start + i * attr_size + 12)
        elif kind == 0x0104:
            swap_res_value(buf, pos + hsize + 4)
        pos += size
    return bytes(buf)


def swap_apk(src, dest):
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest, "w") as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename == "resources.arsc":
                data = swap_arsc(data)
            elif item.filename.endswith(".xml"):
                data = swap_xml(data)
            zout.writestr(item, data)


def swap_symbol(value):
    return "0x%08x" % swap_id(int(value, 16)) if value.startswith("0x") else value


def swapped_table(table):
    result = {}
    for key, (kind, value) in table.items():
        if kind == "int":
            value = swap_symbol(value)
        else:
            value = re.sub(r"0x[0-9a-fA-F]{8}", lambda m: swap_symbol(m.group(0)), value)
        result[key] = (kind, value)
    return result


def write_library_r(table, gen):
    shutil.rmtree(gen, ignore_errors=True)
    packages = {}
    for name in sorted(os.listdir(AARS)):
        r_txt = os.path.join(AARS, name, "R.txt")
        manifest = os.path.join(AARS, name, "AndroidManifest.xml")
        if not os.path.exists(r_txt) or not os.path.getsize(r_txt):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        packages.setdefault(package, set()).update(read_symbols(r_txt).keys())
    for package, keys in packages.items():
        by_type = {}
        for kind, name in keys:
            if (kind, name) in table:
                by_type.setdefault(kind, []).append((name,) + table[(kind, name)])
        lines = ["package %s;" % package, "", "public final class R {", "  private R() {}"]
        for kind in sorted(by_type):
            lines.append("  public static final class %s {" % kind)
            for name, jtype, value in sorted(by_type[kind]):
                lines.append("    public static %s %s = %s;" % (jtype, name, value))
            lines.append("  }")
        lines.append("}")
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write("\n".join(lines) + "\n")


def main():
    work = os.path.join(TARGET, "aapt")
    shutil.rmtree(work, ignore_errors=True)
    library_res = prepare_library_res()
    own = [OWN_RES] if os.path.isdir(OWN_RES) else []
    aapt(own + library_res, os.path.join(work, "first.apk"), os.path.join(work, "first"),
         os.path.join(work, "first-gen"))
    existing = read_symbols(os.path.join(work, "first", "R.txt"))
    public_dir = os.path.join(work, "public")
    write_public(kept_symbols(), existing, style_names(own + library_res), os.path.join(public_dir, "values"))
    linked_apk = os.path.join(work, "linked.apk")
    aapt([public_dir] + own + library_res, linked_apk, os.path.join(work, "linked"), os.path.join(work, "gen"))
    apk = os.path.join(TARGET, "res.apk")
    swap_apk(linked_apk, apk)
    table = swapped_table(read_symbols(os.path.join(work, "linked", "R.txt")))
    write_library_r(table, os.path.join(TARGET, "generated-sources", "r"))
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                % (apk, MANIFEST, re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)))


if __name__ == "__main__":
    main()
