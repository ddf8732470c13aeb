#!/usr/bin/env bash
# Unpacks each AAR that Maven copied (its classes into the build's classes), then makes R (app,
# the base library and every library package with resources) and the resource APK that Robolectric reads,
# with Debian's aapt, from src/main/res and each unpacked AAR's res.
# Usage: build/aapt.sh FRAMEWORK_RES_APK [BUILD_DIR]
set -e
cd "$(dirname "$0")/.."
framework="$1"
out=$(realpath -m "${2:-target}")
for a in "$out"/aar-files/*.aar; do
    d="$out"/aar/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && (cd "$d" && jar xf "$a")
    fi
    [ -f "$d/classes.jar" ] && (mkdir -p "$out"/classes && cd "$out"/classes && jar xf "$d/classes.jar")
done
res=(-S src/main/res)
packages=com.selrono.app.baselibrary
for d in "$out"/aar/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -d "$d/res" ] || [ -f "$d/R.txt" -a -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        [ -n "$p" ] && packages="$packages:$p"
    fi
done
mkdir -p "$out"/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$framework" -J "$out"/generated-sources/r -F "$out"/resources.ap_ \
    --extra-packages "$packages"
