/*
 * Sealed base giving each trigger its event name and map rendering.
 */
package io.melvonix.github.workflow.triggers

import io.melvonix.common.Base
import io.melvonix.github.util.Renderable

sealed class WorkflowTrigger(val on: String) : Base(), Renderable<Map<String, *>>
