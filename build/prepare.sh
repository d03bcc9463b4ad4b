#!/usr/bin/env bash
# Run by Maven at generate-sources (pom.xml, exec-maven-plugin). It
#  1. gathers the sources to compile: src/main/java less the files named in build/uncompiled.txt;
#  2. unpacks each AAR library: its classes onto the class path, its res/ for aapt;
#  3. makes R (and resources.ap_) with Debian's aapt;
#  4. writes what Robolectric reads to find the app's resources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
cd "$root"

# 1. sources
rm -rf "$t/app-sources"; mkdir -p "$t/app-sources"
{ grep -v '^\s*\(#\|$\)' build/uncompiled.txt || true; } | sed 's/\s*#.*$//; s/\s*$//' | sort -u > "$t/uncompiled.sorted"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$t/all-sources"
comm -23 "$t/all-sources" "$t/uncompiled.sorted" > "$t/compiled-sources"
(cd src/main/java && xargs -d "\n" cp --parents -t "$t/app-sources" < "$t/compiled-sources")

# 2. AAR libraries
unpack() { # dir-of-aars classes-dir
  local from=$1 classes=$2
  mkdir -p "$classes" "$t/aar-x"
  for aar in "$from"/*.aar; do
    [ -e "$aar" ] || continue
    local name; name=$(basename "$aar" .aar); local x=$t/aar-x/$name
    if [ ! -d "$x" ]; then
      mkdir -p "$x" && unzip -qo "$aar" -d "$x"
      [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$classes"
    fi
  done
}
unpack "$t/aar" "$t/classes"
res_args=(); pkgs=()
for aar in "$t"/aar/*.aar; do
  x=$t/aar-x/$(basename "$aar" .aar)
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d "$t/aar-test" ]; then
  mkdir -p "$t/aar-test-only"
  for aar in "$t"/aar-test/*.aar; do
    [ -e "$t/aar/$(basename "$aar")" ] || cp -u "$aar" "$t/aar-test-only/"
  done
  unpack "$t/aar-test-only" "$t/test-aar-classes"
fi

# 3. R
mkdir -p "$t/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res -A src/main/assets "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

# 4. Robolectric
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.bradatia
EOT
