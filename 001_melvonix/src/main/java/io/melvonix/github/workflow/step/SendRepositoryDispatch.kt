package io.melvonix.github.workflow.step

import io.melvonix.github.workflow.GitHub
import io.melvonix.github.workflow.StrExp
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
class SendRepositoryDispatch private constructor(
    @JvmField val eventType: String,
    clientPayload: Map<String, Any>,
    dsl: DSL
) : BaseRun(command(eventType, dsl.repository, clientPayload), dsl) {

    /**
     * Optional: Specify a target repository. If null, uses github.repository (current repo).
     */
    @JvmField
    val repository: String? = dsl.repository

    /**
     * Adds only the target repository; it is read once, when the command is built during
     * construction.
     */
    class DSL(
        @JvmField var repository: String? = null
    ) : BaseRun.DSL()

    /**
     * invoke delegates to create; create carries the JvmStatic and JvmOverloads entry points
     * for Java callers.
     */
    companion object {
        /**
         * The payload is serialised to JSON with event_type and client_payload, and an empty map
         * still sends an empty client_payload object. The token reaches curl only through the
         * environment as $GH_TOKEN, so the command text itself never embeds the token expression.
         */
        private fun command(eventType: String, repository: String?, clientPayload: Map<String, Any>): String {
            // A null repository falls back to GitHub.repository in the URL. The dollar sign is
            // emitted literally, so the shell expands GH_TOKEN. Single quotes in the JSON are
            // escaped for the quoted argument, so it's becomes it'\''s.
            val targetRepo = repository ?: GitHub.repository

            // Single quotes in the payload are escaped for the shell's single-quoted argument
            return """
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
         * Creates a repository dispatch step.
         *
         * @param eventType Custom event type string
         * @param token GitHub token expression (e.g., secrets.GITHUB_TOKEN)
         * @param clientPayload Optional data to send with the event
         * @param name Optional step name
         * @param step Configuration block
         * @return Configured SendRepositoryDispatch instance
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            eventType: String,
            token: StrExp,
            clientPayload: Map<String, Any> = emptyMap(),
            name: String? = null,
            step: Configure<DSL> = Configure {}
        ): SendRepositoryDispatch {
            // Construction is private, so create and invoke are the only ways to build the
            // step, and both pass through here.
            val dsl = DSL().apply {
                // A null name gets the fixed default; the step block may still rename the step.
                this.name = name ?: "Repository Dispatch"
                // Set the GH_TOKEN in the environment for the curl command
                env["GH_TOKEN"] = token
            }
            // The configure block runs after GH_TOKEN is set, so it can still overwrite env
            // entries or set repository before the command is built.
            step(dsl)
            // Command and env are fixed in the constructor, so nothing set on the DSL after this
            // point reaches the step.
            return SendRepositoryDispatch(eventType, clientPayload, dsl)
        }

        /**
         * Invoke operator for creating repository dispatch with configuration.
         */
        operator fun invoke(
            eventType: String,
            token: StrExp,
            clientPayload: Map<String, Any> = emptyMap(),
            name: String? = null,
            step: DSL.() -> Unit = {}
        ): SendRepositoryDispatch = create(
            eventType = eventType,
            token = token,
            clientPayload = clientPayload,
            name = name,
            step = Configure(step)
        )
    }
}
