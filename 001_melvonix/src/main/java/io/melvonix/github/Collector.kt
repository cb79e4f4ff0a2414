package io.melvonix.github

import io.melvonix.util.Builder

class Collector<T> {
    internal val items: MutableMap<String, T> = mutableMapOf()

    /**
     * Keyed by name, so a later put with the same name replaces the earlier item.
     */
    fun put(name: String, action: T) {
        items[name] = action
    }

    fun add(builders: Iterable<Builder<T>>) {
        builders.forEach { builder -> put(builder.name, builder.build()) }
    }

    fun add(builder: Builder<T>) {
        put(builder.name, builder.build())
    }

}
