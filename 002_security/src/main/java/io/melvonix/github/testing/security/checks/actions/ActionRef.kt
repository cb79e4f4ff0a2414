package io.melvonix.github.testing.security.checks.actions

/**
 * Parsed representation of an action reference (uses statement).
 *
 * Examples:
 * - "actions/checkout@v3" -> action="actions/checkout", version="v3"
 * - "docker/build-push-action@abc123" -> action="docker/build-push-action", version="abc123"
 * - "actions/upload-artifact" -> action="actions/upload-artifact", version=null
 */
data class ActionRef(
    val action: String,
    val version: String?
) {
    /**
     * A split at the first '@' keeps any later '@' in the version. "a/b@v1@x" parses to action
     * "a/b" and version "v1@x".
     */
    companion object {
        /**
         * Parse a uses statement into an ActionRef.
         */
        fun from(uses: String): ActionRef {
            // With no '@', the whole string becomes the action and the version stays null. An
            // empty input gives action "" and version null.
            val parts = uses.split("@", limit = 2)
            return if (parts.size == 2) {
                ActionRef(action = parts[0], version = parts[1])
            } else {
                ActionRef(action = parts[0], version = null)
            }
        }
    }

    /**
     * Reconstruct the uses statement from this ActionRef.
     */
    val uses: String
        get() = if (version != null) "$action@$version" else action
}
