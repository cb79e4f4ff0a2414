/*
 * Base for named files whose render returns content of type C.
 */
package io.melvonix.util

abstract class GitHubFile<C: FileContent>(internal val name: String): Base(), Renderable<C>
