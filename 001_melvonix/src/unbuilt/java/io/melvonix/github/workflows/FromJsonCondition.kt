package io.melvonix.github.workflows

/**
 * Returns a JSON object for the [json] JSON string.
 */
public class FromJsonCondition(private val json: Expression) : Condition {
    /**
     * The argument is inserted verbatim as expression text.
     */
    public override fun toExpression(): Expression {
        return BoolExp.of(value = "fromJSON(${json.value})")
    }
}
