/*
 * Exposes the "vars" expression context as a PublicContext singleton.
 */
package io.melvonix.github.workflow

object Vars :
  PublicContext(
    "vars"
  )
