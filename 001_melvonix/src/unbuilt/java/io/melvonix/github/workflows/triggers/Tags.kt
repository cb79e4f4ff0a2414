/*
 * Tag filters held as glob lists; Ignore and Only each copy their varargs.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.util.Base

sealed class Tags(
    val globs: List<String>
): Base() {
    class Ignore(vararg globs: String): Tags(globs.toList())
    class Only(vararg globs: String): Tags(globs.toList())
}
