#!/usr/bin/env bash
# The Android resource step of the plain-Maven build (R.java, resources apk, AAR classes, AIDL).
# args: <basedir> <target dir> <framework-res.apk for aapt -I> <class path holding jetifier-processor>
# input: <target>/aars.txt written by maven-dependency-plugin:list (groupId:artifactId:aar:version:scope:path)
# output: <target>/aars/<g>.<a>/ unpacked AARs, their classes in <target>/classes,
#         <target>/generated-sources/r/**/R.java, <target>/resources.ap_,
#         <target>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; T=$2; ANDROID=$3; TOOLS_CP=${4:-}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
AARS=$T/aars; GEN=$T/generated-sources/r; CLASSES=$T/classes
mkdir -p "$AARS" "$CLASSES" "$T/test-classes/com/android/tools"

mapfile -t LIST < <(grep -E '^ +[^ ]+:aar:' "$T/aars.txt" | sed 's/^ *//; s/ .*//')
# the set of AARs changed (version bump, removal): drop every unpacked AAR and all classes, so nothing stale stays
SET=$(printf '%s\n' "${LIST[@]}" | md5sum | cut -d' ' -f1)
if [ "$(cat "$AARS/.set" 2>/dev/null)" != "$SET" ]; then
  rm -rf "$AARS" "$CLASSES"; mkdir -p "$AARS" "$CLASSES"
fi

unpack() { # $1 aar file, $2 dir
  local f=$1 d=$2 n; n=$(basename "$d")
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  # old support-library AARs (not androidx itself) are rewritten by Jetifier, as Gradle's enableJetifier does
  if [[ "$n" != androidx.* && "$n" != com.google.android.material.* && -f "$d/classes.jar" ]] &&
     [ "$(unzip -p "$d/classes.jar" | grep -ac 'android/support/\(annotation\|v4\|v7\|design\)/')" != 0 ]; then
    echo "jetifying $n"
    java -cp "$TOOLS_CP" "$BASE/src/build/Jetify.java" "$f" "$T/jetified.aar" 2>/dev/null
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$T/jetified.aar" -d "$d"; rm -f "$T/jetified.aar"
  fi
  # library classes onto the compile + test class path (target/classes)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'module-info.class' >/dev/null 2>&1 || true; fi
  done
  [ -d "$d/res" ] || return 0
  # framework-res.apk is API 29: folders for API 30+ (values-v31 uses @android:color/system_*) cannot link
  find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # aapt 1 does not read some newer values.xml forms
  find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    s{<dimen name="([^"]+)">([0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  # android:lStar (API 31, androidx.core >= 1.7): drop it; R fields are aliased to the library's own lStar below
  find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e 's{<attr name="android:lStar"\s*/>}{}g'
  find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{\s+android:lStar="[^"]*"}{}g'
  # <macro> (AGP 7+, material >= 1.7): inline @macro/name references, then drop the definitions
  if grep -rqs '<macro ' "$d/res"; then
    perl -0 -e 'my %m; for my $f (@ARGV) { open my $h, "<", $f; local $/; my $t = <$h>; while ($t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $m{$1} = $2 } }
      for my $f (@ARGV) { open my $h, "<", $f; local $/; my $t = <$h>; close $h; my $o = $t;
        $t =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g; for (1..3) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
        if ($t ne $o) { open my $w, ">", $f; print $w $t } }' $(find "$d/res" -name '*.xml')
  fi
  # aapt 1 needs @+id on a forward reference to an id that a later view of the same file declares
  find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

RES_ARGS=(); PKGS=()
for e in "${LIST[@]}"; do
  IFS=: read -r g a _type _v _scope f <<< "$e"
  d=$AARS/$g.$a
  if [ "$(cat "$d/.src" 2>/dev/null)" != "$f" ]; then
    rm -rf "$d"; unpack "$f" "$d"; echo "$f" > "$d/.src"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then PKGS+=("$p"); fi
done
echo "$SET" > "$AARS/.set"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# R.java for the app package (final ids, as switch/case needs) and a small R per library package; the resources apk
# (R.java files are replaced only when their content changed, so an unchanged build recompiles nothing)
rm -rf "$T/r-new"; mkdir -p "$T/r-new" "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  -I "$ANDROID" -J "$T/r-new" \
  -F "$T/resources.ap_"
APP_R=$T/r-new/${APP_PKG//.//}/R.java
# ColorStateListItem_android_lStar is read by androidx.core >= 1.7: alias it to the library's lStar index
perl -pi -e 's{^(\s*)public static final int ColorStateListItem_lStar\s*=\s*(\d+);}{$1public static final int ColorStateListItem_lStar=$2;\n$1public static final int ColorStateListItem_android_lStar=$2;}' "$APP_R"
# library R classes: tiny subclasses of the app's R types (fields resolve through the superclass at run time)
perl -0pi -e 's{/\*\*.*?\*/}{}gs; s{public static final class}{public static class}g' "$APP_R"
TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in ${EXTRA//:/ }; do
  mkdir -p "$T/r-new/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$T/r-new/${p//.//}/R.java"
done
(cd "$T/r-new" && find . -name '*.java') | while read -r r; do
  if ! cmp -s "$T/r-new/$r" "$GEN/$r"; then mkdir -p "$(dirname "$GEN/$r")"; cp "$T/r-new/$r" "$GEN/$r"; fi
done

# AIDL interfaces (src/main/aidl) -> Java with Debian's aidl, beside R
AIDL_OUT=$T/generated-sources/aidl; rm -rf "$T/aidl-new"; mkdir -p "$T/aidl-new" "$AIDL_OUT"
if [ -d "$BASE/src/main/aidl" ]; then
  grep -rlE '^\s*(oneway\s+)?interface ' "$BASE/src/main/aidl" --include='*.aidl' | while read -r f; do
    aidl --lang=java -I "$BASE/src/main/aidl" -o "$T/aidl-new" "$f"
  done
fi
(cd "$T/aidl-new" && find . -name '*.java') | while read -r r; do
  if ! cmp -s "$T/aidl-new/$r" "$AIDL_OUT/$r"; then mkdir -p "$(dirname "$AIDL_OUT/$r")"; cp "$T/aidl-new/$r" "$AIDL_OUT/$r"; fi
done

# read by Robolectric 4.18 (org.robolectric.internal.DefaultManifestFactory) from the test class path
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
