#!/bin/bash
# Unpacks the AARs that Maven copied (target/aar, target/aar-test), puts their classes on the
# class path, and runs aapt to make R and the resource package that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x
RES=(-S src/main/res)
PKGS=()
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar-x/$name
  dest=$T/classes
  [[ $aar == $T/aar-test/* ]] && { [ -f $T/aar/$name.aar ] && continue; dest=$T/test-classes; }
  rm -rf "$out"; mkdir -p "$out"
  (cd "$out" && jar xf "../../../$aar")
  [ -f "$out/classes.jar" ] && (cd $dest && jar xf "../aar-x/$name/classes.jar" && rm -rf META-INF)
  if [ "$dest" = $T/classes ]; then
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then RES+=(-S "$out/res"); fi
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${RES[@]}" -A src/main/assets --extra-packages "$EXTRA" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/wifient.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.baidu.wifient\n' "$PWD/$T/wifient.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
