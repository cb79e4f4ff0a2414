package io.melvonix.github.workflows.steps

import io.melvonix.github.workflows.Expression
import io.melvonix.github.workflows.StrExp
import io.melvonix.util.Configure
import io.melvonix.util.Json

/**
 * A workflow step that sends a repository dispatch event to trigger workflows.
 *
 * Repository dispatch events allow external systems to trigger workflow runs
 * via the GitHub API. This step makes a curl request to the GitHub API endpoint.
 *
 * @property eventType Custom type string for this dispatch event
 * @property token GitHub token expression for authentication
 * @property clientPayload Optional data payload to send with the event
 */
class RepositoryDispatch private constructor(
    val eventType: String,
    private val token: StrExp,
    private val clientPayload: Map<String, Any> = emptyMap(),
    name: String? = null
) : BaseRun(name = name ?: "Repository Dispatch") {

    /**
     * Optional: Specify a target repository. If null, uses github.repository (current repo).
     */
    @JvmField
    var repository: Expression? = null

    /**
     * The token reaches curl only through the environment as $GH_TOKEN, so the command text itself
     * never embeds the token expression.
     */
    init {
        // Set the GH_TOKEN in the environment for the curl command
        env["GH_TOKEN"] = token
    }

    /**
     * The payload is serialised to JSON with event_type and client_payload, and an empty map still
     * sends an empty client_payload object.
     */
    override val command: String
        by lazy {
            // Read when command is first accessed, so repository must be set before then; later
            // changes are ignored because the value is cached by lazy.
            val targetRepo = repository ?: StrExp.of("github.repository")
            
            // Single quotes in the payload are escaped for the shell's single-quoted argument
            """
            curl -L \
              -X POST \
              -H "Accept: application/vnd.github+json" \
              -H "Authorization: Bearer ${'$'}GH_TOKEN" \
              -H "X-GitHub-Api-Version: 2022-11-28" \
              https://api.github.com/repos/$targetRepo/dispatches \
              -d '${Json.asFormatString(
                  mapOf(
                      "event_type" to eventType,
                      "client_payload" to clientPayload
                  )
              ).replace("'", "'\\''")}'
        """.trimIndent()
        }

    /**
     * invoke delegates to configure; configure carries the JvmStatic and JvmOverloads entry points
     * for Java callers.
     */
    companion object {
        /**
         * Creates a repository dispatch step.
         *
         * @param eventType Custom event type string
         * @param token GitHub token expression (e.g., secrets.GITHUB_TOKEN)
         * @param clientPayload Optional data to send with the event
         * @param name Optional step name
         * @param step Configuration block
         * @return Configured RepositoryDispatch instance
         */
        @JvmStatic
        @JvmOverloads
        fun configure(
            eventType: String,
            token: StrExp,
            clientPayload: Map<String, Any> = emptyMap(),
            name: String? = null,
            step: Configure<RepositoryDispatch> = Configure {}
        ): RepositoryDispatch {
            // Construction is private, so configure and invoke are the only ways to build the
            // step, and both pass through here.
            val dispatch = RepositoryDispatch(
                eventType = eventType,
                token = token,
                clientPayload = clientPayload,
                name = name
            )
            // The configure block runs after init has set GH_TOKEN, so it can still overwrite env
            // entries or set repository before command is read.
            step(dispatch)
            return dispatch
        }

        /**
         * Invoke operator for creating repository dispatch with configuration.
         */
        operator fun invoke(
            eventType: String,
            token: StrExp,
            clientPayload: Map<String, Any> = emptyMap(),
            name: String? = null,
            step: RepositoryDispatch.() -> Unit = {}
        ): RepositoryDispatch = configure(
            eventType = eventType,
            token = token,
            clientPayload = clientPayload,
            name = name,
            step = step
        )
    }
}
