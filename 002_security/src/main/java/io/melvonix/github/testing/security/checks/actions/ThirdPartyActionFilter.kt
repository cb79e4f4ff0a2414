package io.melvonix.github.testing.security.checks.actions

/**
 * Wrapper that filters out local actions (./ prefix) and Docker actions (docker:// prefix)
 * from other policies. The wrapped policy will only be invoked for actual third-party actions.
 *
 * ADVANCED USERS ONLY: This filter can be composed with any policy to selectively exclude
 * local and Docker actions from validation. However, you can implement equivalent filtering
 * within your own policy implementation by checking the action reference format.
 *
 * @param wrappedPolicy The policy to apply to third-party actions only
 */
class ThirdPartyActionFilter(
    private val wrappedPolicy: ActionPolicy
) : ActionPolicy {

    /**
     * Actions skipped here never reach the wrapped policy, so they produce no findings even under
     * an allowlist.
     */
    override fun invoke(actionRef: ActionRef): List<ActionFinding> {
        // Filter out local actions (./ prefix) and Docker actions (docker:// prefix)
        return if (isLocalOrDockerAction(actionRef.action)) {
            emptyList()
        } else {
            wrappedPolicy(actionRef)
        }
    }

    /**
     * Check if an action is local or Docker-based (not a third-party GitHub Action).
     * Local actions are defined in the repository (./path) and Docker actions use docker:// prefix.
     */
    private fun isLocalOrDockerAction(actionName: String): Boolean {
        return actionName.startsWith("./") || actionName.startsWith("docker://")
    }
}
