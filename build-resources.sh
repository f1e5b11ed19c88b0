#!/usr/bin/env bash
# Turns the AAR dependencies that Maven copied to target/aar into what javac and
# Robolectric need: their classes in target/classes, R classes for the app and every library
# package in target/generated-sources/r, one linked resources apk (with the AARs' assets), and
# com/android/tools/test_config.properties, which tells Robolectric where they are.
# Needs Debian's aapt (aapt2) and android-framework-res.
set -euo pipefail
T=target
APP=com.obvitor.call.blocker.block.spam.calls.blacklist.unknown.calls.block.robo.calls
rm -rf $T/aar-x $T/res-flat $T/assets $T/generated-sources/r
mkdir -p $T/classes $T/aar-x $T/res-flat $T/assets $T/generated-sources/r $T/test-classes/com/android/tools
flat=() packages=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar-x/$name
  mkdir -p "$out"
  unzip -qo "$aar" classes.jar AndroidManifest.xml 'res/*' 'assets/*' -d "$out" 2>/dev/null || true
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d $T/classes -x "META-INF/*" 2>/dev/null || true
  [ -d "$out/assets" ] && cp -r "$out/assets/." $T/assets/
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
  if [ -d "$out/res" ]; then
    aapt2 compile --dir "$out/res" -o $T/res-flat/$name.zip
    flat+=(-R $T/res-flat/$name.zip)
  fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --java $T/generated-sources/r --auto-add-overlay \
  "${flat[@]}" -R $T/res-flat/app.zip -A $T/assets \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=$APP
P
