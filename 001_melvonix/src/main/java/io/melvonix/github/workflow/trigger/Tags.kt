/*
 * Tag filters hold glob lists, as Ignore or Only, each built from vararg patterns.
 */
package io.melvonix.github.workflow.trigger

import io.melvonix.util.Base

sealed class Tags private constructor(val globs: List<String>) : Base() {
    class Ignore(vararg globs: String) : Tags(globs.toList())
    class Only(vararg globs: String) : Tags(globs.toList())
}
