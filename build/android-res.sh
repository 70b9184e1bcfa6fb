#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path
# and links all resources with aapt. Usage: android-res.sh <project.build.directory> [java.home]
# Needs Debian packages aapt + android-framework-res (available for any CPU architecture).
set -euo pipefail
T=$(cd "$1" && pwd)
JAR="${2:+$2/bin/}jar"
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "android-res.sh: need aapt and $FRAMEWORK (apt-get install aapt android-framework-res)" >&2; exit 1; }

# 1. unpack target/aar/{main,test}/*.aar to target/aar/<scope>-x/<name>/, and their classes.jar
#    (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs such as androidx.test:monitor)
explode() { # <scope> <class dir>
  local out="$T/aar/$1-x"; rm -rf "$out"; mkdir -p "$out" "$2"
  for a in "$T/aar/$1"/*.aar; do
    [ -f "$a" ] || continue
    local d="$out/$(basename "$a" .aar)"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && "$JAR" xf "$j")
    done
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}
explode main "$T/classes"
explode test "$T/test-classes"

# 2. resources: app res first (highest priority), then each library's res; an R class for every library package
RES=(-S src/main/res)
PKGS=()
for d in "$T"/aar/main-x/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [[ " ${PKGS[*]-} " == *" $p "* ]] || PKGS+=("$p")
done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
GEN="$T/generated-sources/r"
rm -rf "$GEN" && mkdir -p "$GEN" "$T/aapt"
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${RES[@]}" ${ASSETS[@]+"${ASSETS[@]}"} -I "$FRAMEWORK" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J "$GEN" -F "$T/aapt/resources.ap_"
# aapt writes a Manifest.java (custom <permission> constants) into the app package and every extra
# package; it would clash with a hand-written com.ar.ixtelor.ki.note.Manifest, and nothing needs it.
find "$GEN" -name Manifest.java -delete
