/*
 * Two variants, Ignore and Only, each copy their vararg glob strings into the shared globs list.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.common.Base

public sealed class Tags(public val globs: List<String>) : Base() {
    public class Ignore(vararg globs: String) : Tags(globs.toList())
    public class Only(vararg globs: String) : Tags(globs.toList())
}
