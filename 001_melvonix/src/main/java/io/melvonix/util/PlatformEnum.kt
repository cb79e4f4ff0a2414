package io.melvonix.util

/**
 * An enum whose constants are written to output by platformValue, not by their Kotlin name.
 */
interface PlatformEnum {
    /**
     * Renaming a constant leaves output unchanged as long as platformValue stays the same.
     */
    val platformValue: String
}
