#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into target/classes, test-only ones into
# target/test-classes), compiles the app's and the libraries' resources together with aapt v1,
# writes R for the app and for each library package, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP=sales.guma.yx.goomasales
rm -rf $T/aar $T/generated-sources/r $T/rtxt
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/rtxt $T/generated-test-resources/com/android/tools
unpack() { # aar, class dir
  local d=$T/aar/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  rm -rf "$2/META-INF"
  return 0
}
libres=()
for f in $T/aars/*.aar; do
  unpack "$f" $T/classes
  d=$T/aar/$(basename "$f" .aar)
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither <id name=../>, an android: attr with a format, nor a forward @id/.
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#="@id/#="@+id/#g' {} +
  libres+=(-S "$d/res")
done
for f in $T/test-aars/*.aar; do unpack "$f" $T/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
  -I $FW -F $T/app.ap_ -J $T/rtxt --output-text-symbols $T/rtxt >/dev/null
rm -rf $T/rtxt/sales
# R.txt lines ("int id name 0x7f..", "int[] styleable Name { .. }") to a Java R class; with a
# library's own R.txt as the second file, only the names that library declares.
writeR() { # package, [library R.txt]
  local dir=$T/generated-sources/r/${1//.//}
  mkdir -p "$dir"
  awk -v pkg="$1" '
    FNR == NR && FILENAME != ARGV[ARGC-1] { want[$2 " " $3] = 1; next }
    { if (lib && !((($2 " " $3) in want))) next; t[$2] = t[$2] "    public static final " $1 " " $3 " = " ($1 == "int[]" ? "{" substr($0, index($0, "{") + 1) : $4) ";\n" }
    END {
      printf "package %s;\n\npublic final class R {\n", pkg
      for (k in t) printf "  public static final class %s {\n%s  }\n", k, t[k]
      print "}"
    }' lib="${2:+1}" ${2:+"$2"} $T/rtxt/R.txt > "$dir/R.java"
}
writeR $APP
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != $APP ] && writeR "$pkg" "$d/R.txt"
done
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<EOT
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP
EOT
