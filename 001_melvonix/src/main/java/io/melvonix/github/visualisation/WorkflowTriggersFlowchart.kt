package io.melvonix.github.visualisation

import io.melvonix.fs.DirectoryCollector
import io.melvonix.fs.MarkdownContent
import io.melvonix.github.workflow.GitHub
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.step.SendRepositoryDispatch
import io.melvonix.github.workflow.trigger.RepositoryDispatch
import io.melvonix.github.workflow.trigger.WorkflowTrigger
import io.melvonix.util.Builder

class WorkflowTriggersFlowchart(private val workflows: DirectoryCollector<Workflow>) :
    Builder<MarkdownContent> {

    override fun build(): MarkdownContent =
        MarkdownContent.of("```mermaid\n${generateFlowchartDiagram()}\n```")

    private fun generateFlowchartDiagram(): String {
        val eventToWorkflows = mutableMapOf<String, MutableList<String>>()
        val workflowTriggerDetails = mutableMapOf<Pair<String, String>, String>() // (workflow, event) -> details
        val triggersByEvent = mutableMapOf<String, WorkflowTrigger>()
        val repositoryDispatchSenders =
            mutableMapOf<String, MutableList<String>>() // eventType@targetRepo => senders
        val repositoryDispatchReceivers =
            mutableMapOf<String, MutableList<String>>() // eventType => receivers
        val repositoryDispatchTargets =
            mutableMapOf<String, String>() // eventType@targetRepo => targetRepo
        // A set, so identical edges from repeated trigger or sender entries are drawn once; edges
        // are appended after all nodes.
        val connections = mutableSetOf<String>()

        workflows.forEach { workflow ->
            workflow.on.forEach { trigger ->
                val eventName = trigger.on
                eventToWorkflows.getOrPut(eventName) { mutableListOf() }.add(workflow.name)

                // Store the first occurrence of each trigger type for detailed info
                if (eventName !in triggersByEvent) {
                    triggersByEvent[eventName] = trigger
                }

                // Store detailed trigger information
                val details = getTriggerDetails(trigger)
                if (details != null) {
                    // Keyed by (workflow, event), so a later trigger of the same event in the same
                    // workflow overwrites earlier details.
                    workflowTriggerDetails[workflow.name to eventName] = details
                }

                // Track repository dispatch receivers
                if (trigger is RepositoryDispatch) {
                    // An empty types list means the workflow accepts every event type, so it is
                    // filed under "*" and later joined with every specific type.
                    val types = trigger.types.ifEmpty { listOf("*") }
                    types.forEach { eventType ->
                        repositoryDispatchReceivers.getOrPut(eventType) { mutableListOf() }
                            .add(workflow.name)
                    }
                }
            }

            // Track repository dispatch senders
            workflow.jobs.forEach { job ->
                job.steps.forEach { step ->
                    if (step is SendRepositoryDispatch) {
                        // A step with no repository targets the current one, so local and explicit
                        // same-repo sends share one key and one node.
                        val targetRepo = step.repository ?: GitHub.repository.value
                        // The key pairs event type and target, e.g. "deploy@org/app", so the same
                        // event sent to two repos stays separate; splitting on "@" later recovers
                        // the event type.
                        val dispatchKey = "${step.eventType}@$targetRepo"
                        repositoryDispatchSenders.getOrPut(dispatchKey) { mutableListOf() }
                            .add(workflow.name)
                        repositoryDispatchTargets[dispatchKey] = targetRepo
                    }
                }
            }
        }

        val diagramLines = mutableListOf<String>()

        // Start flowchart
        diagramLines.add("flowchart LR")

        // Receiver event types that no workflow here sends to this repository (external systems)
        val unsentEventTypes = repositoryDispatchReceivers.keys.filter { "$it@${GitHub.repository.value}" !in repositoryDispatchSenders }

        // Track which repository dispatch nodes we've processed
        val processedNodes = mutableSetOf<String>()

        // Add trigger nodes with nicer emoji indicators
        eventToWorkflows.keys.forEach { trigger ->
            if (triggersByEvent[trigger] is RepositoryDispatch) {
                // Don't create trigger-level node; repository_dispatch nodes are created separately
            } else {
                val nodeId = sanitizeNodeId(trigger)
                val triggerObj = triggersByEvent[trigger]
                val label = if (triggerObj != null)
                    "${getTriggerIcon(triggerObj)} ${escapeMermaid(getTriggerDisplayName(triggerObj))}"
                else
                    "⚡ $trigger"
                diagramLines.add("    $nodeId([\"$label\"])")
            }
        }

        // Group repository dispatches by target repository
        val repositoryDispatchesByRepo = mutableMapOf<String, MutableList<String>>() // targetRepo => dispatchKeys
        repositoryDispatchSenders.keys.forEach { dispatchKey ->
            val targetRepo = repositoryDispatchTargets[dispatchKey] ?: ""
            repositoryDispatchesByRepo.getOrPut(targetRepo) { mutableListOf() }.add(dispatchKey)
        }

        // Add repository dispatch nodes
        repositoryDispatchesByRepo.forEach { (targetRepo, dispatchKeys) ->
            val targetRepoShort =
                if (targetRepo == GitHub.repository.value) "this repo"
                else if (targetRepo.contains("/")) targetRepo.split("/").last()
                else targetRepo

            // Create a single repository_dispatch node for this target repo
            val nodeId = sanitizeNodeId("repository_dispatch_$targetRepo")
            // All dispatch keys for one target repo collapse into a single node; processedNodes
            // also stops the fallback branch below from declaring it again.
            if (!processedNodes.contains(nodeId)) {
                val label = "🔔 repository_dispatch<br/>→ ${escapeMermaid(targetRepoShort)}"
                diagramLines.add("    $nodeId([\"$label\"])")
                processedNodes.add(nodeId)
            }
        }

        // Add workflow nodes
        workflows.forEach { workflow ->
            val nodeId = sanitizeNodeId(workflow.name)
            // The node id comes from the workflow name while the visible text uses safeName(),
            // escaped for Mermaid.
            diagramLines.add("    $nodeId[\"${escapeMermaid(workflow.safeName())}\"]")
        }

        // Add connections from triggers to workflows with details
        eventToWorkflows.forEach { (trigger, workflowNames) ->
            if (triggersByEvent[trigger] is RepositoryDispatch) {
                // skip trigger-level connections for repository_dispatch
            } else {
                val triggerId = sanitizeNodeId(trigger)
                workflowNames.forEach { workflowName ->
                    val details = workflowTriggerDetails[workflowName to trigger]
                    val connection = if (details != null) {
                        "    $triggerId -->|\"${escapeMermaid(details)}\"|${sanitizeNodeId(workflowName)}"
                    } else {
                        "    $triggerId --> ${sanitizeNodeId(workflowName)}"
                    }
                    connections.add(connection)
                }
            }
        }

        // Add repository dispatch connections
        repositoryDispatchesByRepo.forEach { (targetRepo, dispatchKeys) ->
            val dispatchNodeId = sanitizeNodeId("repository_dispatch_$targetRepo")

            // Each event type sent to this repo produces its own labelled edges, even though they
            // leave the same dispatch node.
            dispatchKeys.forEach { dispatchKey ->
                val eventType = dispatchKey.split("@")[0]

                // Sender connections (to a single repository_dispatch node)
                val senders = repositoryDispatchSenders[dispatchKey] ?: emptyList()
                senders.forEach { senderWorkflow ->
                    connections.add("    ${sanitizeNodeId(senderWorkflow)} --> $dispatchNodeId")
                }

                // Receiver connections (from repository_dispatch node to workflows) - only for local dispatches
                if (targetRepo == GitHub.repository.value) {
                    // Find workflows that can receive this specific event type
                    val specificReceivers = repositoryDispatchReceivers[eventType] ?: emptyList()
                    // A wildcard receiver (a RepositoryDispatch trigger with no types) is merged
                    // with the specific ones, and distinct() drops a workflow listed under both.
                    val wildcardReceivers = repositoryDispatchReceivers["*"] ?: emptyList()
                    val allPossibleReceivers = (specificReceivers + wildcardReceivers).distinct()

                    // A local dispatch with no matching receiver is made visible with a dedicated
                    // node rather than being silently dropped.
                    if (allPossibleReceivers.isEmpty()) {
                        // Add a special "no matching receivers" node
                        val noReceiverNodeId = sanitizeNodeId("no_receiver_$eventType")
                        // Deduplication works by scanning the rendered lines for the node's
                        // declaration, so a second dispatch of the same unmatched event type reuses
                        // the existing node instead of declaring it twice.
                        val existingNoReceiverNode =
                            diagramLines.any { it.startsWith("    $noReceiverNodeId[") }
                        if (!existingNoReceiverNode) {
                            diagramLines.add("    ${noReceiverNodeId}[\"❌ No receiver<br/>for ${escapeMermaid(eventType)}\"]")
                        }
                        connections.add("    $dispatchNodeId --> $noReceiverNodeId")
                    } else {
                        allPossibleReceivers.forEach { receiverWorkflow ->
                            val eventLabel =
                                if (eventType == "*") "*" else escapeMermaid(eventType)
                            val connection =
                                "    $dispatchNodeId -->|\"$eventLabel\"|${sanitizeNodeId(receiverWorkflow)}"
                            connections.add(connection)
                        }
                    }
                }
                // External dispatches get no receiver connections
            }
        }

        // Handle repository_dispatch triggers that have no sending workflows (external systems)
        if (unsentEventTypes.isNotEmpty()) {
            val thisRepoTarget = GitHub.repository.value
            val dispatchNodeId = sanitizeNodeId("repository_dispatch_$thisRepoTarget")
            if (!processedNodes.contains(dispatchNodeId)) {
                val label = "🔔 repository_dispatch<br/>→ this repo"
                diagramLines.add("    $dispatchNodeId([\"$label\"])")
                processedNodes.add(dispatchNodeId)
            }

            unsentEventTypes.forEach { eventType ->
                // Wildcard receivers are joined to each specific type, so "*" gets its own edge
                // only when it is the sole type.
                if (eventType != "*" || unsentEventTypes.size == 1) {
                    // Find workflows that can receive this specific event type
                    val specificReceivers = repositoryDispatchReceivers[eventType] ?: emptyList()
                    val wildcardReceivers = repositoryDispatchReceivers["*"] ?: emptyList()
                    val allPossibleReceivers = (specificReceivers + wildcardReceivers).distinct()

                    allPossibleReceivers.forEach { receiverWorkflow ->
                        val eventLabel = escapeMermaid(eventType)
                        val connection =
                            "    $dispatchNodeId -->|\"$eventLabel\"|${sanitizeNodeId(receiverWorkflow)}"
                        connections.add(connection)
                    }
                }
            }
        }

        // Add all connections
        diagramLines.addAll(connections)

        // Nodes come first and edges last, one statement per line, inside the mermaid fence added
        // by build().
        return diagramLines.joinToString("\n")
    }

}
