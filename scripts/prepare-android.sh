#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root, after target/aar was filled by
# maven-dependency-plugin. For Robolectric, without an Android SDK:
#  1. unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes;
#  2. runs aapt: R classes of the app and of every library (same ids) + target/resources.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
set -euo pipefail
APP_PACKAGE=com.jacob.fine.cleaner
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
ROOT=$(pwd)
T=$ROOT/target

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_args=() packages=()
for aar in "$T"/aar/*.aar; do
  d=$T/aar-unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd:)

assets=$ROOT/src/main/assets
[ -d "$assets" ] || { assets=$T/empty-assets; mkdir -p "$assets"; }
app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)

aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" \
  -A "$assets" -I "$FRAMEWORK" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=$APP_PACKAGE
PROPS
