#!/usr/bin/env bash
# Run from the pom in generate-sources: puts the classes of the AARs in target/aar/ on the class path, links all resources
# with aapt2 (the app's last) and compiles R for the app and each AAR with resources.
set -euo pipefail
T=$PWD/target
C=$T/aapt2; rm -rf "$C"; mkdir -p "$C" "$T/classes"
overlays=(); pkgs=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; n=$(basename "$d"); rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$C/$n.zip"; overlays+=(-R "$C/$n.zip"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt2 compile --dir src/main/res -o "$C/app.zip"
R=$T/generated-sources/r; rm -rf "$R"; mkdir -p "$R"
aapt2 link --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml "${overlays[@]}" -R "$C/app.zip" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" --java "$R" -o "$T/resources.ap_"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$R" -name R.java)
