/*
 * Renders its conditions as one expression, joining each parenthesized operand's value with ||.
 */
package io.melvonix.github.workflows

public class OrCondition(private vararg val conditions: Condition) : Condition {
    public override fun toExpression(): Expression {
        // With no conditions, joinToString gives an empty value string.
        return BoolExp.of(
            value = conditions.joinToString(
                separator = " || ",
                transform = { "(${it.toExpression().value})" }
            )
        )
    }
}
