#!/bin/sh
# Run by Maven: unpacks the AARs, links all resources with Debian's aapt, compiles R for each package.
set -e
T=$PWD/target
X=$T/aar
rm -rf "$X" "$T/gen"
mkdir -p "$X/pkg" "$T/gen" "$T/classes" "$T/test-classes/com/android/tools"
S=""
for aar in "$T"/dependency/*/*.aar; do
    d=$X/$(basename "$aar" .aar)
    out=$T/classes
    case "$aar" in */test/*) out=$T/test-classes ;; esac
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
    if [ -d "$d/res" ]; then
        sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' "$d"/res/values*/*.xml 2>/dev/null || true
        S="$S -S $d/res"
    fi
    if [ -s "$d/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        cat "$d/R.txt" >> "$X/pkg/$pkg"
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/gen" --output-text-symbols "$T" -F "$T/app.ap_"

# One R per library package: its symbols that the app's link has, with their values there.
for f in "$X"/pkg/*; do
    pkg=$(basename "$f")
    dir=$T/gen/$(echo "$pkg" | tr . /)
    mkdir -p "$dir"
    sort -u -k2,2 -k3,3 "$f" | awk -v p="$pkg" 'NR==FNR { k = $2 " " $3; $1 = $2 = $3 = ""; v[k] = $0; next }
        FNR == 1 { print "package " p "; public final class R {" }
        !(($2 " " $3) in v) { next }
        $2 != c { if (c != "") print "}"; c = $2; print "public static final class " c " {" }
        { print "public static final " $1 " " $3 " =" v[$2 " " $3] ";" }
        END { if (c != "") print "}"; print "}" }' "$T/R.txt" - > "$dir/R.java"
done
find "$T/gen" -name R.java > "$X/sources"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$X/sources"
echo "android_resource_apk=$T/app.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
