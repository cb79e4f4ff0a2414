/*
 * Renders its conditions as one expression, joining each parenthesized operand's value with &&.
 */
package io.melvonix.github.workflows

public class AndCondition(private vararg val conditions: Condition) : Condition {
    public override fun toExpression(): Expression {
        // Example: success and cancelled give "(success()) && (cancelled())".
        return BoolExp.of(
            value = conditions.joinToString(
                separator = " && ",
                transform = { "(${it.toExpression().value})" }
            )
        )
    }
}
