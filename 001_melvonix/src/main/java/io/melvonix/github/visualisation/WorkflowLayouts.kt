/*
 * Renders every workflow in the collector as one Markdown document. Each workflow gets a level-two
 * heading, with its description added after a dash when it has one, followed by its
 * SingleWorkflowLayout output. All the pieces are joined with blank lines.
 */
package io.melvonix.github.visualisation

import io.melvonix.fs.MarkdownContent
import io.melvonix.github.workflow.Workflow
import io.melvonix.util.Builder
import io.melvonix.util.Collector

class WorkflowLayouts(private val workflows: Collector<Workflow>) : Builder<MarkdownContent> {
    override fun build(): MarkdownContent {
        val sections = mutableListOf<String>()
        
        workflows.forEach { (_, workflow) ->
            val title = if (workflow.description != null) {
                "## ${workflow.name} - ${workflow.description}"
            } else {
                "## ${workflow.name}"
            }
            sections.add(title)
            sections.add(SingleWorkflowLayout(workflow).build().value)
        }
        
        return MarkdownContent.of(sections.joinToString("\n\n"))
    }
}
