#!/usr/bin/env bash
# Android build step, run by Maven in generate-sources: unpacks the AARs that Maven fetched
# (their classes onto the class path, their resources to aapt2), then links the app's and the
# libraries' resources with Debian's aapt2 into the R classes and the resource APK, and tells
# Robolectric where they are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The packages whose library classes read their own R.
EXTRA=androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.coordinatorlayout:androidx.core:androidx.drawerlayout:com.google.android.exoplayer2.ui:androidx.fragment:com.bumptech.glide:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:com.google.android.material:androidx.media:com.luck.picture.lib:androidx.recyclerview:androidx.savedstate:androidx.transition:androidx.viewpager2

rm -rf $T/aar $T/generated-sources/aapt
mkdir -p $T/aar $T/generated-sources/aapt $T/classes $T/test-classes/com/android/tools
unpack() { # aar, class output
    local n d
    n=$(basename "$1" .aar); d=$T/aar/$n
    unzip -q -o "$1" -d "$d"
    # support-compat's two androidx/core classes would shadow core 1.5.0's.
    if [[ $n == support-compat* ]]; then
        unzip -q -o "$d/classes.jar" -d "$2" -x 'androidx/*'
    elif [ -f "$d/classes.jar" ]; then
        unzip -q -o "$d/classes.jar" -d "$2"
    fi
    rm -rf "$2/META-INF"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        aapt2 compile --dir "$d/res" -o "$T/aar/$n.zip"
        LIBS+=(-R "$T/aar/$n.zip")
    fi
}
LIBS=()
for f in $T/aars/*.aar; do unpack "$f" $T/classes; done
for f in $T/test-aars/*.aar; do unpack "$f" $T/test-classes; done
aapt2 compile --dir src/main/res -o $T/aar/app.zip
aapt2 link -o $T/res.apk --manifest src/main/AndroidManifest.xml -I $FRAMEWORK "${LIBS[@]}" -R $T/aar/app.zip \
    --auto-add-overlay --java $T/generated-sources/aapt --extra-packages $EXTRA
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/res.apk
android_custom_package=com.example.coollearning
PROPS
