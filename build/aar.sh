#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied and puts their classes on the class path
# (the class folder). For main it also links the resources with Debian's aapt2: R.java for the app
# package and the project's library packages (all resources), R.java for each AAR's package (the
# symbols its R.txt lists, with the app's final ids), and the resource apk resources.ap_ for Robolectric.
# aapt2 keeps the ids that res/values/public.xml pins (the given R classes hold them as numbers).
# Usage: build/aar.sh main <basedir> <build dir> <framework apk> <extra packages> <packages whose R is given>
#        build/aar.sh test <basedir> <build dir>
set -euo pipefail
mode=$1 base=$2 target=$3
files=$target/aar/files/$mode      # the .aar files (copy-dependencies)
dirs=$target/aar/$mode             # one folder per AAR
classes=$target/classes; [ "$mode" = test ] && classes=$target/test-classes
rm -rf "$dirs" && mkdir -p "$dirs" "$classes"
shopt -s nullglob
for aar in "$files"/*.aar; do
  d=$dirs/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # exit code 11: an excluded name was not in the jar
    unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
  done
done
[ "$mode" = main ] || exit 0

framework=$4 extra=${5:-} given=${6:-}
gen=$target/generated-sources/r
aapt=$target/aapt
rm -rf "$gen" "$aapt" && mkdir -p "$gen" "$aapt/flat" "$aapt/assets"
links=()                           # compiled resources: the AARs' first, the app's last (it wins)
librs=()                           # package=R.txt of each AAR
for d in "$dirs"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ -f "$d/R.txt" ] && librs+=("$pkg=$d/R.txt")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$aapt/flat/$(basename "$d").zip"
    links+=(-R "$aapt/flat/$(basename "$d").zip")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$aapt/assets/"
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$aapt/assets/"
aapt2 compile --dir "$base/src/main/res" -o "$aapt/flat/app.zip"
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${links[@]}" -R "$aapt/flat/app.zip" -A "$aapt/assets" \
  --java "$gen" --extra-packages "$extra" --output-text-symbols "$aapt/R.txt" --no-version-vectors

# R.java of each AAR package: the symbols of its R.txt, with the values from the app's R.txt
for pr in $(printf '%s\n' "${librs[@]}" | sort); do
  pkg=${pr%%=*} rtxt=${pr#*=}
  case ":$given:" in *":$pkg:"*) continue ;; esac   # its R class stands in src/main/java
  out=$gen/${pkg//.//}/R.java
  [ -f "$out" ] && continue          # two AARs with one package: the first wins
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { k = $1 " " $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    NF >= 4 {
      k = $1 " " $2 " " $3
      if (!(k in val)) { missing++; next }   # a symbol of an older dependency version
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n"
    }
    END {
      if (missing) print pkg ": " missing " symbols of its R.txt are not in the app, left out" > "/dev/stderr"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}"
    }' "$aapt/R.txt" "$rtxt" > "$out"
done
echo "aapt2: ${#links[@]} AAR resource sets; $(find "$gen" -name R.java | wc -l) R.java files"
