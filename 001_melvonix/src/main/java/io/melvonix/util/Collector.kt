package io.melvonix.util

open class Collector<T> : Iterable<Map.Entry<String, T>> {
    internal val items: MutableMap<String, T> = mutableMapOf()

    /**
     * Keyed by name, so a later put with the same name replaces the earlier item.
     */
    fun put(name: String, item: T) {
        items[name] = item
    }

    /**
     * A builder has no name of its own, so each is keyed by the name it is given.
     */
    fun add(builders: Map<String, Builder<T>>) {
        builders.forEach { (name, builder) -> put(name, builder.build()) }
    }

    fun add(name: String, builder: Builder<T>) {
        put(name, builder.build())
    }

    /**
     * Iterates a snapshot of the (name, item) entries in insertion order.
     */
    override fun iterator(): Iterator<Map.Entry<String, T>> = items.toMap().entries.iterator()

}
