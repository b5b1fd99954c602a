#!/bin/sh
# Builds the project, writes the disc folder and plays it in libbluray through the player
# stand-in (stubs/player). The xlets' log and the player's events go to standard output.
#
# disc/run.sh [-s seconds] [-k keyfile|-] [-p profile]
#
# Environment: RUN_DIR (default target/run) holds the disc, the frames and the player's
# storage; NO_BUILD=1 skips the Maven build (the tests use it). BDLIVE=off leaves the BD-Live
# stand-in (stubs/bdlive) down: the player is offline. By default it runs on a free localhost
# port for the run, and the player's HTTP proxy (http.proxyHost/http.proxyPort) points at it.
# SIDECAR=FILE (or SIDECAR=on, no script) starts the second-screen device stand-in
# (stubs/sidecar) with that script for the run, once it holds the device's fixed port.
# BOOTLOADER_STATE (default 5) is the state the bootloader stand-in (stubs/bootloader) reports.
# LOGIN=UUID stores a login for that account before the player starts, as another application
# of the disc leaves it for AccountStore (the BD-Live stand-in knows the account
# 5553A11C-0000-4000-8000-000000000001).
# BDJ_JAVA_HOME names the JDK the player runs (default: Debian's JDK 17, whatever the processor).
set -e
if [ -n "$SIDECAR" ] && [ "$SIDECAR" != on ]; then SIDECAR=$(realpath "$SIDECAR"); fi
cd "$(dirname "$0")/.."
ROOT=$(pwd)
RUN_DIR=$(realpath -m "${RUN_DIR:-target/run}")
JDK=${BDJ_JAVA_HOME:-$(ls -d /usr/lib/jvm/java-17-openjdk-* 2>/dev/null | head -n 1)}
BDJ_JAR=/usr/share/java/libbluray-j2se-1.3.4.jar

if [ "$NO_BUILD" != 1 ]; then
    mvn -q -DskipTests compile
fi
mkdir -p target
if [ ! -x target/bdplayer ] || [ stubs/player/bdplayer.c -nt target/bdplayer ]; then
    gcc -O2 -o target/bdplayer stubs/player/bdplayer.c $(pkg-config --cflags --libs libbluray) -lz -lpthread
fi

# The player's network stack for http URLs (stubs/net), on the JVM's boot class path.
if [ ! -f target/playernet/playernet/http/Handler.class ] || [ -n "$(find stubs/net -newer target/playernet/playernet/http/Handler.class -name '*.java')" ]; then
    mkdir -p target/playernet
    "$JDK/bin/javac" --release 8 -nowarn -d target/playernet stubs/net/playernet/http/*.java
fi
# The bootloader stand-in (stubs/bootloader), with the remote interface it calls, for its own jar.
if [ ! -f target/bootloader/bootloader/BootloaderXlet.class ] || [ stubs/bootloader/bootloader/BootloaderXlet.java -nt target/bootloader/bootloader/BootloaderXlet.class ]; then
    mkdir -p target/bootloader
    "$JDK/bin/javac" --release 8 -nowarn -cp "$BDJ_JAR" -sourcepath src/main/java -d target/bootloader stubs/bootloader/bootloader/*.java
fi

python3 disc/make_disc.py target/classes src/main/disc "$RUN_DIR/disc" target/bootloader
# DISC_OVERLAY: a folder of data files copied over the disc's own, e.g. switches the shipped
# disc keeps off.
if [ -n "$DISC_OVERLAY" ]; then cp -r "$DISC_OVERLAY"/. "$RUN_DIR/disc/"; fi
mkdir -p "$RUN_DIR/frames" "$RUN_DIR/persistent" "$RUN_DIR/cache" "$RUN_DIR/tmp"
# The login record: the title-bound application's "login" file (read through its DataIO):
# version 3, then the e-mail address, the profile and the user id, each an int length and UTF-8.
if [ -n "$LOGIN" ]; then
    mkdir -p "$RUN_DIR/persistent/7fff5553/4000"
    python3 -c 'import struct, sys
def text(t): return struct.pack(">i", len(t.encode())) + t.encode()
sys.stdout.buffer.write(struct.pack(">i", 3) + text("viewer@studio.example") + text("") + text(sys.argv[1]))' \
        "$LOGIN" > "$RUN_DIR/persistent/7fff5553/4000/login"
fi

export JAVA_HOME="$JDK"
export LIBBLURAY_CP="$BDJ_JAR"
export LIBBLURAY_PERSISTENT_ROOT="$RUN_DIR/persistent/"
export LIBBLURAY_CACHE_ROOT="$RUN_DIR/cache/"
NET_OPTIONS="-Xbootclasspath/a:$ROOT/target/playernet -Djava.protocol.handler.pkgs=playernet"
if [ -n "$SIDECAR" ]; then
    rm -f "$RUN_DIR/sidecar.ready"
    python3 -u stubs/sidecar/device.py --owner $$ --ready-file "$RUN_DIR/sidecar.ready" \
        $([ "$SIDECAR" != on ] && echo --script "$SIDECAR") &
    SIDECAR_PID=$!
    trap 'kill $SIDECAR_PID 2>/dev/null' EXIT
    trap 'exit 130' INT TERM
    while [ ! -s "$RUN_DIR/sidecar.ready" ] && kill -0 $SIDECAR_PID 2>/dev/null; do sleep 0.2; done
fi
if [ "$BDLIVE" != off ]; then
    rm -f "$RUN_DIR/bdlive.port"
    python3 -u stubs/bdlive/server.py --port-file "$RUN_DIR/bdlive.port" &
    BDLIVE_PID=$!
    trap 'kill $BDLIVE_PID $SIDECAR_PID 2>/dev/null' EXIT
    trap 'exit 130' INT TERM
    i=0
    while [ ! -s "$RUN_DIR/bdlive.port" ] && [ $i -lt 100 ]; do sleep 0.1; i=$((i + 1)); done
    NET_OPTIONS="$NET_OPTIONS -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$(cat "$RUN_DIR/bdlive.port")"
fi
export JAVA_TOOL_OPTIONS="-Djava.io.tmpdir=$RUN_DIR/tmp -Xlog:jni+resolve=off $NET_OPTIONS $BDJ_JAVA_OPTIONS"
target/bdplayer -o "$RUN_DIR/frames" "$@" "$RUN_DIR/disc"
