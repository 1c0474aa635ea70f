#!/usr/bin/env bash
# Unpacks the androidx AARs of build/aars.txt into target/classes and links the resources with
# Debian's aapt: the app's R, an R per AAR package that extends it, target/app.apk and the
# test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target A=$PWD/target/aars APP=ch.beekeeper.features.chat
if [ ! -f "$A/.done" ]; then
  mkdir -p "$A" "$T/classes"
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
    while IFS=: read -r g a v; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done < build/aars.txt
    echo '</dependencies></project>'; } > "$A/pom.xml"
  mvn -B -q -f "$A/pom.xml" dependency:copy-dependencies -DoutputDirectory="$A"
  for f in "$A"/*.aar; do
    d=${f%.aar}
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
    if [ -f "$d/res/values/values.xml" ]; then
      sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"/d' "$d/res/values/values.xml"
    fi
  done
  touch "$A/.done"
fi
mkdir -p "$T/gen" "$T/test-classes/com/android/tools"
res=()
for r in "$A"/*/res; do res+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/app.apk" -J "$T/gen"
R=$T/gen/${APP//.//}/R.java
sed -i -E 's/public static final class/public static class/; s/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$R"
for m in "$A"/*/AndroidManifest.xml; do
  p=$(grep -oP 'package="\K[^"]+' "$m")
  mkdir -p "$T/gen/${p//.//}"
  { echo "package $p; public final class R {"
    grep -oP 'public static class \K\w+' "$R" | sed "s/.*/public static class & extends $APP.R.& {}/"
    echo "}"; } > "$T/gen/${p//.//}/R.java"
done
javac -nowarn -d "$T/classes" $(find "$T/gen" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/app.apk" "$APP" > "$T/test-classes/com/android/tools/test_config.properties"
