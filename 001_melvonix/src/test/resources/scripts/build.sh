#!/usr/bin/env bash
set -e
set -o pipefail

echo "building"
  set -e
set -eu
echo "done"
