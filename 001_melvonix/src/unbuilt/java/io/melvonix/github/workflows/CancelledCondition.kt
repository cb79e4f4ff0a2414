package io.melvonix.github.workflows

/**
 * Returns true if the workflow was canceled.
 */
public object CancelledCondition : Condition {
    public override fun toExpression(): Expression {
        // Rendered as the bare GitHub expression function call.
        return BoolExp.of(value = "cancelled()")
    }
}
