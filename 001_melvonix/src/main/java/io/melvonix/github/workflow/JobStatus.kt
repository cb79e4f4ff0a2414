package io.melvonix.github.workflow

import io.melvonix.util.TfEnum

enum class JobStatus(override val platformValue: String) : TfEnum {
    Success("success"),
    Failure("failure"),
    Cancelled("cancelled"),
}
