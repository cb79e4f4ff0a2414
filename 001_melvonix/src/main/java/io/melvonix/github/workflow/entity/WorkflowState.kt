/*
 * Lists workflow states. The three Disabled constants map to disabled_fork, disabled_inactivity
 * and disabled_manually.
 */
package io.melvonix.github.workflow.entity

import io.melvonix.util.PlatformEnum

enum class WorkflowState(override val platformValue: String) : PlatformEnum {
	Active("active"),
	Deleted("deleted"),
	DisabledFork("disabled_fork"),
	DisabledInactivity("disabled_inactivity"),
	DisabledManually("disabled_manually");
}
