/*
 * Serves as the base for steps that call an action named by uses. A mutable DSL collects the
 * options, and the constructor copies them into fixed fields. render then adds to the base Step
 * map the uses value and each option that was set.
 */
package io.melvonix.github.workflow.step

import io.melvonix.github.workflow.Path
import io.melvonix.github.workflow.Settings
import io.melvonix.util.putIfPopulated
import io.melvonix.util.putIfPopulatedAnyMap

abstract class ActionStep protected constructor(
    val uses: String,
    dsl: DSL,
) : Step(dsl) {
    @JvmField
    val timeoutMinutes = dsl.timeoutMinutes
    @JvmField
    val continueOnError = dsl.continueOnError
    @JvmField
    val workingDirectory = dsl.workingDirectory
    /**
     * with is rendered once and copied by toMap, so later edits to the DSL's Settings do not
     * change this step.
     */
    @JvmField
    val with: Map<String, Any> = dsl.with.render().toMap()
    @JvmField
    val env: Map<String, Any> = dsl.env.render().toMap()

    open class DSL(
        @JvmField var timeoutMinutes: Int? = null,
        @JvmField var continueOnError: Boolean? = null,
        @JvmField var workingDirectory: Path? = null,
        @JvmField val with: Settings = Settings(),
        @JvmField val env: Settings = Settings(),
    ) : Step.DSL()

    override fun render(): Map<String, Any> {
        val map = super.render().toMutableMap()
        map.putIfPopulated("uses", uses)
        map.putIfPopulated("timeout-minutes", timeoutMinutes)
        map.putIfPopulated("continue-on-error", continueOnError)
        map.putIfPopulated("working-directory", workingDirectory)
        // takeIf turns an empty with or env map into null before it reaches putIfPopulatedAnyMap.
        map.putIfPopulatedAnyMap("with", with.takeIf { it.isNotEmpty() })
        map.putIfPopulatedAnyMap("env", env.takeIf { it.isNotEmpty() })
        return map
    }
}
