#!/bin/sh
# Run by Maven (exec-maven-plugin, phase generate-sources) in the project folder. Does for the
# AARs that maven-dependency-plugin copied to target/aar/{main,test} what the Android Gradle
# plugin would do, with Debian's aapt:
#  1. unpacks each AAR's classes.jar into target/classes (test AARs: target/test-classes),
#     since Maven puts no AAR on a class path;
#  2. runs aapt over src/main/res plus the res of every AAR that has resources: R.java for
#     the app and (--extra-packages) for each such AAR's package, and the binary resources
#     apk target/resources.ap_;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
# Arguments: the JDK home (for its jar tool), then names of AARs whose res is left out.
set -eu
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
jar="$1/bin/jar"; shift
B=$(pwd); T=$B/target
for scope in main test; do
  out=$T/classes; [ $scope = main ] || out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$jar" xf "$aar")
    [ ! -f "$d/classes.jar" ] || (cd "$out" && "$jar" xf "$d/classes.jar")
  done
done

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
res=""; pkgs=""
for d in "$T"/aar/main/*/; do
  d=${d%/}; keep=yes
  for s in "$@"; do case $(basename "$d") in "$s"-*) keep=no;; esac; done
  [ $keep = yes ] && [ -s "$d/R.txt" ] || continue
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  pkgs="$pkgs:$(manifest_package "$d/AndroidManifest.xml")"
done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" ${pkgs:+--extra-packages ${pkgs#:}}

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$(manifest_package src/main/AndroidManifest.xml)
PROPS
