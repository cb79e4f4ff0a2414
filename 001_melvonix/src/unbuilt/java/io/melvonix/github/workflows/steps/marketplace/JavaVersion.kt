/*
 * Lists the Java versions a step can select, each carrying the string exposed as its
 * platformValue.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.util.PlatformEnum

enum class JavaVersion(override val platformValue: String) : PlatformEnum {
    V8("8"),
    V11("11"),
    V17("17"),
    V19("19"),
    V20("20"),
    V21("21"),
    V22("22"),
    V23("23"),
    V24("24"),
    V25("25"),
    /**
     * Unlike the numbered versions, this value is a word rather than a number.
     */
    Latest("latest")
}
