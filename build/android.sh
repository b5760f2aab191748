#!/bin/bash
# Android step of the Maven build (generate-sources):
#  - copies the source roots to target/tree/, leaving out the files of the pom's skip.list;
#  - explodes the AARs listed in target/aar-main.txt / aar-test.txt, puts their classes into
#    target/classes (test-only AARs into target/test-classes) and rewrites their res/ for aapt v1;
#  - runs Debian's aapt v1: R.java for the app and every library package (target/generated-sources/r)
#    and the resources apk target/android/resources.ap_ (skipped when its inputs are unchanged);
#  - writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
B=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
T=$B/target
PKG=${ANDROID_PACKAGE:-coms.buyhoo.mobile.bl.cn.yikezhong}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "android.sh: needs aapt and $FW (apt-get install aapt android-framework-res)" >&2; exit 1; }

# 1. source roots without the skip.list
rm -rf "$T/tree"
for d in src/main/java stubs/java stubs/server/java src/test/java; do
  mkdir -p "$T/tree/$d"
  if [ -d "$B/$d" ]; then cp -a "$B/$d/." "$T/tree/$d/"; fi
done
(cd "$T/tree" && shopt -s globstar nullglob && for f in ${SKIP_LIST:-}; do rm -rf -- "$f"; done)

# 2. AARs (lists from dependency:build-classpath; no final newline there)
aars() { { cat "$1"; echo; } | tr ':' '\n' | grep -v '^$' || [ $? = 1 ]; }
MAIN=$(aars "$T/aar-main.txt")
TEST=$(aars "$T/aar-test.txt" | grep -vxF -f <(echo "$MAIN") || [ $? = 1 ])
unjar() {  # unjar JAR DIR: classes without manifest and signatures
  unzip -qq -o "$1" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$2" 2>/dev/null || [ $? = 11 ]
}
explode() {  # explode AAR CLASSDIR
  local aar=$1 n d stamp
  n=$(basename "$aar" .aar); d=$T/aar/$n; stamp=$2/.aar-stamps/$n
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d" "$d.tmp"; mkdir -p "$d.tmp"; unzip -qq -o "$aar" -d "$d.tmp"
    if [ -d "$d.tmp/res" ]; then
      find "$d.tmp/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
        s{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;                # aapt v1 reads no <id> tag
        s{(<attr\b[^>]*>)}{my $t=$1; $t=~s/\s+format="[^"]*"// if $t=~/name="android:/; $t}ge;  # an android: attribute in a styleable takes no new format
      '
      find "$d.tmp/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'  # aapt v1 needs an id declared before it is referenced
    fi
    mv "$d.tmp" "$d"; touch "$d"
  fi
  if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    mkdir -p "$2/.aar-stamps"
    if [ -f "$d/classes.jar" ]; then unjar "$d/classes.jar" "$2"; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unjar "$j" "$2"; fi; done
    touch "$stamp"
  fi
}
for a in $MAIN; do explode "$a" "$T/classes"; done
for a in $TEST; do explode "$a" "$T/test-classes"; done

# the handmark pull-to-refresh apklib: src/ compiles with the app, res/ is one more -S
APKLIB=$T/apklib/pulltorefresh
if [ ! -d "$APKLIB/res" ] || [ "$T/apklib/pulltorefresh.apklib" -nt "$APKLIB/res" ]; then
  rm -rf "$APKLIB"; unzip -qq -o "$T/apklib/pulltorefresh.apklib" 'src/*' 'res/*' -d "$APKLIB"
  # the app calls isHeaderShown()/isFooterShown() in onRefresh (which end was pulled); this served version lacks them
  perl -0pi -e 's{(\t\@Override\n\tpublic final boolean isRefreshing\(\) \{)}{\tpublic final boolean isHeaderShown() {\n\t\treturn getCurrentMode() == Mode.PULL_FROM_START;\n\t}\n\n\tpublic final boolean isFooterShown() {\n\t\treturn getCurrentMode() == Mode.PULL_FROM_END;\n\t}\n\n$1}' \
    "$APKLIB/src/com/handmark/pulltorefresh/library/PullToRefreshBase.java"
  touch "$APKLIB/res"
fi

# 3. aapt v1 (app res first, then the apklib's, then the AARs in Maven's order; -S order is priority)
ARGS=(-M "$B/src/main/AndroidManifest.xml")
if [ -d "$B/src/main/res" ]; then ARGS+=(-S "$B/src/main/res"); fi
ARGS+=(-S "$APKLIB/res")
EXTRA=com.handmark.pulltorefresh.library
for a in $MAIN; do
  d=$T/aar/$(basename "$a" .aar)
  if [ -d "$d/res" ]; then ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case ":$EXTRA:" in *":$p:"*) ;; *) EXTRA=$EXTRA:$p ;; esac
  fi
done
if [ -d "$B/src/main/assets" ]; then ARGS+=(-A "$B/src/main/assets"); fi
R=$T/generated-sources/r
AP=$T/android/resources.ap_
KEY=$( { echo "${ARGS[*]} $EXTRA"; cat "$B/src/main/AndroidManifest.xml" "$0"; ls -l --time-style=+%s "$FW";
         { find "$B/src/main/res" "$APKLIB/res" "$B/src/main/assets" -type f -printf '%p %T@ %s\n' 2>/dev/null || true; } | sort; } | md5sum)
if [ -f "$AP" ] && [ -d "$R" ] && [ "$(cat "$T/android/inputs.md5" 2>/dev/null)" = "$KEY" ]; then
  echo "android.sh: resources unchanged, aapt skipped"
else
  rm -rf "$R" "$T/android"; mkdir -p "$R" "$T/android"
  aapt package -f -m --auto-add-overlay --no-version-vectors "${ARGS[@]}" -I "$FW" \
    --extra-packages "$EXTRA" -J "$R" -F "$AP"
  find "$R" -name R.java -print0 | xargs -0 perl -0pi -e 's{^\s*/\*\*.*?\*/\n}{}gms'
  echo "$KEY" > "$T/android/inputs.md5"
fi

# 4. Robolectric reads the manifest and the resources apk from here
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$B/src/main/AndroidManifest.xml" "$AP" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
