#!/bin/sh
# Android build steps that plain Maven lacks; run by maven-antrun-plugin (generate-sources) from the project folder,
# after maven-dependency-plugin copied every AAR dependency to target/aar.
#  1. AAR classes.jar (and libs/*.jar) -> target/classes, so kotlinc, javac and surefire see them
#  2. AAR res/ made digestible for Debian's aapt (v1, knows the framework of API 29 only)
#  3. aapt: R.java for the app and every AAR package, and the resource apk target/resources.ap_; R compiled into target/classes
#  4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where manifest and resources are
set -e
PKG=com.telravio.expert
FW=/usr/share/android-framework-res/framework-res.apk
T=$PWD/target
# nothing to do when the resources, the manifest and the AARs are older than the last run
if [ -f "$T/resources.ap_" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] && \
   [ -z "$(find src/main/res src/main/AndroidManifest.xml "$T/aar" -newer "$T/resources.ap_" 2>/dev/null | head -n 1)" ]; then
  exit 0
fi
rm -rf "$T/aar-x" "$T/r"; mkdir -p "$T/aar-x" "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
S=""; P=""
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && P="$P:$p"
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"
  # aapt v1 can't: resources for API 31+ (system_* colours, android:lStar), <macro>, <id name=>, fraction dimens,
  # format= on framework attrs, forward @id/ references in layouts
  find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
  M="$d/macros.tsv"; perl -0ne 'while (/<macro name="([^"]+)">(.*?)<\/macro>/gs) { print "$1\t$2\n" }' "$d"/res/values/*.xml > "$M" 2>/dev/null || true
  find "$d/res" -name '*.xml' -exec perl -0pi -e '
    BEGIN { local $/ = "\n"; open(F, "<", shift @ARGV); while (<F>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
    s/<macro name="[^"]+">.*?<\/macro>\s*//gs;
    for my $i (1..5) { s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge }
    s#<id name="([^"]+)"\s*/>#<item name="$1" type="id"/>#g;
    s#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="$1" type="dimen" format="fraction">$2</item>#g;
    s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
    s#<attr format="[^"]*" name="android:#<attr name="android:#g;
    s#"\@id/#"\@+id/#g if $ARGV =~ m{/layout[^/]*/};
  ' "$M" {} +
done
# the R classes the code names beside the app's own
P="$P:com.cssq.base:com.cssq.ad:com.qq.e:com.telravio.privacy"
P=$(echo "$P" | tr ':' '\n' | grep -v "^$PKG\$" | sort -u | paste -sd: -)
[ -d src/main/res ] && S="-S src/main/res $S"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $S -I "$FW" \
  -J "$T/r" -F "$T/resources.ap_" --extra-packages "$P"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
