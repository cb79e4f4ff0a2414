/*
 * Job outcomes; output uses each lowercase platformValue, such as success.
 */
package io.melvonix.github.workflow

import io.melvonix.util.PlatformEnum

enum class JobStatus(override val platformValue: String) : PlatformEnum {
    Success("success"),
    Failure("failure"),
    Cancelled("cancelled"),
}
