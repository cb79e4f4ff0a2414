package io.melvonix.github.workflows

/**
 * Returns true when any previous step of a job fails. If you have a chain of dependent jobs, `failure()` returns true if any ancestor job fails.
 */
public object FailureCondition : Condition {
    public override fun toExpression(): Expression {
        // Rendered as the bare GitHub expression function call.
        return BoolExp.of(value = "failure()")
    }
}
