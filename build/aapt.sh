#!/bin/bash
# Compiles src/main/res (and stubs/res) with every AAR's res (unpacked by libs/) into R.java for every
# package the code imports R from, and into the resource apk that Robolectric loads (with src/main/assets).
# Usage: build/aapt.sh <target dir>; writes <target>/generated-sources/r and <target>/resources.ap_.
set -e
top=$(cd "$(dirname "$0")/.." && pwd)
out=$1
aars=$top/libs/target/aars
res=(-S "$top/src/main/res")
[ -d "$top/stubs/res" ] && res+=(-S "$top/stubs/res")
[ -d "$top/src/main/assets" ] && res+=(-A "$top/src/main/assets")
pkgs=(org.sydetix org.sydetix.foundation com.bravelin.common)
[ -f "$top/stubs/r-packages.txt" ] && pkgs+=($(cat "$top/stubs/r-packages.txt"))
for d in "$aars"/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  -M "$top/src/main/AndroidManifest.xml" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
