#!/usr/bin/env bash
# Developer check (not used by the build): javac the named files against the class path and the
# source path into OUTDIR, without Maven. Usage: build/check.sh OUTDIR FILE.java...
cd "$(dirname "$0")/.."
out="$1"; shift
mkdir -p "$out"
javac -nowarn -Xmaxerrs 2000 -proc:none -encoding UTF-8 -d "$out" \
    -cp "/tmp/xtt-aar-classes:$(cat /tmp/xtt-cp.txt)" \
    -sourcepath src/main/java:stubs:target/generated-sources/r:src/test/java "$@" 2>&1 | grep -v '^Note:'
