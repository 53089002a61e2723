#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files, puts their classes on the class path and
# links the app's resources with theirs through Debian's aapt: com.jk.ai.smart.R and each AAR's R
# go to target/generated-sources/r, the binary resources and manifest to target/resources.apk.
# usage: resources.sh [BUILD_DIR]   (default: target)
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for f in "$t"/aar-files/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  out="$t/classes"
  case $(basename "$f") in monitor-*|tracing-*) out="$t/test-classes" ;; esac
  [[ -f $d/classes.jar ]] && unzip -qo "$d/classes.jar" -d "$out"
  [[ $out == "$t/test-classes" ]] && continue
  [[ -d $d/res ]] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
rm -rf "$t/classes/META-INF" "$t/test-classes/META-INF"
assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/resources.apk" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
