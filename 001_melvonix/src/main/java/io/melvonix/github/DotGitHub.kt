/*
 * Models a repository's .github directory and writes it to disk. The companion applies a configure
 * block to a fresh DSL, and the private constructor copies its collectors and optional settings
 * into read-only fields. writeTo first runs the base directory write. It then has the action and
 * workflow collectors write into the directory that fileFor resolves under the parent, and finally
 * renders each configured single-file setting into that same directory.
 */
package io.melvonix.github

import io.melvonix.github.codeowners.CodeOwners
import io.melvonix.context.Context
import io.melvonix.fs.DirectoryCollector
import io.melvonix.fs.MelvonixDir
import io.melvonix.github.copilot.CopilotInstructions
import io.melvonix.github.dependabot.Dependabot
import io.melvonix.github.secretscanning.SecretScanning
import io.melvonix.github.workflow.Action
import io.melvonix.github.workflow.Workflow
import io.melvonix.util.Configure

import java.io.File

class DotGitHub private constructor(
    dsl: DSL
) : MelvonixDir(
    name = ".github",
    dsl = dsl
) {

    @JvmField
    val actions = dsl.actions
    @JvmField
    val workflows = dsl.workflows
    @JvmField
    val dependabot = dsl.dependabot
    @JvmField
    val copilotInstructions = dsl.copilotInstructions
    @JvmField
    val codeOwners = dsl.codeOwners
    @JvmField
    val secretScanning = dsl.secretScanning

    override fun writeTo(parent: File, ctx: Context) {
        super.writeTo(parent, ctx)
        val dotGitHubDir = fileFor(parent)
        actions.writeTo(dotGitHubDir, ctx)
        workflows.writeTo(dotGitHubDir, ctx)

        // listOfNotNull drops unset settings, so a null Dependabot, secret-scanning, code-owners
        // or Copilot-instructions value produces no file. Each remaining one is rendered and
        // written as text under its own name directly inside .github, replacing any existing file
        // of that name.
        listOfNotNull(dependabot, secretScanning, codeOwners, copilotInstructions).forEach {
            File(dotGitHubDir, it.name).apply {
                writeText(it.render().value)
            }
        }
    }

    /**
     * The action and workflow collectors start empty under fixed directory names. The four
     * single-file settings are mutable and stay null unless the configure block assigns them.
     */
    class DSL(
        @JvmField
        val actions: DirectoryCollector<Action> = DirectoryCollector("actions"),
        @JvmField
        val workflows: DirectoryCollector<Workflow> = DirectoryCollector("workflows"),
        @JvmField
        var dependabot: Dependabot? = null,
        @JvmField
        var copilotInstructions: CopilotInstructions? = null,
        @JvmField
        var codeOwners: CodeOwners? = null,
        @JvmField
        var secretScanning: SecretScanning? = null
    ): MelvonixDir.DSL()

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(block: Configure<DSL> = Configure { }) = DotGitHub(DSL().apply { block.invoke(this) })
        operator fun invoke(dotGitHub: DSL.() -> Unit = {}) = create(dotGitHub)
    }
}
