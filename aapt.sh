#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar into a folder of its own, puts its jars on the
# class path (target/classes, or target/test-classes for the test-only ones), makes R with aapt
# from the app's res and every AAR's res, and tells Robolectric where the resources are.
# $1: the library packages that get an R of their own.
set -e
d=target/aar
mkdir -p $d/x target/classes target/test-classes/com/android/tools target/generated-sources/r
for s in main test; do
  out=target/classes; [ $s = test ] && out=target/test-classes
  for a in $d/$s/*.aar; do
    x=$d/x/$(basename $a .aar); rm -rf $x; unzip -qo $a -d $x
    for j in $x/classes.jar $x/libs/*.jar; do
      # 11: the jar holds nothing but META-INF
      [ -f $j ] && { unzip -qo $j -x 'META-INF/*' -d $out || [ $? = 11 ]; }
    done
  done
done
res=''; for r in $d/x/*/res; do [ -d $r ] && res="$res -S $r"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$1" -F target/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.welnodor.bluestardennews\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
