#!/usr/bin/env bash
# The start: builds what it needs, then launches the app as Android would, under Robolectric
# (host/Start.kt), against the server stand-in. Arguments: see host/Start.kt.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B install -DskipTests
# The start runs in a JVM of its own, not under Maven's exec plugin, so that standard input reaches it
# as it is: the plugin reads it too and never passes its end on.
mvn -q -B -pl app exec:exec -Dexec.executable=echo -Dexec.classpathScope=test -Dexec.args=%classpath \
  -Dexec.outputFile="$PWD/app/target/start.classpath"
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx4g -cp "$(cat app/target/start.classpath)" host.StartKt "$@"
