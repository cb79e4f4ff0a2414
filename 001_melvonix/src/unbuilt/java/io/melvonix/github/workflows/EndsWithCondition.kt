package io.melvonix.github.workflows

/**
 * Returns true if the [searchValue] ends with [searchText]. The comparison is case-insensitive. Casts values to a String.
 */
public class EndsWithCondition(
    private val searchValue: Expression,
    private val searchText: Expression
) : Condition {
    public override fun toExpression(): Expression {
        // Arguments are inserted verbatim; quoting of literals is the caller's job.
        return BoolExp.of(value = "endsWith(${searchValue.value}, ${searchText.value})")
    }
}
