/*
 * Builds dotted expression paths for entity members: each helper joins the instance prefix and a
 * member name with a dot. It wraps the result as a string, boolean or number expression, while obj
 * passes the joined path to a constructor so that nested contexts extend the chain.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.github.workflow.BoolExp
import io.melvonix.github.workflow.NumExp
import io.melvonix.github.workflow.StrExp

/**
 * Base for typed expression paths: each member is built as "prefix.name".
 */
abstract class Context(val prefix: String) {
    /**
     * The constructor receives the full joined path, not just the name, so every level adds one
     * segment.
     */
    protected open fun<T> obj(name: String, fn: (String) -> T): T {
        return fn("$prefix.$name")
    }

    protected open fun string(name: String): StrExp {
        return StrExp.of("$prefix.$name")
    }

    protected open fun enum_(name: String): StrExp {
        return StrExp.of("$prefix.$name")
    }

    protected open fun boolean_(name: String): BoolExp {
        return BoolExp.of("$prefix.$name")
    }

    /**
     * The generic enum below erases to this same JVM signature, so it needs its own JVM name to
     * avoid a clash.
     */
    protected open fun enum(name: String): StrExp {
        return StrExp.of("$prefix.$name")
    }

    /**
     * The type argument records which enum the value holds.
     */
    @JvmName("typedEnum")
    protected fun <E : Enum<E>> enum(name: String): StrExp {
        return enum(name)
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
