package io.melvonix.github.workflows

/**
 * Returns true even if canceled.
 */
public object AlwaysCondition : Condition {
    public override fun toExpression(): Expression {
        // Rendered as the bare GitHub expression function call.
        return BoolExp.of(value = "always()")
    }
}
