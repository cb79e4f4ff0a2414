/*
 * Defines one contract whose implementers each return a Workflow from build().
 */
package io.melvonix.github.workflows

interface WorkflowBuilder {
    fun build(): Workflow
}
