#!/usr/bin/env bash
# Build step run by Maven before compiling: unpacks the AARs (their classes into target/classes,
# androidx.test's into target/test-classes), runs Debian's aapt (R classes and the resource apk that
# Robolectric reads) and aidl, and builds the engine's native stand-in (stubs/native).
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
T=$PWD/target; GEN=$T/generated-sources/android
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
res=(); pkgs=(com.callaro.gppwebview)
for aar in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
  out=$T/classes; case "$d" in */monitor-*) out=$T/test-classes;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$jar" -d "$out"; done
  if [ -d "$d/res" ]; then
    for v in "$d"/res/values/*.xml; do sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$v"; done
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$GEN" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.callaro.commonlibrary
PROPS
for f in $(find src/main/aidl -name '*.aidl' 2>/dev/null); do aidl -Isrc/main/aidl -o"$GEN" "$f"; done
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/native/*.c -o "$T/libgppnative.so"
