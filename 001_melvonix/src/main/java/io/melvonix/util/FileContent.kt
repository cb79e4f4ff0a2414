/*
 * Marks content that exposes its text as value, and loads a classpath resource's text through a
 * value factory.
 */
package io.melvonix.util

import dev.forkhandles.values.Value
import dev.forkhandles.values.ValueFactory

interface FileContent {
    val value: String

    companion object {
        fun <V : Value<String>> fromResource(factory: ValueFactory<V, String>, resourceName: String): V {
            // The leading slash makes the lookup start at the classpath root.
            val resource = javaClass.getResource("/$resourceName")
                ?: throw IllegalArgumentException("Resource not found: $resourceName")
            return factory.of(resource.readText())
        }
    }
}
