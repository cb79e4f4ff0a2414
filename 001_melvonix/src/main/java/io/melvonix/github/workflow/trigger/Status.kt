/*
 * Option-less singleton trigger: render gives status with an empty map, and create returns this
 * object.
 */
package io.melvonix.github.workflow.trigger

/**
```yaml
on: status
```
*/
object Status : WorkflowTrigger("status") {
    override fun render(): Map<String, Map<String, Any>> = mapOf("status" to mapOf<String, Any>())

    @[JvmStatic]
    fun create() = this
}
