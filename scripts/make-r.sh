#!/usr/bin/env bash
# Unpacks the AndroidX AARs' classes into <build folder>/classes and makes R and the resource package
# (<build folder>/resources.ap_, target by default) with Debian's aapt, as ../shared/android-build.md describes. The assets
# are src/main/assets plus lemario.txt, the word list of Debian's wspanish, from which the app makes
# its word database lemario.db.
set -euo pipefail
T=${1:-target}
rm -rf "$T/aar" "$T/generated-sources/r" "$T/assets"
mkdir -p src/main/assets
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/assets"
cp -r src/main/assets/. "$T/assets/"
cp /usr/share/dict/spanish "$T/assets/lemario.txt"
RES=() PKGS=()
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
