package io.melvonix.github.workflow

import io.melvonix.github.workflow.entity.Context

/**
 * Widens the inherited accessors so they can be used outside the Context hierarchy.
 */
abstract class PublicContext(prefix: String): Context(prefix) {
    override fun string(name: String): StrExp {
        return super.string(name)
    }

    /**
     * Enum values read as plain strings, so this delegates to string rather than enum_.
     */
    override fun enum_(name: String): StrExp {
        return super.string(name)
    }

    override fun boolean_(name: String): BoolExp {
        return super.boolean_(name)
    }

    override fun url(name: String): StrExp {
        return super.url(name)
    }

    override fun number(name: String): NumExp {
        return super.number(name)
    }

    override fun timestamp(name: String): StrExp {
        return super.timestamp(name)
    }
}
