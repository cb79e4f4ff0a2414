/*
 * Exposes the runner context as typed expression fields, each built by Context's string or enum
 * helper from its property name, with "runner" passed to Context.
 */
package io.melvonix.github.workflow

import io.melvonix.github.workflow.entity.Context

@Suppress("PropertyName")
object Runner : Context("runner") {
    @JvmField
    val name = string("name")

    @JvmField
    val os = enum("os")

    @JvmField
    val arch = enum("arch")

    @JvmField
    val temp = string("temp")

    @JvmField
    val tool_cache = string("tool_cache")

    @JvmField
    val debug = string("debug")

    @JvmField
    val environment = enum("environment")
}
