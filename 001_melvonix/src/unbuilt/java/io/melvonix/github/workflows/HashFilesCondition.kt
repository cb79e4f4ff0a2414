package io.melvonix.github.workflows

/**
 * Returns a single hash for the set of files that matches the paths pattern. You can provide a single pattern or multiple patterns separated by commas.
 */
public class HashFilesCondition(private vararg val paths: Expression) : Condition {
    /**
     * Patterns are comma-separated; with no paths this renders hashFiles() with no arguments.
     */
    public override fun toExpression(): Expression {
        return BoolExp.of(value = "hashFiles(${paths.joinToString(separator = ", ") { it.value }})")
    }
}
