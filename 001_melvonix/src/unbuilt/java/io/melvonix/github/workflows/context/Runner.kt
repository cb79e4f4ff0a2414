/*
 * Declares the runner context's known keys as typed expressions, each built once when the
 * companion initializes and exposed to Java as a static field.
 */
package io.melvonix.github.workflows.context

import io.melvonix.github.workflows.context.entity.Context

class Runner {
    companion object : Context("runner") {
        @JvmField
        val name = string("name")

        /**
         * os, arch and environment come from enum_.
         */
        @JvmField
        val os = enum_("os")

        @JvmField
        val arch = enum_("arch")

        @JvmField
        val temp = string("temp")

        @JvmField
        val tool_cache = string("tool_cache")

        @JvmField
        val debug = string("debug")

        @JvmField
        val environment = enum_("environment")
    }
}
