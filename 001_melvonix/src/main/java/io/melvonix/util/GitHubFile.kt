package io.melvonix.util

import io.melvonix.util.Base

/**
 * The name is internal, so only this module can read it.
 */
abstract class GitHubFile<C: FileContent>(internal val name: String): Base(), Renderable<C>
