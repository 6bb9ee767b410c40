#!/usr/bin/env bash
# Usage: prepare.sh [list|all|none] [TARGET] [LIST]. Puts the app's sources in TARGET/src (the files named in LIST,
# default sources.txt; all of src/main/java; or none) and makes TARGET/generated-sources/r (R.java) and TARGET/resources.ap_ with Debian's
# aapt from src/main/res and the unpacked AARs' res. TARGET defaults to build/app/target.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd); root=$(cd "$here/../.." && pwd)
t="${2:-$here/target}"; aars="$here/../aars/target/aars"
rm -rf "$t/src" "$t/generated-sources/r"; mkdir -p "$t/src" "$t/generated-sources/r" "$t/symbols"
if [ "${1:-list}" = none ]; then
  :
elif [ "$1" = all ]; then
  cp -r "$root/src/main/java/." "$t/src/"
else
  list=$(cd "$root" && realpath "${3:-sources.txt}")
  (cd "$root/src/main/java" && grep -v '^\s*\(#\|$\)' "$list" | while read -r f; do [ -f "$f" ] && echo "$f"; done | tar cf - -T -) | tar xf - -C "$t/src"
fi
# Resource dirs: the app's first, then the libraries, dependents before their dependencies (the first -S wins).
res=(-S "$root/src/main/res")
first="com.google.android.material.material androidx.appcompat.appcompat androidx.appcompat.appcompat-resources"
for n in $first; do res+=(-S "$aars/$n/res"); done
for d in "$aars"/*/; do
  n=$(basename "$d")
  case " $first androidx.core.core " in *" $n "*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
res+=(-S "$aars/androidx.core.core/res")
pk="com.gallevo:us.cylevik.common:com.dranebex.ui"
for m in "$aars"/*/AndroidManifest.xml; do
  d=$(dirname "$m")
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2)
    pk="$pk:$p"
  fi
done
assets=(); [ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" "${assets[@]}" --extra-packages "$pk" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --output-text-symbols "$t/symbols"
