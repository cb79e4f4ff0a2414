package io.melvonix.github.workflows

/**
 * A condition that can be rendered as an [Expression].
 */
public fun interface Condition {
    /**
     * Implementations return the raw expression text, without any surrounding ${{ }} wrapper.
     */
    public fun toExpression(): Expression
}

/**
 * Returns true if both conditions are true.
 */
public infix fun Condition.and(that: Condition): AndCondition =
    AndCondition(this, that)

/**
 * Returns true if any of the conditions is true.
 */
public infix fun Condition.or(that: Condition): OrCondition =
    OrCondition(this, that)

/**
 * Returns true when [that] condition is not truthy
 */
public fun not(that: Condition): NotCondition =
    NotCondition(that)
