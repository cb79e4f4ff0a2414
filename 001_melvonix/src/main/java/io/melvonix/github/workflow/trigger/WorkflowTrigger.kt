package io.melvonix.github.workflow.trigger

import io.melvonix.util.Base
import io.melvonix.util.Renderable

/**
 * Workflow Triggers
 */
sealed class WorkflowTrigger(val on: String) : Base(),
    Renderable<Map<String, @JvmWildcard Any>>
