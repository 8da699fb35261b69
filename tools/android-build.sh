#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aar, target/aar-test) and makes R with Debian's aapt.
# Run by maven-antrun-plugin in generate-sources: tools/android-build.sh TARGET_DIR GENERATED_R_DIR
set -euo pipefail
target=$1
gen=$2
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$target/aar-unpacked"
res_args=()
packages=
unpack() { # $1 = aar, $2 = where its classes go
  local name dir
  name=$(basename "$1" .aar)
  dir="$target/aar-unpacked/$name"
  rm -rf "$dir"
  unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$2"
  [ "$2" = "$target/classes" ] || return 0
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages="${packages:+$packages:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
}
for aar in "$target"/aar/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar-test/*.aar; do [ -e "$aar" ] && unpack "$aar" "$target/test-classes"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  -F "$target/resources.ap_" --extra-packages "$packages"
