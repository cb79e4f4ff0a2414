package io.melvonix.github.testing.security.checks

import io.melvonix.checks.Check
import io.melvonix.checks.CheckFinding
import io.melvonix.checks.CheckResult
import io.melvonix.checks.Severity
import io.melvonix.github.workflow.GitHub
import io.melvonix.github.workflow.Job
import io.melvonix.github.workflow.Workflow
import io.melvonix.github.workflow.event.DiscussionEvent
import io.melvonix.github.workflow.event.IssueCommentEvent
import io.melvonix.github.workflow.event.IssuesEvent
import io.melvonix.github.workflow.event.PullRequestEvent
import io.melvonix.github.workflow.event.PullRequestReviewCommentEvent
import io.melvonix.github.workflow.event.PushEvent
import io.melvonix.github.workflow.step.BaseRun

/**
 * Check for command injection vulnerabilities in run commands.
 *
 * This check detects when untrusted GitHub Actions expressions are used in run commands
 * without proper escaping or sanitization, which could lead to command injection attacks.
 *
 * ## What it detects:
 * - Untrusted expressions like `${{ github.event.issue.title }}` used in run commands
 * - Environment variables containing untrusted input used without proper quoting
 * - Untrusted expressions in dangerous shell contexts and across multi-line scripts
 * - Untrusted expressions in step names
 *
 * ## False positive safeguards:
 * - Context-aware analysis of shell quoting and shell syntax
 * - Distinction between properly quoted and unquoted environment variable usage
 * - Recognition of safe GitHub context expressions
 * - Multi-line command processing with line continuation detection
 *
 * ## Examples of unsafe patterns:
 * ```yaml
 * # Direct interpolation
 * run: echo "Title: ${{ github.event.issue.title }}"
 *
 * # Environment variable without quoting
 * env:
 *   ISSUE_TITLE: ${{ github.event.issue.title }}
 * run: echo Title: $ISSUE_TITLE
 * ```
 *
 * ## Examples of safe patterns:
 * ```yaml
 * # Proper quoting in environment variables
 * env:
 *   ISSUE_TITLE: ${{ github.event.issue.title }}
 * run: echo "Title: $ISSUE_TITLE"
 * ```
 */
class CommandInjectionCheck : Check<Workflow> {
    override val name = "Command Injection Detection"
    val description = "Detects command injection vulnerabilities through untrusted GitHub Actions expressions in run commands, environment variables, and shell contexts."

    // Common untrusted inputs from GitHub Actions context
    private val untrustedExpressions = listOf(
        // Pull Request events
        GitHub.event<PullRequestEvent> { }.pull_request.title.toString(),
        GitHub.event<PullRequestEvent> { }.pull_request.body.toString(),
        GitHub.event<PullRequestEvent> { }.pull_request.head.ref.toString(),
        GitHub.event<PullRequestEvent> { }.pull_request.head.label.toString(),
        GitHub.event<PullRequestEvent> { }.pull_request.head.repo.full_name.toString(),
        GitHub.event<PullRequestEvent> { }.pull_request.base.ref.toString(),
        
        // Issue events
        GitHub.event<IssuesEvent> { }.issue.title.toString(),
        GitHub.event<IssuesEvent> { }.issue.body.toString(),
        
        // Comments
        GitHub.event<PullRequestReviewCommentEvent> { }.comment.body.toString(),
        GitHub.event<IssueCommentEvent> { }.comment.body.toString(),
        
        // Push events
        GitHub.event<PushEvent> { }.head_commit.message.toString(),
        GitHub.event<PushEvent> { }.head_commit.author.name.toString(),
        GitHub.event<PushEvent> { }.head_commit.author.email.toString(),
        
        // Discussion events
        GitHub.event<DiscussionEvent> { }.discussion.title.toString(),
        GitHub.event<DiscussionEvent> { }.discussion.body.toString(),
        
        // Direct context access
        GitHub.head_ref.toString(),
        GitHub.ref_name.toString(),
        GitHub.actor.toString()
    )

    // Safe GitHub context expressions that are generally safe to use directly
    private val safeExpressions = setOf(
        "github.sha",
        "github.repository",
        "github.run_id",
        "github.workflow",
        "github.job",
        "github.run_number",
        "github.run_attempt"
    )

    // Patterns that indicate dangerous direct usage
    private val untrustedExpressionPatterns = listOf(
        Regex("""\$\{\{\s*github\.event\.[^}]+}}"""),
        Regex("""\$\{\{\s*github\.head_ref\s*}}"""),
        Regex("""\$\{\{\s*github\.ref_name\s*}}"""),
        Regex("""\$\{\{\s*github\.actor\s*}}"""),
        Regex("""\$\{\{\s*inputs\.[^}]+}}""")
    )

    /**
     * Checks if a GitHub context expression, or every expression in a value, is considered safe for
     * direct usage in shell commands.
     */
    private fun isSafeGitHubContext(expression: String): Boolean {
        // Extract each context property name (e.g., "github.sha" from "${{ github.sha }}")
        val contextMatches = Regex("""\$\{\{\s*(.+?)\s*}}""").findAll(expression).toList()
        return if (contextMatches.isNotEmpty()) {
            // Every `${{ }}` in the value must be on the safe list, so one unlisted expression
            // makes the whole value unsafe. The lazy `.+?` before `\s*}}` leaves group 1 trimmed.
            // For example, "${{ github.sha }}-${{ github.actor }}" returns false.
            contextMatches.all { safeExpressions.contains(it.groupValues[1]) }
        } else {
            // A value with no `${{ }}` expression is never treated as safe. Callers use this
            // result only to exempt values, so returning false here exempts nothing.
            false
        }
    }

    override fun check(context: Workflow): CheckResult {
        val findings = mutableListOf<CheckFinding>()

        // Untrusted env names are collected per job and are not shared between jobs.
        context.jobs.forEach { job ->
            // Track environment variables that contain untrusted input
            val untrustedEnvVars = trackUntrustedEnvironmentVariables(job)

            // Only run steps are examined. Other step types produce no findings.
            job.steps.filterIsInstance<BaseRun>().forEach { step ->
                // Check for direct injection in run commands
                findings.addAll(checkDirectInjection(context, job, step))
                
                // Check for step-level environment variables with untrusted input, kept to this step
                val stepUntrustedEnvVars = untrustedEnvVars.toMutableSet()
                // This writes into the copy, so step-level names never reach sibling steps. The
                // set only grows: a step entry with a trusted value does not remove a job-level
                // name with the same key.
                trackStepLevelUntrustedEnvironmentVariables(step, stepUntrustedEnvVars)
                
                // Check for unquoted environment variables containing untrusted input
                findings.addAll(checkEnvironmentVariableInjection(context, job, step, stepUntrustedEnvVars))
                
                // Check for contextual injection patterns
                findings.addAll(checkContextualInjection(context, job, step))
                
                // Check for multi-line specific injection
                findings.addAll(checkMultiLineInjection(context, job, step))
                
                // Check for injection in step names
                findings.addAll(checkStepNameInjection(context, job, step))
            }
        }

        // Any findings at all produce a single CRITICAL failure. The count can include the same
        // expression more than once, because the direct, contextual and multi-line checks each
        // report it on their own.
        return if (findings.isEmpty()) {
            CheckResult.Pass
        } else {
            CheckResult.Fail(
                severity = Severity.CRITICAL,
                message = "Found ${findings.size} injection vulnerability(ies) in run commands",
                findings = findings
            )
        }
    }

    /**
     * Collects job-level environment variables that contain untrusted input.
     */
    private fun trackUntrustedEnvironmentVariables(job: Job): MutableSet<String> {
        val untrustedEnvVars = mutableSetOf<String>()
        job.env.forEach { (envName, envValue) ->
            val valueStr = envValue.toString()
            // A value is tracked only when it holds an untrusted expression and not all of its
            // expressions are on the safe list.
            if (containsUntrustedExpression(valueStr) && !isSafeGitHubContext(valueStr)) {
                untrustedEnvVars.add(envName)
            }
        }
        return untrustedEnvVars
    }

    /**
     * Tracks step-level environment variables that contain untrusted input and adds them to the set.
     */
    private fun trackStepLevelUntrustedEnvironmentVariables(step: BaseRun, untrustedEnvVars: MutableSet<String>) {
        step.env.forEach { (envName, envValue) ->
            val valueStr = envValue.toString()
            if (containsUntrustedExpression(valueStr) && !isSafeGitHubContext(valueStr)) {
                untrustedEnvVars.add(envName)
            }
        }
    }

    /**
     * Checks if a string contains any untrusted expression.
     */
    private fun containsUntrustedExpression(value: String): Boolean {
        // Either check is enough: a substring match against a rendered list entry, or a regex
        // pattern match.
        return untrustedExpressions.any { value.contains(it) } ||
               untrustedExpressionPatterns.any { it.containsMatchIn(value) }
    }

    /**
     * Checks for direct injection of untrusted expressions in run commands.
     */
    private fun checkDirectInjection(workflow: Workflow, job: Job, step: BaseRun): List<CheckFinding> {
        val findings = mutableListOf<CheckFinding>()

        // Check for direct usage of untrusted expressions
        untrustedExpressions.forEach { expression ->
            if (step.command.contains(expression)) {
                // Each list entry produces at most one finding per step, however many times it
                // appears.
                findings.add(createDirectInjectionFinding(workflow, job, step, expression))
            }
        }

        // Check for dangerous expression patterns not already reported above
        untrustedExpressionPatterns.forEach { pattern ->
            pattern.findAll(step.command).forEach { match ->
                val expression = match.value
                // A pattern match is left out only when its matched text equals a list entry
                // exactly. Any other match is reported as a pattern finding.
                if (!isSafeGitHubContext(expression) && !untrustedExpressions.contains(expression)) {
                    findings.add(createPatternInjectionFinding(workflow, job, step, match))
                }
            }
        }

        return findings
    }

    /**
     * Checks for unquoted environment variables containing untrusted input.
     */
    private fun checkEnvironmentVariableInjection(
        workflow: Workflow, 
        job: Job, 
        step: BaseRun, 
        untrustedEnvVars: Set<String>
    ): List<CheckFinding> {
        val findings = mutableListOf<CheckFinding>()

        untrustedEnvVars.forEach { envVar ->
            // Check if the environment variable is used unquoted
            if (hasUnquotedUsage(step.command, envVar)) {
                findings.add(createEnvironmentVariableFinding(workflow, job, step, envVar))
            }
        }

        return findings
    }

    /**
     * Checks for unquoted usage of environment variables using context analysis.
     */
    private fun hasUnquotedUsage(command: String, envVar: String): Boolean {
        // `\b` stops a longer name from matching. For example, `$ISSUE_TITLE_X` is not a use of
        // ISSUE_TITLE, while `$ISSUE_TITLE` and `${ISSUE_TITLE}` both are.
        val varUsagePattern = Regex("""\$\{?$envVar\b""")
        val matches = varUsagePattern.findAll(command).toList()
        
        // If there are no matches, the variable isn't used
        if (matches.isEmpty()) return false
        
        // Check each usage to see if it's properly quoted
        return matches.any { match ->
            !isProperlyQuoted(command, match.range)
        }
    }

    /**
     * Checks if a variable usage at the given range is properly quoted.
     */
    private fun isProperlyQuoted(command: String, varRange: IntRange): Boolean {
        var inSingleQuote = false
        var inDoubleQuote = false
        var escaping = false
        
        // Scan the command up to the variable position to determine quote context
        for (i in 0 until varRange.first) {
            val char = command[i]
            
            when {
                // An escape consumes exactly one following character, so `\"` does not toggle
                // double-quote state.
                escaping -> escaping = false
                char == '\\' -> escaping = true
                // A quote of one kind inside the other kind is literal and leaves the state
                // unchanged.
                char == '\'' && !inDoubleQuote -> inSingleQuote = !inSingleQuote
                char == '"' && !inSingleQuote -> inDoubleQuote = !inDoubleQuote
            }
        }
        
        // Variable is properly quoted if we're inside quotes
        return inSingleQuote || inDoubleQuote
    }

    /**
     * Checks for dangerous contextual injection patterns.
     */
    private fun checkContextualInjection(
        workflow: Workflow, 
        job: Job, 
        step: BaseRun
    ): List<CheckFinding> {
        val findings = mutableListOf<CheckFinding>()
        
        // Check for injection in dangerous shell contexts
        untrustedExpressionPatterns.forEach { pattern ->
            pattern.findAll(step.command).forEach { match ->
                val expression = match.value
                if (!isSafeGitHubContext(expression) && 
                    isDangerousShellContext(step.command, match.range)) {
                    findings.add(createContextualInjectionFinding(workflow, job, step, match))
                }
            }
        }
        
        return findings
    }

    /**
     * Checks for injection patterns that span multiple lines.
     */
    private fun checkMultiLineInjection(
        workflow: Workflow, 
        job: Job, 
        step: BaseRun
    ): List<CheckFinding> {
        val findings = mutableListOf<CheckFinding>()
        
        // Only process multi-line commands
        val lines = step.command.lines()
        // A single-line command yields no findings here. The contextual check covers the whole
        // command in that case.
        if (lines.size <= 1) return findings
        
        // Matching runs line by line, so every match range below is relative to its own line.
        lines.forEachIndexed { lineIndex, line ->
            untrustedExpressionPatterns.forEach { pattern ->
                pattern.findAll(line).forEach { match ->
                    val expression = match.value
                    if (!isSafeGitHubContext(expression) && 
                        isDangerousMultiLineContext(lines, lineIndex, match.range)) {
                        // The line number is 1-based in the message.
                        findings.add(createMultiLineFinding(workflow, job, step, match, lineIndex + 1))
                    }
                }
            }
        }
        
        return findings
    }

    /**
     * Checks for injection in step names.
     */
    private fun checkStepNameInjection(
        workflow: Workflow, 
        job: Job, 
        step: BaseRun
    ): List<CheckFinding> {
        val findings = mutableListOf<CheckFinding>()
        
        // A step without a name produces no findings here.
        val stepName = step.name ?: return findings
        
        untrustedExpressionPatterns.forEach { pattern ->
            pattern.findAll(stepName).forEach { match ->
                val expression = match.value
                // Step names are tested against the regex patterns only, not against the list of
                // rendered expressions.
                if (!isSafeGitHubContext(expression)) {
                    findings.add(createStepNameFinding(workflow, job, step, match))
                }
            }
        }
        
        return findings
    }

    /**
     * Determines if an expression is used in a dangerous shell context.
     */
    private fun isDangerousShellContext(command: String, range: IntRange): Boolean {
        // Lowercasing lets `ECHO` or `Bash -c` match the lowercase keyword list.
        val beforeExpression = command.take(range.first).lowercase()
        val afterExpression = command.substring(range.last + 1).lowercase()
        
        return hasDangerousCommandBefore(beforeExpression) ||
               hasCommandSubstitutionBefore(beforeExpression) ||
               hasDangerousOperatorAfter(afterExpression)
    }

    /**
     * Checks if a command contains dangerous commands before the expression.
     */
    private fun hasDangerousCommandBefore(text: String): Boolean {
        val dangerousCommands = setOf(
            "echo", "printf", "eval", "bash -c", "sh -c", "/bin/sh -c",
            "curl", "wget", "git", "npm", "pip", "docker", "ssh", "scp"
        )
        
        // Matching is by plain substring over the whole lowercased prefix, so any earlier
        // occurrence of one of these words counts, even on another line.
        return dangerousCommands.any { text.contains(it) }
    }

    /**
     * Checks if there's command substitution before the expression.
     */
    private fun hasCommandSubstitutionBefore(text: String): Boolean {
        return text.contains("$(") || text.contains("`")
    }

    /**
     * Checks if there's a dangerous operator after the expression.
     */
    private fun hasDangerousOperatorAfter(text: String): Boolean {
        return hasPipeOperator(text) ||
               hasCommandChaining(text) ||
               hasOutputRedirection(text) ||
               hasPipeToShell(text)
    }

    /**
     * This counts only a pipe that follows the expression directly with exactly one space between
     * them.
     */
    private fun hasPipeOperator(text: String): Boolean = text.startsWith(" |")
    
    private fun hasCommandChaining(text: String): Boolean {
        // The operators must have spaces on both sides, but they may appear anywhere after the
        // expression, including on later lines.
        return text.contains(" && ") || text.contains(" || ") || text.contains(" ; ")
    }
    
    private fun hasOutputRedirection(text: String): Boolean {
        return text.contains(" > ") || text.contains(" >> ")
    }
    
    private fun hasPipeToShell(text: String): Boolean {
        // `matchesAt(text, 0)` anchors the match to the first character after the expression, and
        // `\s*` allows no space at all. For example, `| bash` and `|sh` both match.
        return Regex("\\s*\\|\\s*(sh|bash|zsh|fish|eval)\\b").matchesAt(text, 0)
    }

    /**
     * Checks if a line is dangerous in a multi-line context.
     */
    private fun isDangerousMultiLineContext(lines: List<String>, lineIndex: Int, range: IntRange): Boolean {
        val currentLine = lines[lineIndex]
        val beforeInLine = currentLine.take(range.first).lowercase()
        // The range was found within this line, so the slices stay within it.
        val afterInLine = currentLine.substring(range.last + 1).lowercase()
        
        // Check if this line contains dangerous patterns
        if (hasDangerousCommandBefore(beforeInLine)) return true
        if (hasCommandSubstitutionBefore(beforeInLine)) return true
        if (hasDangerousOperatorAfter(afterInLine)) return true
        
        // Check if this line is part of a chain with another line
        if (lineIndex > 0) {
            val previousLine = lines[lineIndex - 1].lowercase()
            // If the previous line ends in `\`, `|`, `&&` or `||`, this line continues the same
            // command. Any untrusted expression on it is then flagged no matter where it sits. For
            // example, `echo a \` followed by `${{ github.head_ref }}` is flagged.
            if (endsWithContinuation(previousLine) || 
                endsWithPipe(previousLine) || 
                endsWithCommandChain(previousLine)) {
                return true
            }
        }
        
        return false
    }

    private fun endsWithContinuation(text: String): Boolean = text.trimEnd().endsWith("\\")
    private fun endsWithPipe(text: String): Boolean = text.trimEnd().endsWith("|")
    private fun endsWithCommandChain(text: String): Boolean {
        return text.trimEnd().endsWith("&&") || text.trimEnd().endsWith("||")
    }

    // Helper functions to create findings
    private fun createDirectInjectionFinding(workflow: Workflow, job: Job, step: BaseRun, expression: String) = CheckFinding(
        target = workflow,
        location = job.stepLocation(step),
        issue = "Untrusted input '$expression' used directly in run command: ${step.command.take(100)}${if (step.command.length > 100) "..." else ""}",
        recommendation = "Move untrusted input to environment variables and use proper quoting. Example: Set 'PR_TITLE: $expression' in env block and use '\"\$PR_TITLE\"' (quoted) in run command."
    )

    private fun createPatternInjectionFinding(workflow: Workflow, job: Job, step: BaseRun, match: MatchResult) = CheckFinding(
        target = workflow,
        location = job.stepLocation(step),
        issue = "Potentially dangerous expression injection: '${match.value}' in run command",
        recommendation = "Move expressions to environment variables to prevent injection. Example: Set 'VALUE: ${match.value}' in env block and use '\"\$VALUE\"' in run command."
    )

    private fun createEnvironmentVariableFinding(workflow: Workflow, job: Job, step: BaseRun, envVar: String) = CheckFinding(
        target = workflow,
        location = job.stepLocation(step),
        issue = "Environment variable '$envVar' containing untrusted input used unquoted in run command: ${step.command.take(100)}${if (step.command.length > 100) "..." else ""}",
        recommendation = "Environment variables containing untrusted input must be properly quoted. Use '\"$$envVar\"' instead of '$$envVar' to prevent command injection."
    )

    private fun createContextualInjectionFinding(workflow: Workflow, job: Job, step: BaseRun, match: MatchResult) = CheckFinding(
        target = workflow,
        location = job.stepLocation(step),
        issue = "Dangerous shell context detected for expression '${match.value}' in run command",
        recommendation = "Use environment variables with proper quoting instead of direct expression interpolation in shell commands."
    )

    private fun createMultiLineFinding(workflow: Workflow, job: Job, step: BaseRun, match: MatchResult, lineNumber: Int) = CheckFinding(
        target = workflow,
        location = job.stepLocation(step),
        issue = "Multi-line injection risk: expression '${match.value}' on line $lineNumber of run command",
        recommendation = "In multi-line scripts, use environment variables with proper quoting to prevent injection across line boundaries."
    )

    private fun createStepNameFinding(workflow: Workflow, job: Job, step: BaseRun, match: MatchResult) = CheckFinding(
        target = workflow,
        location = job.stepLocation(step),
        issue = "Expression in step name could be dangerous: '${match.value}' in step '${step.name}'",
        recommendation = "Avoid using untrusted input in step names, or sanitize the input first."
    )
}
