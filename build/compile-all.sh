#!/usr/bin/env bash
# Usage: build/compile-all.sh [OUT] [LIST]. Compiles ALL of src/main/java (or only the files named in LIST, paths under
# src/main/java) with stubs/ and R from the current res, at once,
# to list the errors: Kotlin first, then javac over the Java files with the Kotlin classes. Not used by CI.
# Writes to OUT (default build/app/target/all): kotlin-errors.txt, java-errors.txt and errors.txt (both; feed it to
# ../shared/closure). At most three runs at a time (each takes up to 8 GB); others wait for a slot.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd); cd "$root"
out=$(mkdir -p "${1:-build/app/target/all}" && cd "${1:-build/app/target/all}" && pwd)
[ -d build/aars/target/aars ] || mvn -B -q -pl build/aars package || exit 1
rm -rf "$out/classes"; mkdir -p "$out/classes"
bash build/app/prepare.sh none "$out" > "$out/aapt.txt" 2>&1 || { cat "$out/aapt.txt"; exit 1; }
[ -s build/app/target/cp.txt ] || mvn -B -q -pl build/app -am dependency:build-classpath \
  -Dmdep.outputFile="$root/build/app/target/cp.txt" -Dmdep.includeScope=compile >/dev/null || exit 1
[ -f build/app/target/plugins/kotlin-parcelize-compiler.jar ] || mvn -B -q -pl build/app -am initialize >/dev/null || exit 1
for a in org.jetbrains.kotlin:kotlin-compiler-embeddable:2.2.21 org.jetbrains.kotlin:kotlin-script-runtime:2.2.21 \
         org.jetbrains.kotlin:kotlin-daemon-embeddable:2.2.21 org.jetbrains.kotlinx:kotlinx-coroutines-core-jvm:1.8.0 \
         org.jetbrains.kotlin:kotlin-reflect:1.6.10 org.jetbrains.kotlin:kotlin-stdlib:2.2.21 org.jetbrains:annotations:13.0; do
  IFS=: read -r g n v <<<"$a"; j="$HOME/.m2/repository/${g//.//}/$n/$v/$n-$v.jar"
  [ -f "$j" ] || mvn -B -q dependency:get -Dartifact=$a >/dev/null || exit 1
  kcp="${kcp:+$kcp:}$j"
done
cp=$(cat build/app/target/cp.txt); android=$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar)
srcs=(src/main/java "$out/generated-sources/r"); [ -d stubs ] && srcs+=(stubs)
if [ -n "${2:-}" ]; then
  srcs=("$out/generated-sources/r"); [ -d stubs ] && srcs+=(stubs)
  while read -r f; do [ -f "src/main/java/$f" ] && srcs+=("src/main/java/$f"); done < "$2"
fi
exec 9>/tmp/compile-all.lock1 8>/tmp/compile-all.lock2 7>/tmp/compile-all.lock3
while ! flock -n 9 && ! flock -n 8 && ! flock -n 7; do sleep 3; done
java -Xmx8g -Xss16m -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
  -Xplugin=build/app/target/plugins/kotlin-parcelize-compiler.jar -cp "$android:$cp" -d "$out/classes" \
  "${srcs[@]}" > "$out/kotlin-errors.txt" 2>&1
find "${srcs[@]}" -name '*.java' > "$out/java-files.txt"
javac -J-Xmx4g -nowarn -proc:none -Xmaxerrs 1000000 -XDshould-stop.ifError=FLOW -d "$out/classes" \
  -cp "$out/classes:$android:$cp" @"$out/java-files.txt" > "$out/java-errors.txt" 2>&1
grep -hE '\.(kt|java):[0-9]+(:[0-9]+)?: error' "$out/kotlin-errors.txt" "$out/java-errors.txt" > "$out/errors.txt"
echo "errors: $(wc -l < "$out/errors.txt") in $(grep -oE '^[^:]+\.(kt|java)' "$out/errors.txt" | sort -u | wc -l) files"
