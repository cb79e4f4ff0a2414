package io.melvonix.util

/**
 * Keeps nested DSL blocks from reaching the receivers of the blocks around them.
 */
@DslMarker
annotation class MelvonixMarker
