#!/usr/bin/env bash
# Links the app's resources with those of every AAR (unpacked by ../libs) using Debian's aapt:
# writes R.java for the app and each library package into target/generated-sources/r, the resource
# table that Robolectric loads (target/app.ap_), and the test_config.properties that points
# Robolectric at it.
set -euo pipefail
cd "$(dirname "$0")"
top=$(cd .. && pwd)
target=$(pwd)/target
gen=$target/generated-sources/r
ids=$target/generated-res
rm -rf "$gen" "$ids" && mkdir -p "$gen" "$ids/values" "$target/test-classes/com/android/tools"
res_dirs=("$top/src/main/res")
for d in "$top"/libs/target/aar-res/*/res; do res_dirs+=("$d"); done
# aapt refuses a forward @id/ reference: declare every @+id used by any layout up front.
python3 - "$ids/values/ids.xml" "${res_dirs[@]}" <<'PY'
import os, re, sys
names = set()
for res in sys.argv[2:]:
    for d, _, fs in os.walk(res):
        for f in fs:
            if f.endswith(".xml"):
                names |= set(re.findall(r"@\+id/([\w.]+)", open(os.path.join(d, f), encoding="utf-8").read()))
with open(sys.argv[1], "w") as out:
    out.write("<resources>\n" + "".join(f'  <item type="id" name="{n}"/>\n' for n in sorted(names)) + "</resources>\n")
PY
args=()
for d in "${res_dirs[@]}" "$ids"; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$top/src/main/AndroidManifest.xml" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(paste -sd: "$top/libs/target/aar-packages.txt")" -F "$target/app.ap_"
# androidx.core reads ColorStateListItem_android_lStar, an attribute this framework does not know.
find "$gen" -name R.java -print0 | xargs -0 python3 -c '
import re, sys
for p in sys.argv[1:]:
    t = open(p).read()
    m = re.search(r"public static (final )?int ColorStateListItem_lStar\s*=\s*(\w+);", t)
    if m and "ColorStateListItem_android_lStar" not in t:
        t = t.replace(m.group(0), m.group(0) + "\n        public static " + (m.group(1) or "") + "int ColorStateListItem_android_lStar = " + m.group(2) + ";")
        open(p, "w").write(t)
'
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.tortario.qandateacher
PROPS
