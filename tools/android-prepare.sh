#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources phase) after maven-dependency-plugin copied the AARs.
# In:  target/aar/{main,test}/*.aar, src/main/{AndroidManifest.xml,res}
# Args: paths below src/main/java left out of the build until they are mended (pom property build.excluded)
# Out: target/staged-src: src/main/java and stubs/ without those paths;
#      the AARs' classes in target/classes (main) and target/test-classes (test);
#      target/generated-sources/r: R.java for the app package and for every library package (same ids);
#      target/android/{AndroidManifest.xml,resources.ap_}; target/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail
cd "$(dirname "$0")/.."
P=$PWD; T=$P/target; A=$T/android
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android-prepare: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi
mkdir -p "$A" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# 0. sources to compile: src/main/java and stubs/, less the excluded paths
rm -rf "$T/staged-src"; mkdir -p "$T/staged-src"
cp -r src/main/java/. "$T/staged-src/"
[ -d stubs ] && cp -r stubs/. "$T/staged-src/"
for x in $*; do rm -rf "$T/staged-src/$x"; done

# 1. unzip each AAR to target/aar/<scope>/<name>/ and its classes onto the class path (only AARs new since last run)
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    [ -d "$d" ] && [ "$d" -nt "$aar" ] && continue
    rm -rf "$d"; unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    # aapt2-only syntax that Debian's aapt (aapt1) rejects: <id name="x"/> -> <item type="id" name="x"/>
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*/values*' -exec \
      sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="\1"/>#g' {} +
    touch "$d"
  done
done

# 2. Manifest for Robolectric: the app's, plus the <activity> entries of test AARs (ui-test-manifest's ComponentActivity)
extra=$(for m in "$T"/aar/test/*/AndroidManifest.xml; do [ -f "$m" ] &&
          tr '\n' ' ' < "$m" | grep -o '<activity[^>]*/>' || true; done | sort -u)
awk -v extra="$extra" '/<\/application>/ && extra != "" { print "        " extra } { print }' \
  src/main/AndroidManifest.xml > "$A/AndroidManifest.xml"

# 3. aapt: app resources first (they win), then every library's res/; one R.java per package, all with the same ids
lib_res=(); packages=()
for d in "$T"/aar/main/*/ "$T"/aar/test/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then lib_res+=("$d/res"); packages+=("$pkg"); fi
done
# Debian's framework-res.apk is API 29: drop library references to newer android: attributes (only android:lStar, API 31)
aapt dump resources "$FRAMEWORK" | grep -o 'android:attr/[A-Za-z_]*' | cut -d/ -f2 | sort -u > "$A/framework-attrs.txt"
for a in $(grep -rhoE '(<attr name="android:[A-Za-z_]+"|android:[A-Za-z_]+=)' "${lib_res[@]}" |
           sed -E 's/<attr name="android:|android:|"|=//g' | sort -u | comm -23 - "$A/framework-attrs.txt"); do
  echo "android-prepare: dropping android:$a (not in $(basename "$FRAMEWORK"))"
  grep -rlE "android:$a\b" "${lib_res[@]}" | xargs -r sed -i -E "/<attr name=\"android:$a\"[^>]*\/>/d; s/ android:$a=\"[^\"]*\"//g"
done
extra_pkgs=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
s_args=(-S src/main/res); for r in "${lib_res[@]}"; do s_args+=(-S "$r"); done
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$A/AndroidManifest.xml" "${s_args[@]}" -I "$FRAMEWORK" \
  --extra-packages "$extra_pkgs" \
  -J "$T/generated-sources/r" -F "$A/resources.ap_"

# 4. Tell Robolectric where the manifest and the compiled resources are
app_pkg=$(tr '\n' ' ' < src/main/AndroidManifest.xml | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2)
mkdir -p "$A/assets" "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_merged_resources=$P/src/main/res
android_merged_assets=$A/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$app_pkg
PROPS
echo "android-prepare: ${#packages[@]} library res dirs, R for $app_pkg + $(echo "$extra_pkgs" | tr ':' '\n' | wc -l) library packages"
