#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR that
# Maven copied into target/aar on the class path (target/classes), and builds the
# app's resources with Debian's aapt: R.java for the app and for each library package
# that has resources, and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1
target=$base/target
aars=$target/aar
classes=$target/classes
gen=$target/generated-sources/r
# the ButterKnife pass writes its bindings afresh: last run's would be inputs it may not recreate
rm -rf "$target/generated-sources/butterknife"
mkdir -p "$classes" "$gen" "$base/src/main/assets"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" || true
    manifest=$dir/AndroidManifest.xml
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # exit code 11: the jar holds nothing but META-INF (support-v4 is only a POM of parts)
        [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A "$base/src/main/assets" -F "$target/resources.ap_" -J "$gen"
# the app's Manifest class is committed (src/main/java/com/pelvera/shangwuyb/Manifest.java)
rm -f "$gen/com/pelvera/shangwuyb/Manifest.java"
