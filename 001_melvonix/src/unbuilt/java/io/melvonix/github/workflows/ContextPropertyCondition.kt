package io.melvonix.github.workflows

/**
 * Returns True if the specified contexts exists or if the given [property] of the context has a non-null/non-false value
 */
public class ContextPropertyCondition(
    private val context: String,
    private val property: String? = null,
) : Condition {
    public override fun toExpression(): Expression {
        // With no property this renders the context name alone, for example "github"; otherwise
        // "github.ref".
        return BoolExp.of(value = property?.let { "$context.$it" } ?: context)
    }
}
