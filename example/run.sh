#!/usr/bin/env bash
# Runs the example on the shipped settings, after `bash scripts/servers.sh && mvn -B package`.
set -euo pipefail
cd "$(dirname "$0")/.."
mysql -uroot < example/sample.sql
mkdir -p target/Bin
javac -encoding UTF-8 -cp "target/lib/*" -d target/Bin example/ExampleMain.java
java -cp "target/Bin:target/lib/*" ExampleMain
