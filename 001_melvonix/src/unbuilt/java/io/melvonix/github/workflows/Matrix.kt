/*
 * Singleton context that builds expressions under the "matrix" prefix through PublicContext.
 */
package io.melvonix.github.workflows

object Matrix : PublicContext("matrix")
