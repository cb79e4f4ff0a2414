/*
 * Extension helpers that put an entry into a map only when the value carries something. A value
 * counts only when it is non-null, a string is non-blank, and a list or map is non-empty. Value
 * types are stored as their toString, and Renderables as their render output.
 */
package io.melvonix.util

import dev.forkhandles.values.Value

/**
 * Stores the wrapped Value's toString rather than the Value itself, so the map holds a plain
 * string.
 */
fun MutableMap<String, in Any>.putIfPopulated(key: String, value: Value<*>?) {
    value?.let { put(key, it.toString()) }
}

fun <T> MutableMap<String, in Any>.putIfPopulated(key: String, list: List<T>?) {
    if (!list.isNullOrEmpty()) put(key, list)
}

/**
 * Named apart because these overloads share one erased JVM signature.
 */
fun MutableMap<String, in Any>.putIfPopulatedRenderable(key: String, list: List<Renderable<*>>?) {
    if (!list.isNullOrEmpty()) put(key, list.map { it.render() })
}

fun MutableMap<String, in Any>.putIfPopulatedStringMap(key: String, map: Map<String, String>?) {
    if (!map.isNullOrEmpty()) put(key, map)
}

fun MutableMap<String, in Any>.putIfPopulatedStringListMap(key: String, map: Map<String, List<String>>?) {
    if (!map.isNullOrEmpty()) put(key, map)
}

fun MutableMap<String, in Any>.putIfPopulatedAnyMap(key: String, map: Map<String, Any?>?) {
    if (!map.isNullOrEmpty()) put(key, map)
}

/**
 * A blank string such as " " is dropped, while the Int and Boolean overloads skip only null, so 0
 * and false are kept.
 */
fun MutableMap<String, in Any>.putIfPopulated(key: String, value: String?) {
    if (!value.isNullOrBlank()) put(key, value)
}

fun MutableMap<String, in Any>.putIfPopulated(key: String, value: Int?) {
    value?.let { put(key, it) }
}

fun MutableMap<String, in Any>.putIfPopulated(key: String, value: Boolean?) {
    value?.let { put(key, it) }
}

fun <T : Renderable<Map<String, Any?>>> MutableMap<String, in Any>.putIfPopulated(
    key: String,
    list: List<T>?,
    nameExtractor: (T) -> String
) {
    // Keys each item by nameExtractor and stores its render output; items sharing a name collapse,
    // and associate keeps the last.
    if (!list.isNullOrEmpty()) put(key, list.associate { nameExtractor(it) to it.render() })
}

fun MutableMap<String, in Any>.putIfPopulated(key: String, value: Renderable<*>?) {
    // Also skipped when render itself returns null.
    value?.render()?.let { put(key, it) }
}

/**
 * Skips null, blank strings and empty collections or maps; any other value is written as is.
 */
fun MutableMap<String, in Any>.putIfPopulatedAny(key: String, value: Any?) {
    // An empty String, List or Map is dropped, while 0, false or an empty array falls to else and
    // is stored.
    when (value) {
        null -> {}
        is String -> if (value.isNotBlank()) put(key, value)
        is Collection<*> -> if (value.isNotEmpty()) put(key, value)
        is Map<*, *> -> if (value.isNotEmpty()) put(key, value)
        else -> put(key, value)
    }
}

/**
 * Stores each value's toString, as the single-value overload does.
 */
fun MutableMap<String, in Any>.putIfPopulatedValues(key: String, values: List<Value<*>>?) {
    if (!values.isNullOrEmpty()) put(key, values.map { it.toString() })
}

fun MutableMap<String, in Any>.putIfPopulatedStringMapRenderable(key: String, map: Map<String, Renderable<*>>?) {
    if (!map.isNullOrEmpty()) put(key, map.mapValues { it.value.render() })
}
