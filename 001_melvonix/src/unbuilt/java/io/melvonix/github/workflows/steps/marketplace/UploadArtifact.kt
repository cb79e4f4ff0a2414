package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * Step using the `actions/upload-artifact` action. Unset properties are left out of the rendered step.
 *
 * @property path The `path` input, always rendered.
 * @property artifactName The `name` input.
 * @property ifNoFilesFound The `if-no-files-found` input (`warn`, `error` or `ignore`).
 * @property retentionDays The `retention-days` input.
 * @property compressionLevel The `compression-level` input.
 * @property overwrite The `overwrite` input.
 * @property includeHiddenFiles The `include-hidden-files` input.
 */
public class UploadArtifact
/**
 * Path is fixed at construction and private, so every instance renders a path and it cannot be
 * changed later.
 */
private constructor(name: String = "Upload artifact", private val path: String) :
    ActionStep("actions/upload-artifact@v4.6.2", name) {

    // Rendered under the input key "name", which is separate from the step name passed to the
    // constructor.
    @JvmField
    public var artifactName: String? = null
    
    @JvmField
    public var ifNoFilesFound: IfNoFilesFound? = null
    
    // Passed through as given; no range check is made here, so zero or negative values reach the
    // rendered step unchanged.
    @JvmField
    public var retentionDays: Int? = null
    
    @JvmField
    public var compressionLevel: Int? = null
    
    @JvmField
    public var overwrite: Boolean? = null
    
    @JvmField
    public var includeHiddenFiles: Boolean? = null
    
    public enum class IfNoFilesFound(public val value: String) {
      WARN("warn"),
      ERROR("error"),
      IGNORE("ignore"),
    }
    
    override fun render(): Map<String, Any?> {
      val map = super.render()
      // Path is the one entry not filtered by null; listOfNotNull keeps it whatever else is unset,
      // and entries keep this listed order.
      return map.plusWith(listOfNotNull(
          artifactName?.let { "name" to it },
          "path" to path,
          ifNoFilesFound?.let { "if-no-files-found" to it.value },
          retentionDays?.let { "retention-days" to it },
          compressionLevel?.let { "compression-level" to it },
          overwrite?.let { "overwrite" to it },
          includeHiddenFiles?.let { "include-hidden-files" to it },
        ))
    }
    
    public companion object {
      @JvmOverloads
      public operator fun invoke(
          path: String,
          name: String = "Upload artifact",
          step: UploadArtifact.() -> Unit = {},
      ) : UploadArtifact = configure(path, name, Configure(step))
      
      @JvmOverloads
      @JvmStatic
      public fun configure(path: String, name: String = "Upload artifact",
          step: Configure<UploadArtifact> = Configure {}) : UploadArtifact =
          UploadArtifact(name, path).apply { step.invoke(this) }
    }
}
