#!/bin/bash
set -e
./gradlew build
