package io.melvonix.github.workflow

/**
 * Represents a GitHub Actions expression.
 */
interface Expression {
    /**
     * Raw expression text as placed into the rendered workflow.
     */
    val value: String
}
