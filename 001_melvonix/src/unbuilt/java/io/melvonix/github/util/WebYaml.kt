/*
 * Moshi-backed YAML format configured from SerializationBuilder, writing nested maps and lists in
 * indented block style.
 */
package io.melvonix.github.util

import org.http4k.format.ConfigurableMoshiYaml
import org.yaml.snakeyaml.DumperOptions

object WebYaml : ConfigurableMoshiYaml(SerializationBuilder, dumperOptions = DumperOptions().apply {
    defaultFlowStyle = DumperOptions.FlowStyle.BLOCK
})
