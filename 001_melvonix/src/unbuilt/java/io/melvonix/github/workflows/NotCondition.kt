/*
 * Negates one condition by wrapping its whole rendered value as "!(...)".
 */
package io.melvonix.github.workflows

public class NotCondition(private val condition: Condition) : Condition {
    public override fun toExpression(): Expression {
        return BoolExp.of(value = "!(${condition.toExpression().value})")
    }
}
