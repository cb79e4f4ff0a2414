package io.melvonix.github.visualisation

import io.melvonix.fs.MarkdownContent
import io.melvonix.github.workflow.Workflow
import io.melvonix.util.Builder
import io.melvonix.visualisation.MermaidConfig

/**
 * Workflow layout diagram builder using Mermaid visualization.
 */
class SingleWorkflowLayout(private val workflow: Workflow) : Builder<MarkdownContent> {
    override fun build(): MarkdownContent {
        val workflowDiagram = generateWorkflowLayoutDiagram(workflow)

        return MarkdownContent.of(
            if (workflowDiagram.isNotEmpty()) {
                "```mermaid\n$workflowDiagram\n```"
            } else {
                "*No jobs in this workflow*"
            },
        )
    }

    private fun generateWorkflowLayoutDiagram(workflow: Workflow): String {
        val diagramLines = mutableListOf<String>()

        // Add Mermaid flowchart header
        diagramLines.addAll(MermaidConfig.createFlowchartHeader())

        // Add event trigger nodes at the top (before the workflow subgraph)
        if (workflow.on.isNotEmpty()) {
            workflow.on.forEach { event ->
                val eventNodeId = createEventNodeId(event)
                val eventLabel = createEventNodeLabel(event)
                diagramLines.add("    ${eventNodeId}([\"$eventLabel\"])")
            }
        }

        // With no jobs, triggers alone are still drawn, but a workflow with neither yields an
        // empty string so build shows the fallback text.
        if (workflow.jobs.isEmpty()) {
            return if (workflow.on.isNotEmpty()) {
                // Show triggers but no jobs
                diagramLines.joinToString("\n")
            } else {
                ""
            }
        }

        // Create a subgraph for the workflow
        val workflowNodeId = sanitizeNodeId(workflow.name)
        // The subgraph id comes from the raw name while the label uses the escaped safe name, so
        // ids stay valid whatever the display text holds.
        diagramLines.add("    subgraph $workflowNodeId[\"${escapeMermaid(workflow.safeName())}\"]")

        // Add workflow metadata node if the workflow has any metadata
        val workflowMetadata = getWorkflowMetadata(workflow)
        workflowMetadata?.let { metadata ->
            val nodeId = "${workflowNodeId}_metadata"
            diagramLines.add("        ${nodeId}[[\"$metadata\"]]")
        }

        // Add nodes for each job within the subgraph
        workflow.jobs.forEach { job ->
            val nodeId = "${workflowNodeId}_${sanitizeNodeId(job.id)}"
            val nodeLabel = buildJobNodeLabel(job)
            diagramLines.add("        ${nodeId}[\"$nodeLabel\"]")
        }

        // Add dependency connections between jobs within the workflow
        workflow.jobs.forEach { job ->
            if (job.needs.isNotEmpty()) {
                val toNodeId = "${workflowNodeId}_${sanitizeNodeId(job.id)}"
                job.needs.forEach { dependency ->
                    val fromNodeId = "${workflowNodeId}_${sanitizeNodeId(dependency.id)}"
                    // Edges point from the needed job to the dependent one, so arrows follow
                    // execution order.
                    diagramLines.add("        $fromNodeId --> $toNodeId")
                }
            }
        }

        // Close the subgraph
        diagramLines.add("    end")

        // Connect triggers to the first jobs in the workflow
        if (workflow.on.isNotEmpty()) {
            // Jobs with no needs are the entry points, so triggers link only to them and dependent
            // jobs are reached through need edges.
            val firstJobs = workflow.jobs.filter { it.needs.isEmpty() }
            if (firstJobs.isNotEmpty()) {
                workflow.on.forEach { trigger ->
                    val triggerNodeId = createEventNodeId(trigger)
                    firstJobs.forEach { job ->
                        val jobNodeId = "${workflowNodeId}_${sanitizeNodeId(job.id)}"
                        diagramLines.add("    $triggerNodeId --> $jobNodeId")
                    }
                }
            } else if (workflow.jobs.size == 1) {
                // If there's only one job, connect to it
                workflow.on.forEach { trigger ->
                    val triggerNodeId = createEventNodeId(trigger)
                    val jobNodeId = "${workflowNodeId}_${sanitizeNodeId(workflow.jobs.first().id)}"
                    diagramLines.add("    $triggerNodeId --> $jobNodeId")
                }
            }
        }

        return diagramLines.joinToString("\n")
    }
}
