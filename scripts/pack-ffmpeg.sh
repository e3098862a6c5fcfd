#!/usr/bin/env bash
# Packs this machine's ffmpeg into the 7z asset that the ffmpeg runner unpacks (stand-in for the maker's ARM
# binaries, which can't be had): one entry per ABI name the runner looks for. Built into target/, never committed.
set -euo pipefail
out=$(realpath -m "$1")
[ -f "$out" ] && [ "$out" -nt /usr/bin/ffmpeg ] && exit 0
work=$(mktemp -d)
trap 'rm -rf "$work"' EXIT
cp /usr/bin/ffmpeg "$work/armeabi-v7a"
cp /usr/bin/ffmpeg "$work/arm64"
rm -f "$out"
(cd "$work" && 7z a -bd -y -mx=1 "$work/lcodecs.7z" armeabi-v7a arm64 >/dev/null)
mv "$work/lcodecs.7z" "$out"
