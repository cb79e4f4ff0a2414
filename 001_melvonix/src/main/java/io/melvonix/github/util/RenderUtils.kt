package io.melvonix.github.util

import dev.forkhandles.values.Value

/**
 * Stores the value's toString, not the wrapper, so output holds a plain string.
 */
fun MutableMap<String, Any?>.putIfPopulated(key: String, value: Value<*>?) {
    value?.let { put(key, it.toString()) }
}

fun <T> MutableMap<String, Any?>.putIfPopulated(key: String, list: List<T>?) {
    if (!list.isNullOrEmpty()) put(key, list)
}

/**
 * JvmName is needed because these overloads share one erased JVM signature.
 */
@JvmName("putIfPopulatedRenderable")
fun MutableMap<String, Any?>.putIfPopulated(key: String, list: List<Renderable<*>>?) {
    if (!list.isNullOrEmpty()) put(key, list.map { it.render() })
}

@JvmName("putIfPopulatedStringMap")
fun MutableMap<String, Any?>.putIfPopulated(key: String, map: Map<String, String>?) {
    if (!map.isNullOrEmpty()) put(key, map)
}

@JvmName("putIfPopulatedStringListMap")
fun MutableMap<String, Any?>.putIfPopulated(key: String, map: Map<String, List<String>>?) {
    if (!map.isNullOrEmpty()) put(key, map)
}

@JvmName("putIfPopulatedAnyMap")
fun MutableMap<String, Any?>.putIfPopulated(key: String, map: Map<String, Any?>?) {
    if (!map.isNullOrEmpty()) put(key, map)
}

/**
 * Blank strings are skipped as well as null, unlike the other single-value overloads.
 */
fun MutableMap<String, Any?>.putIfPopulated(key: String, value: String?) {
    if (!value.isNullOrBlank()) put(key, value)
}

/**
 * Zero is still written; only null is skipped.
 */
fun MutableMap<String, Any?>.putIfPopulated(key: String, value: Int?) {
    value?.let { put(key, it) }
}

fun MutableMap<String, Any?>.putIfPopulated(key: String, value: Boolean?) {
    value?.let { put(key, it) }
}

fun <T : Renderable<Map<String, Any?>>> MutableMap<String, Any?>.putIfPopulated(
    key: String,
    list: List<T>?,
    nameExtractor: (T) -> String
) {
    // Duplicate names keep only the last item's rendering.
    if (!list.isNullOrEmpty()) put(key, list.associate { nameExtractor(it) to it.render() })
}

fun MutableMap<String, Any?>.putIfPopulated(key: String, value: Renderable<*>?) {
    value?.let { put(key, it.render()) }
}
