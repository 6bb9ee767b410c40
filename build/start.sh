#!/usr/bin/env bash
# Starts the app under Robolectric (our Android host) against the REST server replacement (stubs/server) on this
# machine, and prints the screen it reaches. Usage: bash build/start.sh [ACTIVITY | DEEP_LINK]  (default: the launcher)
set -euo pipefail
cd "$(dirname "$0")/.."
bash build/setup.sh
mvn -B -q test-compile
mvn -B -q -pl build/app -am dependency:build-classpath -Dmdep.outputFile="$PWD/build/app/target/cp.txt" -Dmdep.includeScope=compile >/dev/null
java -cp "build/app/target/classes:$(cat build/app/target/cp.txt)" server.MockServerKt 8080 stubs/server/data.json &
server=$!
trap 'kill $server' EXIT
mvn -B -q surefire:test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Denv.config=MOCK_FOR_TESTS -Dstart="${1:-}"
