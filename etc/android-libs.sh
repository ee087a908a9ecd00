#!/usr/bin/env bash
# Unpacks the AARs and the apklib the build depends on and makes R with Debian's aapt.
# Called by maven-antrun-plugin: android-libs.sh TARGET_DIR PROJECT_DIR FRAMEWORK_APK LIB...
set -e
T=$1; B=$2; FW=$3; shift 3
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/generated-sources/llm"
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
RES=(); PKGS=()
for f in "$@"; do
  a=$(basename "$(dirname "$(dirname "$f")")")
  g=$(dirname "$(dirname "$(dirname "$f")")"); g=${g#*/repository/}
  d=$T/aar/${g//\//.}.$a
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  case $f in
    *.apklib)
      cp -r "$d/src/." "$T/generated-sources/llm/"
      p=$(manifest_package "$d/AndroidManifest.xml")
      echo "package $p; public final class BuildConfig { public static final boolean DEBUG = false; }" \
        > "$T/generated-sources/llm/${p//.//}/BuildConfig.java"
      continue;;
  esac
  case $d in
    */androidx.test*) out=$T/test-classes;;
    *) out=$T/classes
       if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
       PKGS+=("$(manifest_package "$d/AndroidManifest.xml")");;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$out" -x 'META-INF/*'; fi
  done
done
X=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" "${RES[@]}" -I "$FW" --extra-packages "$X" -F "$T/resources.ap_"
