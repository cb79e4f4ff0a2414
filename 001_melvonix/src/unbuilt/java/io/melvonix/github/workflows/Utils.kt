/*
 * Builds the text pieces of a Mermaid flowchart for a workflow: escaped labels, node shapes and
 * node ids for jobs and triggers, and a summary node for workflow-level settings.
 * buildJobNodeLabel gathers its lines from the runner, timeout, condition, container, matrix,
 * output and secret helpers and joins them with "<br/>". createEventNodeLabel does the same for a
 * trigger from its display name, icon and details. All functions are stateless, so they can be
 * called in any order.
 */
package io.melvonix.github.workflows

import io.melvonix.github.workflows.triggers.Branches
import io.melvonix.github.workflows.triggers.Paths
import io.melvonix.github.workflows.triggers.PullRequest
import io.melvonix.github.workflows.triggers.Push
import io.melvonix.github.workflows.triggers.RepositoryDispatch
import io.melvonix.github.workflows.triggers.Schedule
import io.melvonix.github.workflows.triggers.WorkflowCall
import io.melvonix.github.workflows.triggers.WorkflowDispatch

/**
 * Slashes and quotes get a backslash, while square brackets become the entity codes #91; and #93;,
 * so "a[b]" becomes "a#91;b#93;". Escaping an already escaped string adds a second backslash, so
 * each text is escaped only once.
 */
fun String.escapeMermaid(): String =
    replace("/", "\\/")
        .replace("\"", "\\\"")
        .replace("[", "#91;")
        .replace("]", "#93;")

/**
 * The rendered runner text is lowercased and the first matching branch wins, so a label containing
 * both "linux" and "self-hosted" gets the Linux icon.
 */
fun getRunnerIcon(runsOn: RunsOn): String {
    val runner = runsOn.render().toString().lowercase()
    return when {
        runner.contains("ubuntu") || runner.contains("linux") -> "\ud83d\udc27"
        runner.contains("windows") -> "\ud83e\ude9f"
        runner.contains("macos") -> "\ud83c\udf4e"
        runner.contains("self-hosted") -> "\ud83c\udfe0"
        else -> "\ud83d\udcbb"
    }
}

/**
 * Returns unescaped text, which the caller escapes. A map with group "big" and labels ["x"] gives
 * "big: [x]", which then escapes to "big: #91;x#93;".
 */
fun getRunnerLabel(runsOn: RunsOn): String {
    return when (val rendered = runsOn.render()) {
        is String -> rendered
        is List<*> -> rendered.joinToString(", ")
        is Map<*, *> -> {
            val group = rendered["group"]
            val labels = rendered["labels"]
            when {
                group != null && labels != null -> "$group: $labels"
                group != null -> group.toString()
                else -> rendered.toString()
            }
        }

        else -> rendered.toString()
    }
}

fun formatJobCondition(condition: String?): String? =
    condition?.let { "\ud83d\udd10 if: ${it.escapeMermaid()}" }

fun formatTimeout(minutes: Int?): String? =
    minutes?.let { "\u23f1\ufe0f ${it}m timeout" }

fun formatContainer(job: Job): String? =
    job.container?.let { "\ud83d\udce6 container: ${it.image.escapeMermaid()}" }

/**
 * The parts keep a fixed order: name, runner, then only the optional lines that are non-null. The
 * name falls back to the job id.
 */
fun buildJobNodeLabel(job: Job): String = buildString {
    val parts = mutableListOf<String>()

    // Job name
    val name = job.name ?: job.id
    parts.add(name.escapeMermaid())

    // Runner info
    val runnerIcon = getRunnerIcon(job.runsOn)
    val runnerLabel = getRunnerLabel(job.runsOn).escapeMermaid()
    parts.add("$runnerIcon $runnerLabel")

    // Timeout
    formatTimeout(job.timeoutMinutes)?.let { parts.add(it) }

    // Condition
    formatJobCondition(job.condition?.value)
        ?.let { parts.add(it) }

    // Container
    formatContainer(job)?.let { parts.add(it) }

    // Strategy/Matrix
    getMatrixInfo(job)?.let { parts.add(it) }

    // Outputs
    getJobOutputs(job)?.let { parts.add(it) }

    // Secrets usage
    if (hasSecrets(job)) {
        parts.add("\ud83d\udd11 Uses secrets")
    }

    append(parts.joinToString("<br/>"))
}

/**
 * The checks have a precedence: a "deploy" name beats a condition, which beats a strategy. So a
 * conditional job named "Deploy prod" is still a stadium.
 */
fun getJobNodeShape(job: Job): String {
    val name = (job.name ?: job.id).lowercase()
    return when {
        name.contains("deploy") -> "stadium"
        job.condition != null -> "diamond"
        job.strategy != null -> "hexagon"
        else -> "rectangle"
    }
}

/**
 * Matching uses the runtime simple class name, not type checks. An unknown class such as
 * "IssueTrigger" becomes "issue" by lowercasing and removing "trigger". Classes without a simple
 * name fall back to toString().
 */
fun getTriggerDisplayName(trigger: Any): String =
    when (trigger::class.simpleName ?: trigger.toString()) {
        "WorkflowDispatch" -> "workflow_dispatch"
        "RepositoryDispatch" -> "repository_dispatch"
        "PullRequest" -> "pull_request"
        "WorkflowCall" -> "workflow_call"
        "Release" -> "release"
        "Push" -> "push"
        "Schedule" -> "schedule"
        else -> (trigger::class.simpleName ?: trigger.toString()).lowercase().replace("trigger", "")
    }

/**
 * Keys come from the same class-name lookup as the display name. Unknown triggers share the
 * RepositoryDispatch icon.
 */
fun getTriggerIcon(trigger: Any): String =
    when (trigger::class.simpleName ?: trigger.toString()) {
        "Schedule" -> "\u23f0"
        "Push" -> "\ud83d\udce4"
        "PullRequest" -> "\ud83d\udd00"
        "WorkflowDispatch" -> "\ud83d\udc64"
        "WorkflowCall" -> "\ud83d\udd17"
        "Release" -> "\ud83c\udff7\ufe0f"
        "RepositoryDispatch" -> "\ud83d\udd14"
        else -> "\ud83d\udd14"
    }

/**
 * The returned text is already Mermaid-safe, because brackets are written directly as #91;/#93;,
 * and callers must not escape it again. Long lists are cut and marked with "...": three crons show
 * the first two plus "...".
 */
fun getTriggerDetails(trigger: Any): String? =
    when (trigger) {
        is Schedule -> {
            val crons = trigger.cron
            if (crons.isEmpty()) null else {
                val cronList = crons.take(2).joinToString(", ") { it.value.escapeMermaid() }
                cronList + if (crons.size > 2) "..." else ""
            }
        }

        is Push -> {
            val parts = mutableListOf<String>()
            // Only the filter kind and the glob count are shown, not the globs. A push with no
            // branch or path globs yields null.
            if (trigger.branches.globs.isNotEmpty()) {
                val branchFilter = when (trigger.branches) {
                    is Branches.Only -> "only"
                    is Branches.Ignore -> "ignore"
                }
                parts.add("branches#91;$branchFilter: ${trigger.branches.globs.size}#93;")
            }
            if (trigger.paths.globs.isNotEmpty()) {
                val pathFilter = when (trigger.paths) {
                    is Paths.Only -> "only"
                    is Paths.Ignore -> "ignore"
                }
                parts.add("paths#91;$pathFilter: ${trigger.paths.globs.size}#93;")
            }
            parts.takeIf { it.isNotEmpty() }?.joinToString(", ")
        }

        is PullRequest -> {
            val parts = mutableListOf<String>()
            if (trigger.types.isNotEmpty()) {
                // Up to three type names, lowercased. Four types show three followed by "...".
                val typeList = trigger.types.take(3).map { it.name.lowercase() }
                parts.add("#91;${typeList.joinToString(", ")}${if (trigger.types.size > 3) "..." else ""}#93;")
            } else {
                // With no types listed, a wildcard is shown inside brackets.
                parts.add("#91;*#93;")
            }
            if (trigger.branches.globs.isNotEmpty()) {
                parts.add("branches")
            }
            parts.takeIf { it.isNotEmpty() }?.joinToString(", ")
        }

        is WorkflowDispatch -> {
            val inputs = trigger.inputs
            if (inputs.isEmpty()) null else {
                // With no inputs the details are null, so the node shows only icon and name.
                val inputList = inputs.take(3).joinToString(", ") { it.name }
                "inputs: $inputList${if (inputs.size > 3) "..." else ""}"
            }
        }

        is WorkflowCall -> {
            val parts = mutableListOf<String>()
            if (trigger.inputs.isNotEmpty()) {
                val inputList = trigger.inputs.take(2).joinToString(", ") { it.name }
                parts.add("inputs: $inputList${if (trigger.inputs.size > 2) "..." else ""}")
            }
            if (trigger.outputs.isNotEmpty()) {
                val outputList = trigger.outputs.take(2).joinToString(", ") { it.name }
                parts.add("outputs: $outputList${if (trigger.outputs.size > 2) "..." else ""}")
            }
            if (trigger.secrets != null) {
                parts.add("secrets")
            }
            parts.takeIf { it.isNotEmpty() }?.joinToString(", ")
        }

        is RepositoryDispatch -> {
            if (trigger.types.isEmpty()) "#91;*#93;" else {
                val typeList =
                    trigger.types.take(3).joinToString(", ") { it.escapeMermaid() }
                "#91;$typeList${if (trigger.types.size > 3) "..." else ""}#93;"
            }
        }

        else -> null
    }

/**
 * Each set option adds one line under a fixed header. The result is null when nothing is set, so
 * no config node needs drawing.
 */
fun getWorkflowMetadata(workflow: Workflow): String? {
    val parts = mutableListOf<String>()
    workflow.description?.let { parts.add("\ud83d\udcdd ${it.escapeMermaid()}") }
    workflow.permissions?.let {
        val perms = it.render()
        // A string permission is shown as-is, a map only as "custom permissions", and anything
        // else as a generic note.
        val permStr = when (perms) {
            is String -> perms
            is Map<*, *> -> "custom permissions"
            else -> "permissions set"
        }
        parts.add("\ud83d\udd10 $permStr")
    }
    workflow.concurrency?.let {
        parts.add("\ud83d\udd04 concurrency: $it")
    }
    if (workflow.env.isNotEmpty()) {
        // The count comes from the rendered map. Exactly one variable gives singular "var".
        val envCount = workflow.env.render().size
        parts.add("\ud83c\udf0d $envCount env var${if (envCount == 1) "" else "s"}")
    }
    if (workflow.defaults != null) {
        parts.add("\u2699\ufe0f defaults set")
    }
    return if (parts.isNotEmpty()) {
        "\ud83d\udd27 Workflow Config<br/>" + parts.joinToString("<br/>")
    } else null
}

fun getJobOutputs(job: Job): String? {
    return if (job.outputs.isNotEmpty()) {
        val outputList = job.outputs.take(3).joinToString(", ") { it.name.escapeMermaid() }
        "\ud83d\udce4 Outputs: $outputList${if (job.outputs.size > 3) "..." else ""}"
    } else null
}

fun getMatrixInfo(job: Job): String? {
    return job.strategy?.let { strategy ->
        val matrixSize = strategy.matrix.values.fold(1) { acc, values -> acc * values.size }
        val dimensions = strategy.matrix.keys.joinToString("\u00d7") { it.escapeMermaid() }
        "\ud83d\udcca Matrix: $dimensions #91;$matrixSize runs#93;"
    }
}

fun hasSecrets(job: Job): Boolean {
    val env = job.env.render()
    if (env.isEmpty()) return false
    // Each value is checked through its string form. Any env value mentioning "secrets." marks the
    // job.
    return env.values.any { it.toString().contains("secrets.") || it.toString().contains("\${{ secrets.") }
}

/**
 * Spaces, hyphens and dots all become underscores before lowercasing. So "a-b" and "a.b" map to
 * the same id.
 */
fun sanitizeNodeId(name: String): String =
    name.replace(" ", "_")
        .replace("-", "_")
        .replace(".", "_")
        .lowercase()

fun createEventNodeLabel(trigger: Any): String {
    val displayName = getTriggerDisplayName(trigger)
    val icon = getTriggerIcon(trigger)
    val details = getTriggerDetails(trigger)
    // details comes escaped from getTriggerDetails, so it is not escaped a second time.
    return if (details != null) {
        "$icon ${displayName.escapeMermaid()}<br/>$details"
    } else {
        "$icon ${displayName.escapeMermaid()}"
    }
}

/**
 * The id comes from the display name only, so two triggers of the same class get the same id.
 */
fun createEventNodeId(trigger: Any): String =
    sanitizeNodeId(getTriggerDisplayName(trigger))
