package io.melvonix.github.workflow

import io.melvonix.util.Renderable

/**
 * Defines how the job will be run. Can be a single label, a list of labels or a runner group.
 *
 *
 *  See the [workflow syntax][1] docs for more details.
 *
 * [1]: https://docs.github.com/en/actions/reference/workflows-and-actions/workflow-syntax#jobsjob_idruns-on
 */
interface RunsOn : Renderable<Any> {
    companion object {
        @JvmField
        val UBUNTU_LATEST: RunsOn = of("ubuntu-latest")

        @JvmField
        val WINDOWS_LATEST: RunsOn = of("windows-latest")

        @JvmField
        val MACOS_LATEST: RunsOn = of("macos-latest")

        @JvmField
        val SELF_HOSTED: RunsOn = of("self-hosted")

        @JvmStatic
        fun of(vararg runners: String): RunsOn =
            if (runners.size == 1)
                object : RunsOn {
                    override fun render() = runners[0]
                }
            else
                object : RunsOn {
                    override fun render(): List<String> = runners.toList()
                }

        @JvmStatic
        fun Group(group: String, vararg labels: String): RunsOn = object : RunsOn {
            override fun render(): Map<String, Any> = mapOf(
                "group" to group,
                "labels" to (labels.singleOrNull() ?: labels.toList())
            )
        }
    }
}
