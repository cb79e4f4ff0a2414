package io.melvonix.github.workflows

/**
 * Returns a pretty-print JSON representation of value. You can use this function to debug the information provided in contexts.
 */
public class ToJsonCondition(private val value: Expression) : Condition {
    public override fun toExpression(): Expression {
        // The argument is inserted verbatim, so any context or expression text can be wrapped.
        return BoolExp.of(value = "toJSON(${value.value})")
    }
}
