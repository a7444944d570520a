#!/usr/bin/env bash
# Starts the program under Robolectric (see README): the backend stand-in, the launcher, the screens it opens.
#   ./run-app.sh                       no stored token: splash, then the login screen
#   ./run-app.sh 13800000004 4         logged in as a seeded user with that role (userType)
# LAUNCH_GRAPHICS=LEGACY ./run-app.sh skips the screenshot.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dlaunch.user="${1:-}" -Dlaunch.role="${2:-3}" -Drobolectric.graphicsMode="${LAUNCH_GRAPHICS:-NATIVE}"
echo "texts: target/launch/screen.txt"
if [ -f target/launch/screen.png ]; then echo "screenshot: target/launch/screen.png"; fi
