#!/bin/sh
# Builds the project, writes the disc folder and plays it in libbluray through the player
# stand-in (stubs/player). The xlets' log and the player's events go to standard output.
#
# disc/run.sh [-s seconds] [-k keyfile|-] [-p profile]
#
# Environment: RUN_DIR (default target/run) holds the disc, the frames and the player's
# storage; NO_BUILD=1 skips the Maven build (the tests use it).
set -e
cd "$(dirname "$0")/.."
ROOT=$(pwd)
RUN_DIR=$(realpath -m "${RUN_DIR:-target/run}")

if [ "$NO_BUILD" != 1 ]; then
    mvn -q -DskipTests compile
fi
mkdir -p target
if [ ! -x target/bdplayer ] || [ stubs/player/bdplayer.c -nt target/bdplayer ]; then
    gcc -O2 -o target/bdplayer stubs/player/bdplayer.c $(pkg-config --cflags --libs libbluray) -lz -lpthread
fi

python3 disc/make_disc.py target/classes src/main/disc "$RUN_DIR/disc"
mkdir -p "$RUN_DIR/frames" "$RUN_DIR/persistent" "$RUN_DIR/cache" "$RUN_DIR/tmp"

export JAVA_HOME="${BDJ_JAVA_HOME:-/usr/lib/jvm/java-17-openjdk-amd64}"
export LIBBLURAY_CP=/usr/share/java/libbluray-j2se-1.3.4.jar
export LIBBLURAY_PERSISTENT_ROOT="$RUN_DIR/persistent/"
export LIBBLURAY_CACHE_ROOT="$RUN_DIR/cache/"
export JAVA_TOOL_OPTIONS="-Djava.io.tmpdir=$RUN_DIR/tmp -Xlog:jni+resolve=off $BDJ_JAVA_OPTIONS"
exec target/bdplayer -o "$RUN_DIR/frames" "$@" "$RUN_DIR/disc"
