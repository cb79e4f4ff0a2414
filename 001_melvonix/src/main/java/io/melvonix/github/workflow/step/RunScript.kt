package io.melvonix.github.workflow.step

import io.melvonix.util.Configure

/**
 * Loads the script from a resource file and uses its contents as the step's command.
 */
class RunScript private constructor(command: String, dsl: DSL) : BaseRun(command, dsl) {
  companion object {
    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun create(scriptPath: String, name: String? = null, step: Configure<DSL> = Configure { }): RunScript =
      // The script is read once here, so later edits to the resource do not change this step.
      RunScript(loadResource(scriptPath), DSL().apply { this.name = name; step.invoke(this) })

    operator fun invoke(scriptPath: String, name: String? = null, step: DSL.() -> Unit = {}): RunScript {
      // A leading slash is stripped before loading; create itself takes the path unchanged.
      return create(scriptPath.removePrefix("/"), name, Configure(step))
    }
  }
}

/**
 * Tries this class's loader, then the thread context loader; a leading slash is stripped because
 * loader lookups take no leading slash.
 */
private fun loadResource(resourcePath: String): String {
    val normalizedPath = resourcePath.removePrefix("/")
    val stream = RunScript::class.java.classLoader.getResourceAsStream(normalizedPath)
        ?: Thread.currentThread().contextClassLoader?.getResourceAsStream(normalizedPath)
        ?: throw IllegalArgumentException("Resource not found: $resourcePath")
    // The stream is closed even if reading fails.
    val raw = stream.use { it.bufferedReader().readText() }
    // Drop leading shebang lines, `set -e` / `set -o errexit` / `set -o pipefail` lines and blank lines.
    return raw.lines()
        .dropWhile { it.startsWith("#!") }
        .filterNot { line ->
            val trimmed = line.trim()
            // Only exact trimmed matches are dropped, so combined forms such as set -eu are kept.
            trimmed == "set -e" || trimmed == "set -o errexit" || trimmed == "set -o pipefail"
        }
        .filter { it.trim().isNotEmpty() }
        .joinToString("\n")
}
