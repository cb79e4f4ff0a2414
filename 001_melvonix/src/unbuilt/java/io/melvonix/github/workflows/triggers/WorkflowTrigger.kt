/*
 * Sealed base for triggers, where on holds the event key that each subclass renders under.
 */
package io.melvonix.github.workflows.triggers

import io.melvonix.util.Base
import io.melvonix.util.Renderable

sealed class WorkflowTrigger(val on: String): Base(), Renderable<Map<String, Any>>
