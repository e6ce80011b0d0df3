#!/bin/bash
# Run by the build (generate-sources): unpacks each AAR copied to target/aar, puts its classes on
# the class path (target/classes), then has aapt2 compile and link the app's and the libraries'
# resources. That gives R.java for the app and each library package, and the resource apk with the
# merged manifest that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/aapt $T/res-flat $T/test-config/com/android/tools

for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    # Debian's framework-res is API 29: resources for API 30 and later are left out.
    rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
    # and <macro> resources, which it can't read, are expanded where they are used.
    python3 build/expand_macros.py "$dir/res"
    { grep -rl 'android:lStar' "$dir/res" 2>/dev/null || true; } | xargs -r sed -i '/android:lStar/d'
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    touch "$dir"
  fi
done

# Library resources: every AAR that has res/ is linked, each giving R for its package.
flats=()
packages=()
for dir in $T/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] || continue
  flat=$T/res-flat/$name.zip
  if [ ! -f "$flat" ] || [ "$dir" -nt "$flat" ]; then
    aapt2 compile --dir "$dir/res" -o "$flat" 2>&1 | grep -v '^$' >&2 || true
  fi
  flats+=(-R "$flat")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/aapt/*
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/aapt --extra-packages "$extra" --auto-add-overlay \
  -o $T/test-config/resources.ap_ "${flats[@]}" $T/res-flat/app.zip
# The styleable index that core reads for android:lStar (left out above) points at its own lStar.
r=$T/generated-sources/aapt/androidx/core/R.java
if ! grep -q ColorStateListItem_android_lStar $r; then
  sed -i 's/\(public static final int ColorStateListItem_lStar=\)\([0-9]*\);/\1\2;\n    public static final int ColorStateListItem_android_lStar=\2;/' $r
fi
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T)/test-config/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.sybemex.jiffy
PROPS
