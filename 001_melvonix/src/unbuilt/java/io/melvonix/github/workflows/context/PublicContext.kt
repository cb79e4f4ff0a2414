/*
 * Makes Context's typed lookups public so callers can build expressions for arbitrary keys under a
 * prefix, which Inputs, Matrix, Secrets and Vars rely on.
 */
package io.melvonix.github.workflows.context

import io.melvonix.github.workflows.BoolExp
import io.melvonix.github.workflows.NumExp
import io.melvonix.github.workflows.StrExp
import io.melvonix.github.workflows.context.entity.Context

abstract class PublicContext(prefix: String) : Context(prefix) {
    public override fun string(name: String): StrExp = super.string(name)

    /**
     * Delegates to string rather than enum_, so the result comes from the same lookup as
     * string(name).
     */
    public override fun enum_(name: String): StrExp = super.string(name)

    public override fun boolean_(name: String): BoolExp = super.boolean_(name)

    public override fun url(name: String): StrExp = super.url(name)

    public override fun number(name: String): NumExp = super.number(name)

    public override fun timestamp(name: String): StrExp = super.timestamp(name)
}
