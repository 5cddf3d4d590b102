#!/usr/bin/env bash
# The Android build steps of an app module, run by the parent pom in the module's target folder:
# unpacks each AAR's classes onto the class paths, makes R and the resources apk with aapt, and
# writes Robolectric's settings. Arguments: module folder, app package.
set -euo pipefail
module=$1 package=$2
mkdir -p aar classes test-classes generated-sources/r test-classes/com/android/tools
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "aar/$n" && (cd "aar/$n" && jar xf "../../$f")
  case $n in androidx.*) out=test-classes ;; *) out=classes ;; esac
  for j in "aar/$n/classes.jar" aar/"$n"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out" && jar xf "../$j"); fi
  done
done
rm -rf classes/META-INF test-classes/META-INF
res=()
for n in appcompat-v7 recyclerview-v7 support-compat coordinatorlayout; do res+=(-S "aar/com.android.support.$n/res"); done
assets=()
if [ -d "$module/src/main/assets" ]; then assets=(-A "$module/src/main/assets"); fi
aapt package -f -m --auto-add-overlay -M "$module/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$module/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout \
  -J generated-sources/r -F resources.ap_
printf 'sdk=35\nconscryptMode=OFF\n' > test-classes/robolectric.properties
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$module/src/main/AndroidManifest.xml" "$PWD/resources.ap_" "$package" > test-classes/com/android/tools/test_config.properties
