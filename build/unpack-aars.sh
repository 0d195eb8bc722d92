#!/bin/sh
# Run in a module's target/: unpacks each AAR that maven-dependency-plugin copied to aars/ into
# aar/<name>/, and its classes.jar (and libs/*.jar) into classes/, which becomes the module's jar
# (with the Kotlin module files in META-INF, through which Kotlin finds top-level functions).
set -e
mkdir -p aar classes
for f in aars/*.aar; do
  name=$(basename "$f" .aar)
  rm -rf "aar/$name" && mkdir -p "aar/$name"
  unzip -q -o "$f" -d "aar/$name"
  for jar in "aar/$name/classes.jar" aar/"$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; fi
  done
done
