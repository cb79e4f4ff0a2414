package io.melvonix.github.workflows

/**
 * Returns true if the searchValue starts with searchText. The comparison is case-insensitive. Casts values to a String.
 */
public class StartsWithCondition(
    private val searchValue: Expression,
    private val searchText: Expression
) : Condition {
    public override fun toExpression(): Expression {
        // Arguments are inserted verbatim; quoting of literals is the caller's job.
        return BoolExp.of(value = "startsWith(${searchValue.value}, ${searchText.value})")
    }
}
