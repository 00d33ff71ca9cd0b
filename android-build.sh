#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the classes of the AARs that copy-dependencies left in
# target/aars (support library for the app, androidx.test for Robolectric), then compiles the app's
# resources with theirs through Debian's aapt into R.java and target/resources.apk.
set -euo pipefail
t=target
rm -rf "$t/aar-res"
mkdir -p "$t/aar-res" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
# appcompat's resources come right after the app's.
for aar in $(find "$t/aars" -name '*.aar' | sort | awk '/appcompat/ {print; next} {rest = rest $0 "\n"} END {printf "%s", rest}'); do
    dir="$t/aar-res/$(echo "${aar#$t/aars/}" | tr '/' '_')"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
        */androidx/*) out="$t/test-classes" ;;
        *) out="$t/classes" ;;
    esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.apk"
