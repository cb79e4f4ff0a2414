package io.melvonix.github.workflows

/**
 * Replaces values in the string format with the variable arguments. The args arguments are expression values that replace the {N} in the string.
 * If you need to use a { or } character use {{ or }}.
 */
public class FormatCondition(
    private val format: Expression,
    private vararg val args: Expression
) : Condition {
    /**
     * Each arg adds ", value", so with no args this renders format(fmt) and with two renders
     * format(fmt, a, b).
     */
    public override fun toExpression(): Expression {
        return BoolExp.of(
            value = "format(${format.value}${args.joinToString(separator = "") { ", ${it.value}" }})"
        )
    }
}
