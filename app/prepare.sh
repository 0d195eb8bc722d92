#!/bin/sh
# generate-sources of the app module (arguments: its build directory, the list of files to leave out):
# copies ../src/main/java to <build>/src less the files on that list, runs Debian's aapt on the app's
# resources and those of every AAR (build/libs), which writes R for the app's package and each AAR's package and <build>/resources.ap_, and writes the
# test_config.properties through which Robolectric finds the manifest and that resource package.
set -e
app=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$app")
target="$1"
excluded="$2"
rm -rf "$target/src" "$target/generated-sources/r"
mkdir -p "$target/src" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

cp -r "$root/src/main/java/." "$target/src/"
grep -v '^[[:space:]]*\(#\|$\)' "$excluded" | sed 's/[[:space:]].*//' | while read -r f; do
  rm -f "$target/src/$f"
done

aars="$root/build/libs/target/aar"
set -- -S "$root/src/main/res"
pkgs=""
for d in "$aars"/*; do
  [ -d "$d/res" ] && set -- "$@" -S "$d/res"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs="$pkgs${pkgs:+:}$pkg"
done
[ -d "$root/src/main/assets" ] && set -- "$@" -A "$root/src/main/assets"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -F "$target/resources.ap_" "$@"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=de.talnedex.musicnavigator.ui
PROPS
