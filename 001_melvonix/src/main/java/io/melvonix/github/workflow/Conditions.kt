package io.melvonix.github.workflow

object Conditions {
    @JvmStatic
    fun always() = BoolExp.of("always()")

    @JvmStatic
    fun cancelled() = BoolExp.of("cancelled()")

    @JvmStatic
    fun failure() = BoolExp.of("failure()")

    @JvmStatic
    fun success() = BoolExp.of("success()")
}
