package io.melvonix.github.workflow

/**
 * A named input, output or secret of a workflow or action.
 */
interface IO<T> {
    /**
     * Members carry only the name; T marks the value's type at compile time.
     */
    val name: String
}
