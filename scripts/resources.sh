#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the class paths and lets
# Debian's aapt write the R classes and the resource APK (with the assets) that Robolectric loads.
set -eu
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES="com.dravadex.yunduoketang:cn.com.velveno.taskcenter:com.baijiayun.groupclassui"
# AARs whose resources are not linked: their attributes clash with androidx and their R is never read
SKIP_RES="support-compat-"

mkdir -p src/main/assets $T/classes $T/test-classes $T/generated-sources/r
overlays=()
packages=$APP_PACKAGES
for scope in compile runtime test; do
  [ -d $T/aars/$scope ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
      # aapt 1 does not know aapt2's short <id name="x"/> form
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
    fi
    [ -f "$dir/classes.jar" ] && (cd $out && jar xf "$OLDPWD/$dir/classes.jar")
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && (cd $out && jar xf "$OLDPWD/$lib"); done
    case "$(basename "$dir")" in $SKIP_RES*) continue ;; esac
    if [ $scope != test ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
      overlays+=(-S "$dir/res")
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      packages="$packages:$pkg"
    fi
  done
done
rm -rf $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${overlays[@]}" -A src/main/assets \
  -I $FRAMEWORK --extra-packages "$packages" \
  -J $T/generated-sources/r -F $T/resources.apk
