#!/usr/bin/env bash
# Unpacks every AAR that copy-dependencies put in target/aar: its code (classes.jar, libs/*.jar) into
# target/classes, where the app module finds it, and its resources into target/aar-res/<name>/res,
# rewritten for Debian's old aapt (fix-aar-res.py). Writes the AARs' manifest packages to
# target/aar-packages.txt for aapt's --extra-packages.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-x aar-res && mkdir -p aar-x aar-res classes
: > aar-packages.txt
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=aar-x/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d classes 2>/dev/null || true; }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    mkdir -p "aar-res/$name" && cp -r "$dir/res" "aar-res/$name/res"
    [ -n "$pkg" ] && echo "$pkg" >> aar-packages.txt
  fi
done
python3 ../fix-aar-res.py aar-res
sort -u -o aar-packages.txt aar-packages.txt
