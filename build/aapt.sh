#!/usr/bin/env bash
# Compiles the app's resources with the AARs' ones (Debian's aapt), writes the R classes that the
# first commit does not hold, puts the AARs' classes on the class path (target/classes) and tells
# Robolectric where the compiled resources are. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
rm -rf "$T/r-all" "$T/generated-sources/r"
mkdir -p "$T/r-all" "$T/generated-sources/r"

res_args=()
packages=com.weldanor.utils
for aar in "$T"/aars/*.aar; do
    dir="${aar%.aar}"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        # aapt wants ids in values as <item type="id" name="x"/>.
        if [ -d "$dir/res/values" ]; then
            sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$dir"/res/values/*.xml
        fi
    fi
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$T/classes"; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages:$package"
    fi
done

aapt package -f -m --auto-add-overlay \
    -J "$T/r-all" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I "$FRAMEWORK" -F "$T/resources.ap_" --extra-packages "$packages"

# The R files of the first commit stay as sources: the generated ones of those packages are dropped.
(cd "$T/r-all" && find . -name R.java) | while read -r r; do
    [ -f "src/main/java/$r" ] || install -D "$T/r-all/$r" "$T/generated-sources/r/$r"
done

here=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$here/$T/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_custom_package=com.weldanor.icd10
EOF
