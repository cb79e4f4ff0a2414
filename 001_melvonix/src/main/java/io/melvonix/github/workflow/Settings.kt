package io.melvonix.github.workflow

import io.melvonix.util.Renderable

/**
 * A map of settings such as env or with. Numbers and booleans are rendered as they are; any other
 * value, expressions included, is rendered as its text.
 */
class Settings : LinkedHashMap<String, Any>(), Renderable<Map<String, Any>> {
    /**
     * Keys keep insertion order, because mapValues on a LinkedHashMap returns a LinkedHashMap.
     */
    override fun render(): Map<String, Any> =
        mapValues { (_, value) -> if (value is Number || value is Boolean) value else value.toString() }
}
