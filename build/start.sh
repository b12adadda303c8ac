#!/usr/bin/env bash
# Starts the program: the replacement server of stubs/ (started by the Maven build), then the app
# under Robolectric as Android starts it, printing each screen it reaches.
cd "$(dirname "$0")/.."
exec mvn -B -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false "$@"
