/*
 * Declares the strategy context's keys as typed expressions; the Kotlin names use underscores
 * while the looked-up keys keep hyphens, such as fail-fast.
 */
package io.melvonix.github.workflows.context

import io.melvonix.github.workflows.context.entity.Context

class Strategy {
    companion object : Context("strategy") {
        @JvmField
        val fail_fast = boolean_("fail-fast")

        @JvmField
        val job_index = number("job-index")

        @JvmField
        val job_total = number("job-total")

        @JvmField
        val max_parallel = number("max-parallel")
    }
}
