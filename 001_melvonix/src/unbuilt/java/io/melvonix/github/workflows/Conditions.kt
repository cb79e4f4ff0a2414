/*
 * Status-check expressions: always() returns a bare Expression whose toString has no ${{ }} and no
 * and/or; the others return combinable BoolExp.
 */
package io.melvonix.github.workflows

object Conditions {

    @JvmStatic
    fun always(): Expression {
        return object : Expression {
            override val value: String = "always()"

            override fun toString(): String {
                return value
            }
        }
    }

    @JvmStatic
    fun cancelled(): BoolExp {
        return BoolExp.of("cancelled()")
    }

    @JvmStatic
    fun failure(): BoolExp {
        return BoolExp.of("failure()")
    }

    @JvmStatic
    fun success(): BoolExp {
        return BoolExp.of("success()")
    }
}
