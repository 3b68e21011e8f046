#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aars, puts their classes on the class path (target/classes),
# and has Debian's aapt build R for the app and every library package, and the resource table
# that Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=() pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || [ $? = 11 ]; }
  fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  pkgs+=("$pkg")
  # androidx resources clash with the support library's in aapt; their R classes still come from the app's table
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && [[ $n != androidx.* ]]; then res+=(-S "$d/res"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dorlarix.android
P
