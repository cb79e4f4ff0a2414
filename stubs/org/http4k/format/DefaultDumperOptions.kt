// Stand-in for the one value that util/Yaml.kt takes from http4k-format-moshi-yaml, which no
// registry here serves: the SnakeYAML dumper options that Yaml.kt starts from and adjusts.
package org.http4k.format

import org.yaml.snakeyaml.DumperOptions

val defaultDumperOptions: DumperOptions = DumperOptions()
