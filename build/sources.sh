#!/bin/bash
# Copies src/main/java, stubs/ and src/test/java into the build's source folders, less the files that are not yet in the build.
# Usage: build/sources.sh <basedir> <build dir> <list of files not yet built> [another such list]
# A list names one path a line, relative to the project root (src/main/java/..., stubs/... or src/test/java/...); # starts a comment.
set -euo pipefail
base=$1 target=$2
shift 2
cat "$@" 2>/dev/null | sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' > "$target/not-built.all" || true
mkdir -p "$target/src-built" "$target/stubs-built" "$target/test-built"
sed -n 's#^src/main/java/#/#p' "$target/not-built.all" > "$target/not-built.src"
sed -n 's#^stubs/#/#p' "$target/not-built.all" > "$target/not-built.stubs"
sed -n 's#^src/test/java/#/#p' "$target/not-built.all" > "$target/not-built.test"
rsync -a --delete --delete-excluded --exclude-from="$target/not-built.src" "$base/src/main/java/" "$target/src-built/"
rsync -a --delete --delete-excluded --exclude='*.md' --exclude-from="$target/not-built.stubs" "$base/stubs/" "$target/stubs-built/"
rsync -a --delete --delete-excluded --exclude-from="$target/not-built.test" "$base/src/test/java/" "$target/test-built/"
echo "sources: $(find "$target/src-built" "$target/stubs-built" -name '*.java' -o -name '*.kt' | wc -l) files in the build, $(wc -l < "$target/not-built.all") not yet"
