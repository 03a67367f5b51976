#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the dependency plugin copied into
# target/aars, puts their classes on the class path, and links all resources with Debian's aapt
# into R and target/resources.ap_, which Robolectric loads.
set -euo pipefail
t=target; gen=$t/generated-sources/r; app=com.lanteria.datarecovery.media.recovery
rm -rf $t/aar $gen && mkdir -p $t/aar $gen $t/classes/com/android/tools
res=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=.../>, a format on android: attrs, nor "@id/" to ids of other files.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J $gen -F $t/resources.ap_
r=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' $r
kinds=$(sed -n 's/.*public static class \([a-z]*\) .*/\1/p' $r)
# Library classes read <their package>.R: one small R each, whose classes extend the app's.
for m in $t/aar/*/AndroidManifest.xml; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)
  f=$gen/${p//.//}/R.java
  [ "$p" = $app ] || [ -f "$f" ] && continue
  mkdir -p "$(dirname "$f")"
  { echo "package $p; public final class R {"
    for k in $kinds; do echo " public static class $k extends $app.R.$k {}"; done
    echo "}"; } > "$f"
done
cat > $t/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$app
EOF
