package io.melvonix.github.workflow

/**
 * The github context: information about the workflow run and the event that triggered it.
 */
object GitHub : PublicContext("github") {
    /**
     * Field names match their key strings exactly, so head_ref and ref_name keep the snake_case
     * keys.
     */
    @JvmField
    val repository = string("repository")
    @JvmField
    val actor = string("actor")
    @JvmField
    val head_ref = string("head_ref")
    @JvmField
    val ref_name = string("ref_name")

    /**
     * The triggering event's payload under github.event, read through the given event class.
     */
    inline fun <reified E : Any> event(block: E.() -> Unit = {}): E =
        E::class.java.getConstructor(String::class.java).newInstance("$prefix.event").apply(block)
}
