/*
 * Provides a single shared PublicContext instance under the prefix matrix.
 */
package io.melvonix.github.workflow

object Matrix : PublicContext("matrix")
