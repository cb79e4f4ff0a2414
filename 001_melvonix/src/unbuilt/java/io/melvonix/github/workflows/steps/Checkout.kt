/*
 * Creates the checkout step pinned to a fixed action version, then applies the caller's optional
 * configuration to the new instance.
 */
package io.melvonix.github.workflows.steps

import io.melvonix.util.Configure

class Checkout(name: String = "Checkout") : UseAction("actions/checkout@v5.0.0", name) {
  companion object {
    @JvmStatic
    @JvmOverloads
    fun configure(
      name: String = "Checkout",
      step: Configure<Checkout> = Configure {},
    ) = Checkout(name).also(step::invoke)

    /**
     * Receiver-lambda form, which simply forwards to configure.
     */
    @JvmOverloads
    operator fun invoke(
      name: String = "Checkout",
      step: Checkout.() -> Unit = {},
    ) = configure(name, step)
  }
}
