package io.melvonix.github.workflow

enum class CheckRunType(override val platformValue: String) : io.melvonix.util.TfEnum {
    Created("created"),
    Rerequested("rerequested"),
    Completed("completed"),
    /**
     * The Kotlin name is camel case, but platformValue keeps the underscore: "requested_action".
     */
    RequestedAction("requested_action"),
}
