#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths,
# rewrites their res/ for Debian's aapt v1, links all res/ into resources.ap_ with R classes,
# and tells Robolectric where the linked resources are.
# Usage: android.sh <build dir> <framework-res.apk> <local Maven repository>
set -euo pipefail
B=$1
FRAMEWORK=$2
REPO=$3
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$B/aar" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r"

# dotsindicator 5.1.0's POM imports a BOM that is not served, so Maven cannot take it as a dependency:
# its AAR alone is fetched by name and unpacked like the others.
DOTS=$REPO/com/tbuonomo/dotsindicator/5.1.0/dotsindicator-5.1.0.aar
[ -f "$DOTS" ] || (cd / && mvn -q -B -U dependency:get -Dartifact=com.tbuonomo:dotsindicator:5.1.0:aar -Dtransitive=false)
cp -p "$DOTS" "$B/aars/"

unpack() { # $1 = folder of .aar files, $2 = where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$B/aar/$(basename "$aar" .aar)"
    [ "$aar" -nt "$d" ] || continue
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -d "$d/res" ]; then
      # aapt v1 reads neither <id name="x"/>, forward "@id/" references, nor formats on android: attrs.
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr [^>]*name="android:[^"]*")\s*format="[^"]*"#\1#g' \
        -e 's#(<attr [^>]*)format="[^"]*"\s*(name="android:[^"]*")#\1\2#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d"
  done
}
unpack "$B/aars" "$B/classes"
unpack "$B/test-aars" "$B/test-classes"

res_args=() packages=()
for d in "$B"/aar/*/; do
  [ -d "$d/res" ] || continue
  res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")

rm -rf "$B/generated-sources/r" && mkdir -p "$B/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" "${assets[@]}" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"
# The committed R classes of the app and of recyclerview are the ones compiled (public.xml gives aapt their ids).
rm -f "$B/generated-sources/r/com/zalsavio/albania360/R.java" "$B/generated-sources/r/androidx/recyclerview/R.java"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.zalsavio.albania360
EOF
