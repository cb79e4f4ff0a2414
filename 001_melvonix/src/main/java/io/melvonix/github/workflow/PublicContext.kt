package io.melvonix.github.workflow

import io.melvonix.github.workflow.entity.Context

/**
 * Widens the inherited accessors to public (an override keeps the protected visibility unless it
 * says otherwise), so callers build expressions such as vars.FOO or matrix.os from any context.
 */
abstract class PublicContext(prefix: String): Context(prefix) {
    public override fun string(name: String): StrExp {
        return super.string(name)
    }

    /**
     * Enum values read as plain strings, so this delegates to string rather than enum_.
     */
    public override fun enum_(name: String): StrExp {
        return super.string(name)
    }

    public override fun boolean_(name: String): BoolExp {
        return super.boolean_(name)
    }

    public override fun url(name: String): StrExp {
        return super.url(name)
    }

    public override fun number(name: String): NumExp {
        return super.number(name)
    }

    public override fun timestamp(name: String): StrExp {
        return super.timestamp(name)
    }
}
