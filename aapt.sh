#!/bin/sh
# Run by Maven in generate-sources: unpacks the androidx AARs, makes R with Debian's aapt and packages
# the resources that Robolectric loads.
set -e
T=target
rm -rf $T/aarx && mkdir -p $T/aarx $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res="" pkgs=""
for scope in main test; do
  for a in $T/aar/$scope/*.aar; do
    d=$T/aarx/$scope/$(basename $a .aar)
    mkdir -p $d && unzip -q -o $a -d $d
    if [ $scope = main ]; then out=$T/classes; else out=$T/test-classes; fi
    [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $out -x 'META-INF/*'
    [ $scope = main ] || continue
    if [ -d $d/res ]; then
      find $d/res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr name="android:lStar"\s*/>##g' {} +
      res="$res -S $d/res"
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    pkgs="$pkgs${pkgs:+:}$p"
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages "$pkgs" -J $T/generated-sources/r -F $T/resources.ap_
sed -i -E 's#^(\s*)public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar=\3;#' $T/generated-sources/r/androidx/core/R.java
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
