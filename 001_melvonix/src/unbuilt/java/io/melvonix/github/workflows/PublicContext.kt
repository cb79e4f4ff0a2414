/*
 * Re-declares Context's expression builders as public, so singletons such as Matrix can build
 * expressions from outside.
 */
package io.melvonix.github.workflows

import io.melvonix.github.workflows.entity.Context

abstract class PublicContext(prefix: String) : Context(prefix) {
    public override fun string(name: String): StrExp = super.string(name)
    /**
     * Delegates to super.string, not an enum builder, so an enum name produces the same StrExp as
     * a string.
     */
    public override fun enum(name: String): StrExp = super.string(name)
    public override fun boolean(name: String): BoolExp = super.boolean(name)
    public override fun url(name: String): StrExp = super.url(name)
    public override fun number(name: String): NumExp = super.number(name)
    public override fun timestamp(name: String): StrExp = super.timestamp(name)
}
