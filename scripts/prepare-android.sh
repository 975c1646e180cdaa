#!/usr/bin/env bash
# Unpacks the AAR libraries, builds the bundled SQLite databases from their SQL text,
# and runs Debian's aapt to make R classes and the resource table for Robolectric.
# Usage: scripts/prepare-android.sh TARGET_DIR   (run by Maven at generate-sources)
set -euo pipefail
T=$(realpath -m "$1")
ROOT=$(pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-x" "$T/aar-res" "$T/assets" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# 1. Unpack each AAR once: its classes go into target/classes, its res is rewritten for aapt.
extra=()
resargs=()
for a in "$T"/aar/*.aar; do
  n=$(basename "$a" .aar)
  x="$T/aar-x/$n"
  if [ ! -f "$x/.done" ] || [ "$a" -nt "$x/.done" ]; then
    rm -rf "$x" "$T/aar-res/$n"; mkdir -p "$x"
    unzip -q -o "$a" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'; done
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      cp -r "$x/res" "$T/aar-res/$n"
      rm -rf "$T/aar-res/$n"/values-v31 "$T/aar-res/$n"/values-*-v31
      find "$T/aar-res/$n" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"></id>#<item type="id" name="\1"/>#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
    fi
    touch "$x/.done"
  fi
  if [ -d "$T/aar-res/$n" ]; then resargs+=(-S "$T/aar-res/$n"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  if [ -s "$x/R.txt" ] && [ "$pkg" != "androidx.recyclerview" ] && [ -n "$pkg" ]; then extra+=("$pkg"); fi
done

# 2. The bundled databases: src/main/databases/<asset zip name>/*.sql -> one SQLite file, zipped.
for d in "$ROOT"/src/main/databases/*/; do
  [ -d "$d" ] || continue
  zipname=$(basename "$d")
  inner=${zipname%.zip}
  tmp="$T/db-build/$zipname"
  rm -rf "$tmp"; mkdir -p "$tmp"
  cat "$d"/*.sql | sqlite3 -bail "$tmp/$inner"
  rm -f "$T/assets/$zipname"
  (cd "$tmp" && zip -q -X "$T/assets/$zipname" "$inner")
done

# 3. Plain assets.
if [ -d "$ROOT/src/main/assets" ]; then cp -r "$ROOT/src/main/assets/." "$T/assets/"; fi

# 4. aapt: R for the app and for each library whose code reads its own R, and the resource table.
IFS=:; pkgs="${extra[*]}"; unset IFS
aapt package -f -m --auto-add-overlay --no-version-vectors -0 wav -0 zip \
  --extra-packages "$pkgs" \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${resargs[@]}" \
  -A "$T/assets" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The first commit ships androidx.recyclerview.R with fixed ids; no other R for it is made.
rm -rf "$T/generated-sources/r/androidx/recyclerview"

# 5. Where Robolectric finds them.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.BradeNo.EyeHandbook
PROPS
