#!/usr/bin/env bash
# Starts the back-end stand-in, then the app under Robolectric as a member of its data file.
# Usage: bash run.sh [member id, default 1001] [entry view ids to tap ...]
set -eu
cd "$(dirname "$0")"
member=${1:-1001}
shift || true
python3 stubs/server/server.py 18080 2>/dev/null &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.member="$member" -Dstart.entries="$*"
