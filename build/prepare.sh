#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path and has no aapt step.
# 1. unpacks each AAR's classes (classes.jar, libs/*.jar) into target/classes;
# 2. runs Debian's aapt on src/main/res plus every AAR's res, writing R for the app, the in-house
#    libraries and each AAR package, and the resource apk that Robolectric reads;
# 3. writes com/android/tools/test_config.properties for Robolectric;
# 4. builds the native stand-in library from stubs/native with gcc and the JDK's JNI headers.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-res"
packages=com.app.mobile.component:com.app.mobile.api
res_args=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
        done
        if [ -d "$dir/res" ] && [ "$name" != "support-compat-28.0.0" ]; then
            cp -r "$dir/res" "$T/aar-res/$name"
            # aapt1 reads neither <id name=".."/> nor a format on android: attrs (aapt2-only syntax)
            find "$T/aar-res/$name" -path '*/values*/*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
        fi
    fi
    [ -d "$T/aar-res/$name" ] && res_args+=(-S "$T/aar-res/$name")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$name" != "support-compat-28.0.0" ] && packages=$packages:$pkg
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$packages" \
    -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.quanerel.housekeeping
PROPS
# 4. the native stand-in FaceLiveDetect_CTID goes to target/native, the tests' java.library.path
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$T/native/libFaceLiveDetect_CTID.so" stubs/native/FaceLiveDetect_CTID.c -lm
