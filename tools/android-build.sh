#!/bin/bash
# Run by exec-maven-plugin in generate-sources (cwd = project basedir).
# 1. unpacks the AARs copied by maven-dependency-plugin (target/aar-files/{main,test})
#    main AAR classes -> target/classes, test AAR classes -> target/test-classes
# 2. aapt: R.java for the app + every AAR package, and target/resources.ap_ (res + assets)
# 3. gcc: stubs/jni/*.c -> target/native/libNativeImageProcessor.so
set -euo pipefail
JAVA_HOME_ARG="${1:-${JAVA_HOME:-}}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
T=target
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unzip_to() { # zip dir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

rm -rf $T/aars; mkdir -p $T/aars $T/classes $T/test-classes
RES=(-S src/main/res); PKGS=()
for kind in main test; do
  for f in $T/aar-files/$kind/*.aar; do
    [ -e "$f" ] || continue
    d=$T/aars/$kind/$(basename "$f" .aar)
    unzip_to "$f" "$d"
    out=$T/classes; [ $kind = test ] && out=$T/test-classes
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip_to "$j" "$out"
    done
    if [ $kind = main ] && [ -d "$d/res" ]; then
      # Debian's aapt (v1) rejects the <id name="x"/> short form used by newer AARs
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        's|<id name="([^"]+)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
      # API-29 framework-res has no android:lStar (API 31): drop it (only affects API 31+ colour tinting)
      { grep -rl 'android:lStar' "$d/res" || true; } | xargs -r sed -i -E -e '/<attr name="android:lStar"[^>]*\/>/d' -e 's/[[:space:]]android:lStar="[^"]*"//g'
      RES+=(-S "$d/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && PKGS+=("$p")
    fi
  done
done
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF

rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
EXTRA=""
if [ ${#PKGS[@]} -gt 0 ]; then IFS=:; EXTRA="${PKGS[*]}"; unset IFS; fi
aapt package -f -m --auto-add-overlay ${EXTRA:+--extra-packages "$EXTRA"} \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_

if ls stubs/jni/*.c >/dev/null 2>&1; then
  mkdir -p $T/native
  gcc -shared -fPIC -O2 -I"$JAVA_HOME_ARG/include" -I"$JAVA_HOME_ARG/include/linux" \
    -o $T/native/libNativeImageProcessor.so stubs/jni/*.c
fi
echo "android-build: ${#PKGS[@]} AAR packages, R + resources.ap_ done"
