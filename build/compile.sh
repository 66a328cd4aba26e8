#!/usr/bin/env bash
# Compiles into target/classes: first R and the stand-ins in stubs/java, then the app's files that
# build/sources.txt lists. ButterKnife's and Glide's processors run in a processing-only pass over
# the listed files less the kept *_ViewBinding.java; what they generate that has a kept twin under
# src/main/java is dropped, and the last pass compiles the rest without processors.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
GEN=$T/generated-sources/annotations
CP="$(tr ':' '\n' < $T/classpath.txt | grep -v '\.aar$' | paste -sd:):$T/classes"
OPENS=()
for p in code tree util processing main comp file; do
  OPENS+=("-J--add-exports=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED" "-J--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED")
done
JAVAC=(javac --release 8 -encoding UTF-8 -nowarn -Xmaxerrs 100000 -implicit:none -sourcepath "" -cp "$CP" -d $T/classes)
rm -rf $GEN && mkdir -p $GEN
find $T/generated-sources/r $(ls -d stubs/java 2>/dev/null) -name '*.java' > $T/sources-0.txt
"${JAVAC[@]}" -proc:none @$T/sources-0.txt
grep -v '^#' build/sources.txt | grep . > $T/sources-app.txt || true
[ -s $T/sources-app.txt ] || exit 0
grep -v '_ViewBinding\.java$' $T/sources-app.txt > $T/sources-1.txt || true
"${JAVAC[@]}" "${OPENS[@]}" -proc:only -s $GEN @$T/sources-1.txt
(cd $GEN && find . -name '*.java') | while read -r f; do
  if [ -f "src/main/java/$f" ]; then rm "$GEN/$f"; fi
done
{ cat $T/sources-app.txt; find $GEN -name '*.java'; } > $T/sources-2.txt
"${JAVAC[@]}" -proc:none @$T/sources-2.txt
