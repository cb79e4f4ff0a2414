package io.melvonix.github.workflows

/**
 * The value in array will be concatenated together into a single string.
 * If optional separator is provided, that separator will be inserted between each value.
 * If separator is not provided, "," is used for the separator.
 * Boolean, null, and numeric values will be cast to strings.
 * Providing objects or arrays will cause the function to return an empty string.
 */
public class JoinCondition(
    private val array: Expression,
    private val separator: Expression = BoolExp.of("','")
) : Condition {
    /**
     * The separator is always written out, even when it is the default.
     */
    public override fun toExpression(): Expression {
        return BoolExp.of(value = "join(${array.value}, ${separator.value})")
    }
}
