/*
 * Top-level helpers that turn workflow model objects into Mermaid text: multi-line node labels for
 * jobs, trigger events and workflow settings, plus letters-and-digits node ids. buildJobNodeLabel
 * and createEventNodeLabel are the composing entry points. They call the smaller formatters, skip
 * any that return null, and join the remaining lines with "<br/>". No state is shared, so the
 * functions can be called in any order.
 */
package io.melvonix.github.visualisation

import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.RunsOn
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.trigger.PullRequest
import io.melvonix.github.workflow.trigger.Push
import io.melvonix.github.workflow.trigger.RepositoryDispatch
import io.melvonix.github.workflow.trigger.Schedule
import io.melvonix.github.workflow.trigger.WorkflowCall
import io.melvonix.github.workflow.trigger.WorkflowDispatch
import io.melvonix.github.workflow.trigger.WorkflowTrigger

/**
 * Escape strings for Mermaid syntax
 */
fun escapeMermaid(text: String): String {
    // Square brackets are swapped for parentheses rather than escaped, because they would
    // otherwise delimit a Mermaid node shape inside the label; a quote would end the label, so it
    // becomes Mermaid's entity code.
    return text
        .replace("\"", "#quot;")
        .replace("[", "(")
        .replace("]", ")")
}

/**
 * Get icon for runs-on value
 */
fun getRunnerIcon(runsOn: RunsOn): String {
    // The rendered runs-on value is flattened to lowercase text and tested in branch order, so a
    // label set containing both "self-hosted" and "linux" gets the penguin, because the earlier
    // branch wins.
    val runnerString = runsOn.render().toString().lowercase()
    return when {
        runnerString.contains("ubuntu") || runnerString.contains("linux") -> "🐧"
        runnerString.contains("windows") -> "🪟"
        runnerString.contains("macos") -> "🍎"
        runnerString.contains("self-hosted") -> "🏠"
        else -> "💻"
    }
}

/**
 * Get runner label text
 */
fun getRunnerLabel(runsOn: RunsOn): String {
    // The text depends on the runtime shape of render(): a string is used as is, and a list is
    // joined with ", ".
    return when (val rendered = runsOn.render()) {
        is String -> rendered
        is List<*> -> rendered.joinToString(", ")
        is Map<*, *> -> {
            // For a map, only the "group" and "labels" keys are read, so group "large" with labels
            // [x] gives "large: [x]" through the labels' own toString.
            val group = rendered["group"]
            val labels = rendered["labels"]
            when {
                group != null && labels != null -> "$group: $labels"
                // A map that has labels but no group falls through to the whole map's toString.
                group != null -> "$group"
                else -> rendered.toString()
            }
        }
        else -> rendered.toString()
    }
}

/**
 * Format job condition for display
 */
fun formatJobCondition(condition: String?): String? {
    // Null is passed through so that buildJobNodeLabel adds no line.
    return if (condition == null) null else "🔐 if: ${escapeMermaid(condition)}"
}

/**
 * Format job timeout information
 */
fun formatTimeout(minutes: Int?): String? {
    // Only a number is interpolated, so no escaping is applied; 30 gives "⏱️ 30m timeout".
    return minutes?.let { "⏱️ ${it}m timeout" }
}

/**
 * Format job container information
 */
fun formatContainer(job: Job): String? {
    return job.container?.let { container ->
        "📦 container: ${escapeMermaid(container.image)}"
    }
}

/**
 * Build complete job node label
 */
fun buildJobNodeLabel(job: Job): String {
    // Lines appear in a fixed order: name, runner, then the optional timeout, condition,
    // container, matrix, outputs and secrets lines.
    val lines = mutableListOf<String>()

    // Job name/title
    val name = job.name ?: job.id
    // A job without a name is shown by its id.
    lines.add(escapeMermaid(name))

    // Runner information
    val runnerIcon = getRunnerIcon(job.runsOn)
    val runnerLabel = escapeMermaid(getRunnerLabel(job.runsOn))
    lines.add("$runnerIcon $runnerLabel")

    // Timeout (if set)
    formatTimeout(job.timeoutMinutes)?.let { lines.add(it) }

    // Job-level condition
    val condition = job.condition
    // The condition object is optional, so its raw value is passed only when it is present.
    formatJobCondition(condition?.value)?.let { lines.add(it) }

    // Container (if set)
    formatContainer(job)?.let { lines.add(it) }

    // Matrix information
    getMatrixInfo(job)?.let { lines.add(it) }

    // Job outputs
    getJobOutputs(job)?.let { lines.add(it) }

    // Secrets usage indicator
    if (hasSecrets(job)) {
        // This line depends only on hasSecrets, which inspects env values.
        lines.add("🔑 Uses secrets")
    }

    // Join with line breaks
    return lines.joinToString("<br/>")
}

/**
 * Get shape for job node based on characteristics
 */
fun getJobNodeShape(job: Job): String {
    // Use different shapes for different job types
    val name = job.name ?: job.id
    // Branch order matters: a conditional job named "Deploy prod" is still a stadium, and a
    // conditional job with a strategy is a diamond rather than a hexagon.
    return when {
        name.lowercase().contains("deploy") -> "stadium"
        job.condition != null -> "diamond"
        job.strategy != null -> "hexagon"
        else -> "rectangle"
    }
}

/**
 * Extract trigger display name
 */
fun getTriggerDisplayName(trigger: Any): String {
    // For an unlisted trigger, a WorkflowTrigger's `on` value is used when it is non-null.
    // Otherwise a class named MyCustomTrigger would become "mycustom".
    val className = trigger::class.simpleName ?: trigger.toString()
    // Matching is by simple class name; any other trigger shows its event name, and a class with
    // no simple name uses its toString text instead.
    return when (className) {
        "Push" -> "push"
        "PullRequest" -> "pull_request"
        "Schedule" -> "schedule"
        "WorkflowDispatch" -> "workflow_dispatch"
        "WorkflowCall" -> "workflow_call"
        "Release" -> "release"
        "RepositoryDispatch" -> "repository_dispatch"
        else -> (trigger as? WorkflowTrigger)?.on ?: className.lowercase().replace("trigger", "")
    }
}

/**
 * Get icon for trigger type
 */
fun getTriggerIcon(trigger: Any): String {
    // Uses the same simple-name matching as getTriggerDisplayName, and unlisted triggers share
    // RepositoryDispatch's bell.
    return when (trigger::class.simpleName ?: trigger.toString()) {
        "Push" -> "📤"
        "PullRequest" -> "🔀"
        "Schedule" -> "⏰"
        "WorkflowDispatch" -> "👤"
        "WorkflowCall" -> "🔗"
        "Release" -> "🏷️"
        "RepositoryDispatch" -> "🔔"
        else -> "🔔"
    }
}

/**
 * Get detailed trigger information for display
 */
fun getTriggerDetails(trigger: Any): String? {
    // Dispatches on the concrete trigger type and shortens long lists to a few items followed by
    // "...". Schedule, WorkflowDispatch and WorkflowCall can return null; PullRequest and
    // RepositoryDispatch always return text.
    return when (trigger) {
        is Schedule -> {
            val cron = trigger.cron
            if (cron.isNotEmpty()) {
                // Shows at most two cron expressions, so three crons give "a, b..." with the
                // ellipsis attached directly.
                cron.take(2).joinToString(", ") { escapeMermaid(it.value) } +
                (if (cron.size > 2) "..." else "")
            } else null
        }
        is Push ->
            buildList {
                trigger.branches?.let {
                    // include() picks the word and the count is the number of globs, so two
                    // include globs give "branches(only: 2)".
                    val action = if (it.include()) "only" else "ignore"
                    add("branches($action: ${it.globs.size})")
                }
                trigger.paths?.let {
                    val action = if (it.include()) "only" else "ignore"
                    add("paths($action: ${it.globs.size})")
                }
                if (trigger.tags.isNotEmpty()) {
                    // Tags are split by isIgnored, so both parts can appear: three tags with one
                    // ignored give "tags(only: 2), tags(ignore: 1)".
                    val included = trigger.tags.filter { !it.isIgnored() }
                    val ignored = trigger.tags.filter { it.isIgnored() }
                    buildList {
                        if (included.isNotEmpty()) {
                            add("tags(only: ${included.size})")
                        }
                        if (ignored.isNotEmpty()) {
                            add("tags(ignore: ${ignored.size})")
                        }
                    }.forEach { add(it) }
                }
            }.takeIf { it.isNotEmpty() }?.joinToString(", ")
        is PullRequest -> buildList {
            // The types entry is always added first, so the result is never empty. No types gives
            // "(*)", and four types show three followed by "...".
            add(if (trigger.types.isNotEmpty()) {
                "(" + trigger.types.take(3).map { it.platformValue }.joinToString(", ") + (if (trigger.types.size > 3) "..." else "") + ")"
            } else "(*)")

            trigger.branches?.let {
                val action = if (it.include()) "only" else "ignore"
                add("branches($action: ${it.globs.size})")
            }
            trigger.paths?.let {
                val action = if (it.include()) "only" else "ignore"
                add("paths($action: ${it.globs.size})")
            }
        }.joinToString(", ")
        is WorkflowDispatch -> {
            val inputs = trigger.inputs
            // At most three input names are shown before "...".
            if (inputs.isNotEmpty()) {
                "inputs: " + inputs.take(3).joinToString(", ") { it.name } + (if (inputs.size > 3) "..." else "")
            } else null
        }
        is WorkflowCall ->
            buildList {
                // Inputs and outputs are each capped at two names, while secrets are reported only
                // by their presence.
                if (trigger.inputs.isNotEmpty()) {
                    add("inputs: " + trigger.inputs.take(2).joinToString(", ") { it.name } +
                        (if (trigger.inputs.size > 2) "..." else ""))
                }
                if (trigger.outputs.isNotEmpty()) {
                    add("outputs: " + trigger.outputs.take(2).joinToString(", ") { it.name } +
                        (if (trigger.outputs.size > 2) "..." else ""))
                }
                if (trigger.secrets != null) {
                    add("secrets")
                }
            }.takeIf { it.isNotEmpty() }?.joinToString(", ")
        is RepositoryDispatch -> {
            // An empty types list is shown as "(*)", meaning any type.
            if (trigger.types.isEmpty()) {
                "(*)"
            } else {
                "(" + trigger.types.take(3).joinToString(", ") { escapeMermaid(it) } + (if (trigger.types.size > 3) "..." else "") + ")"
            }
        }
        else -> null
    }
}

/**
 * Get detailed workflow metadata
 */
fun getWorkflowMetadata(workflow: Workflow): String? {
    // Lines are collected only for the settings that are present, and the header is added only if
    // at least one exists.
    val metadata = mutableListOf<String>()

    // Workflow description (if set)
    workflow.description?.let {
        metadata.add("📝 ${escapeMermaid(it)}")
    }

    // Permissions (if set)
    workflow.permissions?.let { perms ->
        val permStr = when (val rendered = perms.render()) {
            is String -> rendered
            is Map<*, *> -> "custom permissions"
            else -> "permissions set"
        }
        // String permissions are shown verbatim, while any map is summarised rather than listed.
        metadata.add("🔐 $permStr")
    }

    // Concurrency (if set)
    workflow.concurrency?.let {
        // The concurrency value appears through its toString.
        metadata.add("🔄 concurrency: $it")
    }

    // Environment variables (if any)
    if (workflow.env.isNotEmpty()) {
        // The count decides the plural, so 1 gives "1 env var" and 3 gives "3 env vars".
        metadata.add("🌍 ${workflow.env.size} env var${if (workflow.env.size == 1) "" else "s"}")
    }

    // Default settings (if configured)
    if (workflow.defaults != null) {
        metadata.add("⚙️ defaults set")
    }

    // Returning null lets callers omit the config node entirely.
    return if (metadata.isNotEmpty()) {
        "🔧 Workflow Config<br/>" + metadata.joinToString("<br/>")
    } else {
        null
    }
}

/**
 * Get job outputs information
 */
fun getJobOutputs(job: Job): String? {
    return if (job.outputs.isNotEmpty()) {
        // Five outputs show the first three names followed by "...".
        val outputNames = job.outputs.take(3).joinToString(", ") { escapeMermaid(it.name) }
        val suffix = if (job.outputs.size > 3) "..." else ""
        "📤 Outputs: $outputNames$suffix"
    } else null
}

/**
 * Get matrix information
 */
fun getMatrixInfo(job: Job): String? {
    return job.strategy?.let { strategy ->
            val matrixSize = strategy.matrix.values.fold(1) { acc, values -> acc * values.size }
            // Dimension keys are joined with "×", for example "os×node".
            val dimensions = strategy.matrix.keys.joinToString("×") { escapeMermaid(it) }
            "📊 Matrix: $dimensions (${matrixSize} runs)"
        }
}

/**
 * Check if job uses secrets
 */
fun hasSecrets(job: Job): Boolean {
    // Each env value is checked through its toString for a "secrets." reference.
    return job.env.any { it.value.toString().contains("secrets.") || it.value.toString().contains("\${{ secrets.") }
}

/**
 * Sanitize node ID for Mermaid
 */
fun sanitizeNodeId(name: String): String {
    // Only letters and digits are kept, then lowercased, so "pull_request" becomes "pullrequest".
    // A name without letters or digits yields an empty id.
    return name
        .filter { it.isLetterOrDigit() }
        .lowercase()
}

/**
 * Create event node label
 */
fun createEventNodeLabel(trigger: Any): String {
    // The label is the icon and escaped name, with escaped details on a second line when
    // getTriggerDetails returns any.
    val triggerName = getTriggerDisplayName(trigger)
    val icon = getTriggerIcon(trigger)
    val details = getTriggerDetails(trigger)

    return if (details != null) {
        "$icon ${escapeMermaid(triggerName)}<br/>${escapeMermaid(details)}"
    } else {
        "$icon ${escapeMermaid(triggerName)}"
    }
}

/**
 * Create event node ID
 */
fun createEventNodeId(trigger: Any): String {
    // The id comes from the display name, so two triggers of the same type get the same id.
    return sanitizeNodeId(getTriggerDisplayName(trigger))
}
