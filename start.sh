#!/usr/bin/env bash
# The start: builds what it needs, then launches the app as Android would, under Robolectric
# (host/Start.kt), against the server stand-in. Arguments: see host/Start.kt.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B install -DskipTests
START_ARGS=$(printf '%s\001' "$@") mvn -q -B -pl app exec:exec -Dexec.executable=java \
  -Dexec.classpathScope=test -Dexec.workingdir="$PWD" \
  -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -Xmx4g -cp %classpath host.StartKt"
