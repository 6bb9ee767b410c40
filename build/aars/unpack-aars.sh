#!/usr/bin/env bash
# Unpacks each AAR (from copy-dependencies) into OUT/<group.artifact>/: classes.jar, res/, AndroidManifest.xml,
# R.txt. Rewrites on the copies of res/ the aapt2-only spellings that Debian's aapt 10 rejects (same compiled result).
set -euo pipefail
in=$1; out=$2
# Already unpacked from these AARs: nothing to do (other builds may be reading them).
[ -f "$out/.done" ] && [ -z "$(find "$in" -name '*.aar' -newer "$out/.done")" ] && exit 0
rm -rf "$out"; mkdir -p "$out"
for f in "$in"/*.aar; do
  name=$(basename "$f" .aar); d="$out/$name"; mkdir -p "$d"
  (cd "$d" && jar xf "$f" classes.jar res AndroidManifest.xml R.txt 2>/dev/null || true)
  [ -f "$d/classes.jar" ] || (cd "$d" && mkdir -p e && jar cf classes.jar -C e . && rmdir e)
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
done
touch "$out/.done"
