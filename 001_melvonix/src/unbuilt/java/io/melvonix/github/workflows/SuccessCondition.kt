package io.melvonix.github.workflows

/**
 * Returns true when all previous steps have succeeded.
 */
public object SuccessCondition : Condition {
    public override fun toExpression(): Expression {
        // Rendered as the bare GitHub expression function call.
        return BoolExp.of(value = "success()")
    }
}
