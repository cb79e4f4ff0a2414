package io.melvonix.github.workflows

/**
 * Returns true if [searchValue] contains [searchText]. If [searchValue] is an array, this function returns true if the [searchText] is an element in [searchValue].
 * The comparison is case-insensitive. Casts values to a String
 */
public class ContainsCondition(
    private val searchValue: Expression,
    private val searchText: Expression
) : Condition {
    /**
     * Both arguments are inserted as raw expression text, so string literals must already carry
     * their quotes.
     */
    public override fun toExpression(): Expression {
        return BoolExp.of(value = "contains(${searchValue.value}, ${searchText.value})")
    }
}
