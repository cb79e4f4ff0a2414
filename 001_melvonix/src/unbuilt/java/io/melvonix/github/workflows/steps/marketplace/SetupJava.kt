/*
 * Builds a GitHub Actions step running actions/setup-java, adding java-version and distribution
 * entries to what the base ActionStep renders. The companion offers a Configure-based factory for
 * Java callers and a Kotlin invoke taking a receiver lambda; both construct the step, then run the
 * block on it before returning it.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

public class SetupJava(
    name: String = "Setup Java",
    private val distribution: JavaDistribution,
    private val javaVersion: JavaVersion,
) : ActionStep(
    uses = "actions/setup-java@v5.0.0",
    name = name,
) {

    public companion object
    {
        @JvmStatic
        @JvmOverloads
        public fun configure(
            distribution: JavaDistribution,
            javaVersion: JavaVersion,
            name: String = "Setup Java",
            step: Configure<SetupJava> = Configure { },
        ): SetupJava =
            SetupJava(
                name = name,
                distribution = distribution,
                javaVersion = javaVersion,
            ).also(step::invoke)

        // The receiver lambda is passed where a Configure is expected, so it runs through
        // configure's also step.
        @JvmOverloads
        public operator fun invoke(
            distribution: JavaDistribution,
            javaVersion: JavaVersion,
            name: String = "Setup Java",
            step: SetupJava.() -> Unit = {},
        ): SetupJava = configure(
            distribution = distribution,
            javaVersion = javaVersion,
            name = name,
            step = step,
        )
    }

    /**
     * Both pairs are non-null even if a value is null, so listOfNotNull keeps both entries.
     */
    override fun render(): Map<String, Any?> =
        super.render().plusWith(
            listOfNotNull(
                "java-version" to javaVersion.platformValue,
                "distribution" to distribution.platformValue,
            )
        )
}
