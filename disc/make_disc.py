#!/usr/bin/env python3
"""Writes the disc folder: index, BD-J objects, the jar of the built classes and the data files.

make_disc.py CLASSES_DIR DATA_DIR OUT_DIR [BOOTLOADER_DIR]

CLASSES_DIR is the build's output (target/classes), DATA_DIR the files that ship on the disc as
they are (src/main/disc), OUT_DIR the disc folder to write. BOOTLOADER_DIR holds the classes of
the bootloader stand-in (stubs/bootloader): they go into their own jar, BDMV/JAR/00002.jar,
signalled as the application "BootloaderXlet" (present, not autostarted) with the state it
reports (BOOTLOADER_STATE in the environment, default 5) as its argument. All numbers are
big-endian.

Every playlist of the title table (unnamed.TitleTable.TITLES, read from CLASSES_DIR through
disc/TitleTableDump.java) gets blank placeholder content that libbluray plays for real:
BDMV/PLAYLIST/NNNNN.mpls (its duration, one video stream, its audio and PG streams with their
languages, an entry mark per chapter mark), BDMV/CLIPINF/NNNNN.clpi (with the EP map) and
BDMV/STREAM/NNNNN.m2ts of null packets: 6144-byte aligned units, one every half second plus one
at each mark and one at the end, so that marks and the end come on time. A playlist shorter
than a second (the slides 322 and 323, two frames each) is a still: its play item holds its last
frame until the disc plays something else (infinite still). The stream files
are kept in a cache (DISC_CACHE, default CLASSES_DIR/../disc-cache) and hard-linked (or, across
file systems, symlinked) into the disc. Times on the disc are 45 kHz ticks.

The art the code loads gets blank placeholders (ART, write_art): transparent PNGs as big as the
frames the code cuts from them, and BDMV/AUXDATA/sound.bdmv with silent sound effects; files
DATA_DIR already holds are kept.
"""
import glob
import hashlib
import os
import shutil
import struct
import subprocess
import sys
import zipfile
import zlib

ORG_ID = 0x7FFF5553
TITLE_APP_ID = 0x4000   # the title-bound xlet; AccountStore finds DataIO at /7fff5553/4000
MENU_APP_ID = 0x4001    # the menu application that TitleChangeXlet starts and notifies
BOOTLOADER_APP_ID = 0x4002  # the bootloader stand-in, started by name by the menu application
JAR = "00000"
BOOTLOADER_JAR = "00002"
TITLES = 73
DISC_ID = bytes.fromhex("5553000000000000000000000000ff01")


def bd_string(text):
    """A BDJO string: u8 length, the bytes, and a zero byte when the length is even."""
    data = text.encode("ascii")
    out = struct.pack(">B", len(data)) + data
    if len(data) % 2 == 0:
        out += b"\0"
    return out


def app_names(name):
    """The application's name in English: u16 length, then language code, u8 length and the name
    (libbluray's AppAttributes.getName answers it; the apps database is searched by name)."""
    data = b"eng" + struct.pack(">B", len(name)) + name.encode("ascii")
    return struct.pack(">H", len(data)) + data + (b"\0" if len(data) % 2 else b"")


def app_entry(control, org_id, app_id, binding, name, initial_class, params, jar=JAR):
    descriptor = struct.pack(">H", 1 << 12)                    # one profile
    descriptor += struct.pack(">HBBBB", 1, 1, 0, 0, 0)         # profile 1.0.0
    descriptor += struct.pack(">BB", 1, binding << 6 | 3 << 4)  # priority, binding, visibility
    descriptor += app_names(name)
    descriptor += bd_string("")                                # icon locator
    descriptor += struct.pack(">H", 0)                         # icon flags
    descriptor += bd_string(jar)                               # base directory
    descriptor += bd_string("")                                # classpath extension
    descriptor += bd_string(initial_class)
    blob = b"".join(struct.pack(">B", len(p)) + p.encode("ascii") for p in params)
    descriptor += struct.pack(">B", len(blob)) + blob + (b"" if len(blob) % 2 else b"\0")
    return (struct.pack(">BBIHBB", control, 1 << 4, org_id, app_id, 0, 0)
            + struct.pack(">II", len(descriptor), 0) + descriptor)


def bdjo(apps, jars):
    terminal = struct.pack(">I", 10) + b"*****" + struct.pack(">B", 1 << 4) + b"\0" * 4
    cache = struct.pack(">BB", len(jars), 0)
    for jar in jars:
        cache += struct.pack(">B", 1) + jar.encode() + b"*.*" + b"\0" * 3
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


# BD-J titles are interactive (playback type 3) but the feature title, where the controller
# plays the feature and the extras (its primary and secondary mode, title 1): a BD-J movie title
# (type 2), whose chapter the player tracks (PSR 5) and whose marks it reports at seek points
MOVIE_TITLES = (1,)


def index(titles):
    def obj(name, access=0, playback=3):
        return struct.pack(">IH", 2 << 30 | access << 28, playback << 14) + name.encode() + b"\0"
    body = obj(JAR) + obj(JAR) + struct.pack(">H", len(titles))
    for number, name in enumerate(titles, 1):
        body += obj(name, playback=2 if number in MOVIE_TITLES else 3)
    data = b"INDX0200" + struct.pack(">II", 78, 0) + b"\0" * 24
    data += struct.pack(">IH", 34, 0) + b"\0" * 32
    return data + struct.pack(">I", len(body)) + body


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


# ---------------------------------------------------------------- placeholder playlists

HERE = os.path.dirname(os.path.abspath(__file__))
BDJ_JAR = "/usr/share/java/libbluray-j2se-1.3.4.jar"
TICKS = 45000                  # clip and playlist times: 45 kHz
UNIT = 6144                    # an aligned unit: 32 source packets of 192 bytes
UNITS_PER_SECOND = 2
UNIT_TICKS = TICKS // UNITS_PER_SECOND
PACKETS_PER_UNIT = UNIT // 192
ATS_PER_PACKET = 27000000 // (UNITS_PER_SECOND * PACKETS_PER_UNIT)   # 27 MHz arrival clock
NULL_PACKET = b"\x47\x1f\xff\x10" + b"\xff" * 184
VIDEO_PID, AUDIO_PID, PG_PID, PCR_PID, PMT_PID = 0x1011, 0x1100, 0x1200, 0x1001, 0x0100

# org.bluray.ti.CodingType constant -> stream_coding_type
CODING_TYPES = {
    "MPEG2_VIDEO": 0x02, "MPEG4_AVC_VIDEO": 0x1B, "SMPTE_VC1_VIDEO": 0xEA,
    "LPCM_AUDIO": 0x80, "DOLBY_AC3_AUDIO": 0x81, "DTS_AUDIO": 0x82, "DOLBY_LOSSLESS_AUDIO": 0x83,
    "DOLBY_DIGITAL_PLUS_AUDIO": 0x84, "DTS_HD_AUDIO_EXCEPT_XLL": 0x85, "DTS_HD_AUDIO_XLL": 0x86,
    "DTS_HD_AUDIO": 0x86, "DTS_HD_AUDIO_LBR": 0xA2,
}
# the files of the classes the dump loads: when none changed, the cached dump is used
# notes on the table (marks left out...) are printed when it is read anew, not on every run
NOTES = {"show": bool(os.environ.get("MAKE_DISC_VERBOSE"))}
TABLE_CLASSES = ("TitleTable", "PlayItem", "CodedStream", "ClipReference", "TrackInfo", "Language",
                 "LanguageCodes", "AudioStreamType", "CaptionMode", "ClipType")


def java_binary():
    for home in [os.environ.get("BDJ_JAVA_HOME")] + sorted(glob.glob("/usr/lib/jvm/java-17-openjdk-*")):
        if home and os.path.exists(os.path.join(home, "bin", "java")):
            return os.path.join(home, "bin", "java")
    return "java"


def read_table(classes, cache):
    """The title table as a list of playlists (dicts), read by disc/TitleTableDump.java."""
    source = os.path.join(HERE, "TitleTableDump.java")
    digest = hashlib.sha1()
    for path in [source] + [os.path.join(classes, "unnamed", c + ".class") for c in TABLE_CLASSES]:
        if os.path.exists(path):
            with open(path, "rb") as f:
                digest.update(path.encode() + b"\0" + f.read())
    cached = os.path.join(cache, "table-%s.txt" % digest.hexdigest()[:16])
    if os.path.exists(cached):
        with open(cached) as f:
            text = f.read()
    else:
        cp = os.path.abspath(classes) + os.pathsep + BDJ_JAR
        run = subprocess.run([java_binary(), "-cp", cp, source], stdout=subprocess.PIPE,
                             stderr=subprocess.PIPE, universal_newlines=True)
        if run.returncode != 0:
            sys.exit("make_disc.py: the title table dump failed:\n" + run.stderr)
        text = run.stdout
        NOTES["show"] = True
        tmp = "%s.%d" % (cached, os.getpid())
        with open(tmp, "w") as f:
            f.write(text)
        os.replace(tmp, cached)
    return parse_table(text)


def parse_table(text):
    playlists, current = [], None
    for line in text.splitlines():
        f = line.split("\t")
        if f[0] == "playlist":
            current = {"id": int(f[1]), "kind": int(f[2], 16), "index": int(f[3]), "clip_type": f[4],
                       "duration_ns": int(f[5]), "lang": f[6], "parent": f[8],
                       "audio": [], "pg": [], "marks_ns": []}
            playlists.append(current)
        elif f[0] == "audio":
            current["audio"].append({"id": int(f[1]), "lang": f[2], "coding": f[3]})
        elif f[0] == "pg":
            current["pg"].append({"id": int(f[1]), "lang": f[2]})
        elif f[0] == "mark":
            current["marks_ns"].append(int(f[1]))
        elif f[0] == "warning":
            note("title table: " + f[1])
    return playlists


def note(text):
    if NOTES["show"]:
        print("make_disc.py: " + text, file=sys.stderr)


def ticks(ns):
    """Nanoseconds to 45 kHz ticks, rounded to the nearest."""
    return (ns * TICKS + 500000000) // 1000000000


def unit_times(duration, marks):
    """The start time (PTS, 45 kHz) of each aligned unit of a clip: every half second before the
    out time, plus one at each mark and one at the out time itself, so that a mark's event and
    the end of the clip come at their own times, not at the half second before. EP-map times keep
    bits 8 and up only: times equal in those are one unit."""
    times = {}
    for t in list(range(0, duration, UNIT_TICKS)) + list(marks) + [duration]:
        times.setdefault(t >> 8, t)
    return sorted(times.values())


def lang_bytes(code):
    return (code.encode("ascii") + b"und")[:3]


def stream_file(cache, units):
    """The cached stream of UNITS units of null packets (written once)."""
    path = os.path.join(cache, "null-%d.m2ts" % units)
    if os.path.exists(path) and os.path.getsize(path) == units * UNIT:
        return path
    tmp = "%s.%d" % (path, os.getpid())
    step = ATS_PER_PACKET
    with open(tmp, "wb") as f:
        packet = 0
        for _ in range(units):
            f.write(b"".join(struct.pack(">I", ((packet + i) * step) & 0x3FFFFFFF) + NULL_PACKET
                             for i in range(PACKETS_PER_UNIT)))
            packet += PACKETS_PER_UNIT
    os.replace(tmp, path)
    return path


def place(src, dest):
    """Puts the cached file at dest: a hard link, else a symlink, else a copy."""
    try:
        os.link(src, dest)
    except OSError:
        try:
            os.symlink(os.path.abspath(src), dest)
        except OSError:
            shutil.copyfile(src, dest)


def coding_type(name):
    if name not in CODING_TYPES:
        print("make_disc.py: unknown audio coding type %s, written as AC-3" % name, file=sys.stderr)
    return CODING_TYPES.get(name, 0x81)


def stream_entry(pid):
    return struct.pack(">BBH", 9, 1, pid) + b"\0" * 6


STILL_INFINITE = 2
STILL_BELOW_NS = 1000000000    # playlists shorter than this are stills


def mpls(pl, marks):
    """A movie playlist of one PlayItem on clip NNNNN, in time 0, out time the duration."""
    name = "%05d" % pl["id"]
    duration = ticks(pl["duration_ns"])
    still = STILL_INFINITE if pl["duration_ns"] < STILL_BELOW_NS else 0
    stn = struct.pack(">HBBBBBBB", 0, 1, len(pl["audio"]), len(pl["pg"]), 0, 0, 0, 0) + b"\0" * 5
    stn += stream_entry(VIDEO_PID) + struct.pack(">BBB", 5, 0x1B, 6 << 4 | 1) + b"\0" * 3
    for i, a in enumerate(pl["audio"]):
        stn += stream_entry(AUDIO_PID + i) + struct.pack(">BBB", 5, coding_type(a["coding"]), 3 << 4 | 1)
        stn += lang_bytes(a["lang"])
    for i, p in enumerate(pl["pg"]):
        stn += stream_entry(PG_PID + i) + struct.pack(">BB", 5, 0x90) + lang_bytes(p["lang"]) + b"\0"
    stn = struct.pack(">H", len(stn)) + stn
    uo = b"\0" * 8
    item = (name.encode() + b"M2TS" + struct.pack(">HBII", 1, 0, 0, duration) + uo
            + struct.pack(">BBH", 0, still, 0) + stn)
    item = struct.pack(">H", len(item)) + item
    playlist = struct.pack(">HHH", 0, 1, 0) + item
    playlist = struct.pack(">I", len(playlist)) + playlist
    mark_body = struct.pack(">H", len(marks))
    for t in marks:
        mark_body += struct.pack(">BBHIHI", 0, 1, 0, t, 0xFFFF, 0)
    mark_section = struct.pack(">I", len(mark_body)) + mark_body
    app_info = struct.pack(">BBH", 0, 1, 0) + uo + struct.pack(">H", 0)
    app_info = struct.pack(">I", len(app_info)) + app_info
    list_start = 40 + len(app_info)
    mark_start = list_start + len(playlist)
    header = b"MPLS0200" + struct.pack(">III", list_start, mark_start, 0) + b"\0" * 20
    return header + app_info + playlist + mark_section


def clpi(pl, times):
    """Clip info for units starting at TIMES (45 kHz PTS): unit k is packets 32 k to 32 k + 31."""
    duration = ticks(pl["duration_ns"])
    units = len(times)
    packets = units * PACKETS_PER_UNIT
    clip_info = struct.pack(">HBBIII", 0, 1, 1, 0, UNIT * UNITS_PER_SECOND, packets) + b"\0" * 128
    ts_type = b"\x80HDMV" + b"\0" * 25
    clip_info += struct.pack(">H", len(ts_type)) + ts_type
    clip_info = struct.pack(">I", len(clip_info)) + clip_info

    seq = struct.pack(">BBIBBHIII", 0, 1, 0, 1, 0, PCR_PID, 0, 0, duration)
    seq = struct.pack(">I", len(seq)) + seq

    def attr(body):
        return struct.pack(">B", 21) + body + b"\0" * (21 - len(body))
    streams = [struct.pack(">H", VIDEO_PID) + attr(struct.pack(">BBB", 0x1B, 6 << 4 | 1, 3 << 4))]
    for i, a in enumerate(pl["audio"]):
        streams.append(struct.pack(">H", AUDIO_PID + i) + attr(
            struct.pack(">BB", coding_type(a["coding"]), 3 << 4 | 1) + lang_bytes(a["lang"])))
    for i, p in enumerate(pl["pg"]):
        streams.append(struct.pack(">H", PG_PID + i) + attr(struct.pack(">B", 0x90) + lang_bytes(p["lang"])))
    prog = struct.pack(">BBIHBB", 0, 1, 0, PMT_PID, len(streams), 0) + b"".join(streams)
    prog = struct.pack(">I", len(prog)) + prog

    # EP map of the video PID: a fine entry per unit, a coarse entry wherever the upper bits of
    # the PTS (above bit 18) or of the packet number (above bit 16) change
    coarse, fine = [], []
    for k, pts in enumerate(times):
        spn = k * PACKETS_PER_UNIT
        if not coarse or (pts >> 19) != (prev_pts >> 19) or (spn >> 17) != (prev_spn >> 17):
            coarse.append(struct.pack(">II", len(fine) << 14 | (pts >> 18) & 0x3FFF, spn))
        fine.append(struct.pack(">I", 1 << 28 | ((pts >> 8) & 0x7FF) << 17 | spn & 0x1FFFF))
        prev_pts, prev_spn = pts, spn
    ep_stream = struct.pack(">I", 4 + 8 * len(coarse)) + b"".join(coarse) + b"".join(fine)
    ep_map = struct.pack(">BB", 0, 1) + struct.pack(">HHHHI", VIDEO_PID, 1 << 2 | len(coarse) >> 14,
                                                     (len(coarse) & 0x3FFF) << 2 | len(fine) >> 16,
                                                     len(fine) & 0xFFFF, 14) + ep_stream
    cpi = struct.pack(">H", 1) + ep_map
    cpi = struct.pack(">I", len(cpi)) + cpi
    clip_mark = struct.pack(">I", 0)

    pos = 40 + len(clip_info)
    offsets = []
    for section in (seq, prog, cpi, clip_mark):
        offsets.append(pos)
        pos += len(section)
    header = b"HDMV0200" + struct.pack(">5I", *offsets, 0)
    header += b"\0" * (40 - len(header))
    return header + clip_info + seq + prog + cpi + clip_mark


def chapter_marks(pl):
    """The marks in 45 kHz ticks, in time order, without those outside the playlist."""
    duration = ticks(pl["duration_ns"])
    marks = []
    for ns in pl["marks_ns"]:
        t = ticks(ns)
        if t < 0 or t > duration:
            note("playlist %d: mark %d ns is outside 0..%d ns, left out" % (pl["id"], ns, pl["duration_ns"]))
        elif t not in marks:
            marks.append(t)
    if marks != sorted(marks):
        note("playlist %d: marks out of order, written in time order" % pl["id"])
    return sorted(marks)


def write_playlists(out, playlists, cache):
    os.makedirs(cache, exist_ok=True)
    for pl in playlists:
        name = "%05d" % pl["id"]
        marks = chapter_marks(pl)
        times = unit_times(ticks(pl["duration_ns"]), marks)
        write(os.path.join(out, "BDMV", "PLAYLIST", name + ".mpls"), mpls(pl, marks))
        write(os.path.join(out, "BDMV", "CLIPINF", name + ".clpi"), clpi(pl, times))
        place(stream_file(cache, len(times)), os.path.join(out, "BDMV", "STREAM", name + ".m2ts"))


def placeholders(classes, out):
    if not os.path.exists(os.path.join(classes, "unnamed", "TitleTable.class")):
        print("make_disc.py: no unnamed/TitleTable.class in %s: no playlists" % classes, file=sys.stderr)
        return
    cache = os.environ.get("DISC_CACHE") or os.path.join(os.path.dirname(os.path.abspath(classes)),
                                                         "disc-cache")
    os.makedirs(cache, exist_ok=True)
    write_playlists(out, read_table(classes, cache), cache)


# ---------------------------------------------------------------- placeholder art

# Every image and sound the code loads, as a blank placeholder: a fully transparent PNG at least
# as big as the frames the code cuts from it (the largest x + width and y + height of its
# ImageFrame rectangles), and silent sound effects. A file that DATA_DIR already put on the disc
# is kept. The "_bt2020_HDR_clip1000" names are the HDR forms the code loads in standalone mode.
HDR = "_bt2020_HDR_clip1000"
ART = [
    # BDMV/JAR/00001: menu composites (ImageAtlas), resume screen (ResumeResources), in-movie
    # control (UControlGraphics), warnings pop-up (UControlImages), loading spinner (loading.xml,
    # preview*.xml: four 64x64 cells)
    ("BDMV/JAR/00001/IB_Composite1.png", 1920, 1078),
    ("BDMV/JAR/00001/IB_Composite2.png", 1920, 1079),
    ("BDMV/JAR/00001/IB_Composite3.png", 1918, 229),
    ("BDMV/JAR/00001/ResumeDiscComposite1.png", 1899, 171),
    ("BDMV/JAR/00001/ResumeDiscComposite1" + HDR + ".png", 1899, 171),
    ("BDMV/JAR/00001/ResumeDiscNewerComposite1.png", 1899, 171),
    ("BDMV/JAR/00001/ResumeDiscNewerComposite1" + HDR + ".png", 1899, 171),
    ("BDMV/JAR/00001/UControlComposite1.png", 199, 195),
    ("BDMV/JAR/00001/UControlComposite1" + HDR + ".png", 199, 195),
    ("BDMV/JAR/00001/FourKWarningsComposite1.png", 1492, 166),
    ("BDMV/JAR/00001/FourKWarningsComposite1" + HDR + ".png", 1492, 166),
    ("BDMV/JAR/00001/loading.png", 256, 64),
    # BDMV/JAR/89011 (the ticker reads 89001 first and falls back here when 89001 is absent):
    # top-bar ticker (TickerGraphics, TickerLayer font strip), pop-in ticker (TickerGlyphs,
    # TickerFontLoader body and header font strips)
    ("BDMV/JAR/89011/TickerImageComposite1.png", 950, 950),
    ("BDMV/JAR/89011/TickerImageComposite1" + HDR + ".png", 950, 950),
    ("BDMV/JAR/89011/UniTicker_FuturaHvy_27pt.png", 1555, 36),
    ("BDMV/JAR/89011/UniTicker_FuturaHvy_27pt" + HDR + ".png", 1555, 36),
    ("BDMV/JAR/89011/TickerPopInComposite1.png", 588, 933),
    ("BDMV/JAR/89011/TickerPopInComposite1" + HDR + ".png", 588, 933),
    ("BDMV/JAR/89011/TIcker_Body.png", 1208, 43),
    ("BDMV/JAR/89011/TIcker_Body" + HDR + ".png", 1208, 43),
    ("BDMV/JAR/89011/TIcker_HeaderV2.png", 1258, 44),
    ("BDMV/JAR/89011/TIcker_HeaderV2" + HDR + ".png", 1258, 44),
    # BDMV/JAR/10000: feature matte and fill tile (featureMatte.properties, MenuImageAssets)
    ("BDMV/JAR/10000/_globals_inFeature_bg.png", 1920, 1080),
    ("BDMV/JAR/10000/_fillColor.png", 1920, 1080),
    # BDMV/JAR/89000: pre-roll loading animation (loadingAnimation.xml)
    ("BDMV/JAR/89000/loadingAnimation.png", 256, 64),
]
# bd://SOUND:NN ids the code plays (SoundLoader 00, SoundEffects 06 and 07): sound.bdmv holds
# ids 0 to 7, each SOUND_MS of silence
SOUND_COUNT = 8
SOUND_MS = 100


def png(width, height):
    """A blank placeholder: an RGBA PNG (8 bits a channel, no interlace) of one translucent grey,
    so the layout drawn from the art shows on the graphics plane."""
    def chunk(kind, body):
        return (struct.pack(">I", len(body)) + kind + body
                + struct.pack(">I", zlib.crc32(kind + body) & 0xFFFFFFFF))
    rows = (b"\0" + b"\x80\x80\x80\x30" * width) * height  # filter byte 0, then the pixels
    return (b"\x89PNG\r\n\x1a\n"
            + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows, 9))
            + chunk(b"IEND", b""))


def sound_bdmv(count, ms):
    """BDMV/AUXDATA/sound.bdmv: "BCLK0200", the start of the sample data, no extension, then at
    byte 40 the index (length, reserved byte, number of sounds, 10 bytes a sound: mono, 48 kHz,
    16 bits, offset from the data start, length in bytes) and the big-endian 16-bit samples."""
    size = 48000 * ms // 1000 * 2
    index = struct.pack(">BB", 0, count)
    for i in range(count):
        index += struct.pack(">BBII", 1 << 4 | 1, 1 << 6, i * size, size)
    data_start = 44 + len(index)
    header = b"BCLK0200" + struct.pack(">II", data_start, 0) + b"\0" * 24
    return header + struct.pack(">I", len(index)) + index + b"\0" * (size * count)


def write_art(out):
    made = {}
    for path, width, height in ART:
        dest = os.path.join(out, *path.split("/"))
        if os.path.exists(dest):
            continue
        if (width, height) not in made:
            made[width, height] = png(width, height)
        write(dest, made[width, height])
    dest = os.path.join(out, "BDMV", "AUXDATA", "sound.bdmv")
    if not os.path.exists(dest):
        write(dest, sound_bdmv(SOUND_COUNT, SOUND_MS))


def write_jar(path, classes):
    with zipfile.ZipFile(path, "w", zipfile.ZIP_DEFLATED) as jar:
        for root, _, files in os.walk(classes):
            for f in sorted(files):
                full = os.path.join(root, f)
                jar.write(full, os.path.relpath(full, classes))


def main(classes, data_dir, out, bootloader=None):
    if os.path.exists(out):
        shutil.rmtree(out)
    for d in ("PLAYLIST", "CLIPINF", "STREAM", "AUXDATA", "BACKUP", "JAR"):
        os.makedirs(os.path.join(out, "BDMV", d), exist_ok=True)
    if os.path.isdir(data_dir):
        shutil.copytree(data_dir, out, dirs_exist_ok=True)

    write_jar(os.path.join(out, "BDMV", "JAR", JAR + ".jar"), classes)

    apps = [app_entry(1, ORG_ID, TITLE_APP_ID, 3, "UniversalTitleBoundXlet",
                      "com.lormevio.bluray.title.UniversalTitleBoundXlet", ["%x" % MENU_APP_ID])]
    if os.path.exists(os.path.join(classes, "title", "IBXletUSA.class")):
        apps.append(app_entry(2, ORG_ID, MENU_APP_ID, 1, "IBXletUSA", "title.IBXletUSA", []))
    jars = [JAR]
    if bootloader:
        write_jar(os.path.join(out, "BDMV", "JAR", BOOTLOADER_JAR + ".jar"), bootloader)
        apps.append(app_entry(2, ORG_ID, BOOTLOADER_APP_ID, 3, "BootloaderXlet", "bootloader.BootloaderXlet",
                              [os.environ.get("BOOTLOADER_STATE") or "5"], BOOTLOADER_JAR))
        jars.append(BOOTLOADER_JAR)
    write(os.path.join(out, "BDMV", "BDJO", JAR + ".bdjo"), bdjo(apps, jars))
    # titles 1..73: the code selects 1, 4, 8, 9, 10, 11 and 73 (PSR 4); all run the same BD-J object
    write(os.path.join(out, "BDMV", "index.bdmv"), index([JAR] * TITLES))
    write(os.path.join(out, "CERTIFICATE", "id.bdmv"),
          b"BDID0200" + struct.pack(">II", 40, 0) + b"\0" * 24 + struct.pack(">I", ORG_ID) + DISC_ID)
    placeholders(classes, out)
    write_art(out)


if __name__ == "__main__":
    if len(sys.argv) not in (4, 5):
        sys.exit(__doc__)
    main(*sys.argv[1:])
