package io.melvonix.checks

/**
 * Declared from least to most severe, so severities compare with < and >.
 */
enum class Severity {
    /**
     * Thresholds and max() rely on this declaration order, so keep it.
     */
    INFO,
    WARNING,
    ERROR,
    CRITICAL,
}
