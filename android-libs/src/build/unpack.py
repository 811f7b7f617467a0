#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aars: their classes (and libs/*.jar) into
target/classes (test-only ones into target/test-classes), their res/, AndroidManifest.xml and R.txt into target/aar/<name>/ for the app's
resource build. Support-library-era AARs are jetified first. ARouter's LogisticsCenter gets the
route tables registered, as ARouter's register plugin does. Usage: unpack.py TOOLS_CLASSPATH"""
import os
import shutil
import subprocess
import sys
import zipfile

HERE = os.path.dirname(os.path.abspath(__file__))
TARGET = os.path.join(HERE, "..", "..", "target")
JETIFY = ("arouter-api-",)
TEST_ONLY = ("monitor-",)
ROUTES = os.path.join(HERE, "..", "..", "..", "src", "main", "java", "com", "alibaba", "android", "arouter", "routes")
# Tables still waiting in pending/ are registered too: a table whose class is not built is skipped
# by LogisticsCenter.register (it logs the missing class), so moving one back needs no rebuild here.
PENDING_ROUTES = os.path.join(HERE, "..", "..", "..", "pending", "src", "main", "java", "com", "alibaba", "android", "arouter", "routes")
# and the stand-ins' tables (stubs/: the payment module's pages)
STUB_ROUTES = os.path.join(HERE, "..", "..", "..", "stubs", "src", "main", "java", "com", "alibaba", "android", "arouter", "routes")
TABLE_KINDS = ("ARouter$$Root$$", "ARouter$$Providers$$", "ARouter$$Interceptors$$")


def unzip_jar(data_path, out):
    with zipfile.ZipFile(data_path) as jar:
        for item in jar.infolist():
            name = item.filename
            if item.is_dir() or name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                continue
            dest = os.path.join(out, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(jar.read(item))


def main():
    aars = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    unpacked = os.path.join(TARGET, "aar")
    shutil.rmtree(unpacked, ignore_errors=True)
    for file in sorted(os.listdir(aars)):
        if not file.endswith(".aar"):
            continue
        aar = os.path.join(aars, file)
        if file.startswith(JETIFY):
            jetified = os.path.join(TARGET, "jetified", file)
            os.makedirs(os.path.dirname(jetified), exist_ok=True)
            subprocess.run(["java", "-cp", sys.argv[1], os.path.join(HERE, "Jetify.java"), aar, jetified], check=True)
            aar = jetified
        name = file[:-len(".aar")]
        into = os.path.join(TARGET, "test-classes") if file.startswith(TEST_ONLY) else classes
        out = os.path.join(unpacked, name)
        with zipfile.ZipFile(aar) as z:
            for item in z.infolist():
                n = item.filename
                if item.is_dir():
                    continue
                if n == "classes.jar" or n.startswith("libs/") and n.endswith(".jar"):
                    tmp = os.path.join(out, "jars", os.path.basename(n))
                    os.makedirs(os.path.dirname(tmp), exist_ok=True)
                    with open(tmp, "wb") as f:
                        f.write(z.read(item))
                    unzip_jar(tmp, into)
                elif into == classes and n.startswith("res/") or n in ("AndroidManifest.xml", "R.txt"):
                    dest = os.path.join(out, n)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    with open(dest, "wb") as f:
                        f.write(z.read(item))


def register_routes(classes):
    """Route tables: ARouter's own (in the AAR) and the app's (src/main/java, pending/) and the stand-ins' (stubs/), by class name."""
    names = []
    for folder in (os.path.join(classes, "com", "alibaba", "android", "arouter", "routes"), ROUTES, PENDING_ROUTES, STUB_ROUTES):
        if os.path.isdir(folder):
            names += [f.rsplit(".", 1)[0] for f in sorted(os.listdir(folder)) if f.startswith(TABLE_KINDS)]
    tables = ["com.alibaba.android.arouter.routes." + n for n in sorted(set(names))]
    center = os.path.join(classes, "com", "alibaba", "android", "arouter", "core", "LogisticsCenter.class")
    subprocess.run(["java", "-cp", sys.argv[1], os.path.join(HERE, "RegisterRoutes.java"), center] + tables, check=True)


if __name__ == "__main__":
    main()
    register_routes(os.path.join(TARGET, "classes"))
