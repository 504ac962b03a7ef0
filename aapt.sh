#!/bin/bash
# Packages src/main/res with the resources of every AAR dependency into target/resources.ap_,
# writes the R classes of the app and of each AAR package, and tells Robolectric where they are.
# The old support-library AARs (com.android.support.*) give classes only: their resources clash with
# androidx's, which define the same names.
set -e
cd "$(dirname "$0")"
T=target
S=(); P=(); A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
for a in $T/aar/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -q -o "$a" -d "$d"
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  case "$(basename "$d")" in com.android.support.*) continue;; esac
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -d "$d/assets" ] && A+=(-A "$d/assets")
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${P[*]}")"
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=app.elab
P
