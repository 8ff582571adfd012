#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin): unpacks the AARs that Maven copied into target/aar,
# puts their classes into target/classes, and compiles their res/ with the app's by aapt into
# target/resources.ap_ and the R classes of the app and of each library.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x gen && mkdir -p aar-x gen classes
res=() pk=()
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
  if [ -d "$d/res" ]; then
    # aapt v1 reads no <id name="x"/> shorthand
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name="\([^"]*\)"/<item type="id" name="\1"/g'
    res+=(-S "$d/res")
    pk+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -J gen -F resources.ap_
javac -nowarn -d classes $(find gen -name '*.java')
