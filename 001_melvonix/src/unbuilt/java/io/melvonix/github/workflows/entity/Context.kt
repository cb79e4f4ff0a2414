/*
 * Joins the shared prefix and a field name with a dot and wraps that path in an expression, so
 * each subclass declares a field by name only.
 */
package io.melvonix.github.workflows.entity

import io.melvonix.github.workflows.BoolExp
import io.melvonix.github.workflows.NumExp
import io.melvonix.github.workflows.StrExp

abstract class Context(
    val prefix: String,
) {
    /**
     * Gives fn the joined path, so a nested view builds on it: prefix p and name user give p.user.
     */
    protected open fun <T> obj(name: String, fn: (String) -> T): T {
        return fn("$prefix.$name")
    }

    protected open fun string(name: String): StrExp {
        return StrExp.of("$prefix.$name")
    }

    protected open fun enum(name: String): StrExp {
        return StrExp.of("$prefix.$name")
    }

    protected open fun boolean(name: String): BoolExp {
        return BoolExp.of("$prefix.$name")
    }

    protected open fun url(name: String): StrExp {
        return StrExp.of("$prefix.$name")
    }

    protected open fun number(name: String): NumExp {
        return NumExp.of("$prefix.$name")
    }

    protected open fun timestamp(name: String): StrExp {
        return StrExp.of("$prefix.$name")
    }
}
