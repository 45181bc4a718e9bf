#!/bin/bash
# Copies src/main/java into the build's source folder, less the files that are not yet in the build.
# Usage: build/sources.sh <basedir> <build dir> <list of files not yet built>
# The list names one path a line, relative to the project root (src/main/java/...); # starts a comment.
set -euo pipefail
base=$1 target=$2 list=$3
mkdir -p "$target/src-built"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#^src/main/java/#/#' "$list" > "$target/not-built.rsync"
rsync -a --delete --delete-excluded --exclude-from="$target/not-built.rsync" "$base/src/main/java/" "$target/src-built/"
echo "sources: $(find "$target/src-built" -name '*.java' -o -name '*.kt' | wc -l) files in the build, $(wc -l < "$target/not-built.rsync") not yet"
