#!/usr/bin/env python3
"""Writes the disc folder: index, BD-J objects, the jar of the built classes and the data files.

make_disc.py CLASSES_DIR DATA_DIR OUT_DIR

CLASSES_DIR is the build's output (target/classes), DATA_DIR the files that ship on the disc as
they are (src/main/disc), OUT_DIR the disc folder to write. All numbers are big-endian.
"""
import os
import shutil
import struct
import sys
import zipfile

ORG_ID = 0x7FFF5553
TITLE_APP_ID = 0x4000   # the title-bound xlet; AccountStore finds DataIO at /7fff5553/4000
MENU_APP_ID = 0x4001    # the menu application that TitleChangeXlet starts and notifies
JAR = "00000"
DISC_ID = bytes.fromhex("5553000000000000000000000000ff01")


def bd_string(text):
    """A BDJO string: u8 length, the bytes, and a zero byte when the length is even."""
    data = text.encode("ascii")
    out = struct.pack(">B", len(data)) + data
    if len(data) % 2 == 0:
        out += b"\0"
    return out


def app_entry(control, org_id, app_id, binding, initial_class, params):
    descriptor = struct.pack(">H", 1 << 12)                    # one profile
    descriptor += struct.pack(">HBBBB", 1, 1, 0, 0, 0)         # profile 1.0.0
    descriptor += struct.pack(">BB", 1, binding << 6 | 3 << 4)  # priority, binding, visibility
    descriptor += struct.pack(">H", 0)                         # no names
    descriptor += bd_string("")                                # icon locator
    descriptor += struct.pack(">H", 0)                         # icon flags
    descriptor += bd_string(JAR)                               # base directory
    descriptor += bd_string("")                                # classpath extension
    descriptor += bd_string(initial_class)
    blob = b"".join(struct.pack(">B", len(p)) + p.encode("ascii") for p in params)
    descriptor += struct.pack(">B", len(blob)) + blob + (b"" if len(blob) % 2 else b"\0")
    return (struct.pack(">BBIHBB", control, 1 << 4, org_id, app_id, 0, 0)
            + struct.pack(">II", len(descriptor), 0) + descriptor)


def bdjo(apps):
    terminal = struct.pack(">I", 10) + b"*****" + struct.pack(">B", 1 << 4) + b"\0" * 4
    cache = struct.pack(">BB", 1, 0) + struct.pack(">B", 1) + JAR.encode() + b"*.*" + b"\0" * 3
    cache = struct.pack(">I", len(cache)) + cache
    playlists = struct.pack(">II", 4, 1 << 20)                  # access to all playlists
    table = struct.pack(">BB", len(apps), 0) + b"".join(apps)
    table = struct.pack(">I", len(table)) + table
    keys = struct.pack(">I", 0)
    files = struct.pack(">H", 1) + b"."
    sections = [terminal, cache, playlists, table, keys, files]
    offsets, pos = [], 48
    for s in sections:
        offsets.append(pos)
        pos += len(s)
    # the terminal info follows the header; the offsets name the other five and the extension (0)
    header = b"BDJO0200" + struct.pack(">6I", offsets[1], offsets[2], offsets[3], offsets[4],
                                       offsets[5], 0) + b"\0" * 16
    return header + b"".join(sections)


def index(titles):
    def obj(name, access=0):
        return struct.pack(">IH", 2 << 30 | access << 28, 3 << 14) + name.encode() + b"\0"
    body = obj(JAR) + obj(JAR) + struct.pack(">H", len(titles))
    for name in titles:
        body += obj(name)
    data = b"INDX0200" + struct.pack(">II", 78, 0) + b"\0" * 24
    data += struct.pack(">IH", 34, 0) + b"\0" * 32
    return data + struct.pack(">I", len(body)) + body


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def main(classes, data_dir, out):
    if os.path.exists(out):
        shutil.rmtree(out)
    for d in ("PLAYLIST", "CLIPINF", "STREAM", "AUXDATA", "BACKUP", "JAR"):
        os.makedirs(os.path.join(out, "BDMV", d), exist_ok=True)
    if os.path.isdir(data_dir):
        shutil.copytree(data_dir, out, dirs_exist_ok=True)

    with zipfile.ZipFile(os.path.join(out, "BDMV", "JAR", JAR + ".jar"), "w", zipfile.ZIP_DEFLATED) as jar:
        for root, _, files in os.walk(classes):
            for f in sorted(files):
                full = os.path.join(root, f)
                jar.write(full, os.path.relpath(full, classes))

    apps = [app_entry(1, ORG_ID, TITLE_APP_ID, 3, "com.lormevio.bluray.title.UniversalTitleBoundXlet",
                      ["%x" % MENU_APP_ID])]
    if os.path.exists(os.path.join(classes, "title", "IBXletUSA.class")):
        apps.append(app_entry(2, ORG_ID, MENU_APP_ID, 1, "title.IBXletUSA", []))
    write(os.path.join(out, "BDMV", "BDJO", JAR + ".bdjo"), bdjo(apps))
    write(os.path.join(out, "BDMV", "index.bdmv"), index([JAR]))
    write(os.path.join(out, "CERTIFICATE", "id.bdmv"),
          b"BDID0200" + struct.pack(">II", 40, 0) + b"\0" * 24 + struct.pack(">I", ORG_ID) + DISC_ID)


if __name__ == "__main__":
    if len(sys.argv) != 4:
        sys.exit(__doc__)
    main(*sys.argv[1:])
