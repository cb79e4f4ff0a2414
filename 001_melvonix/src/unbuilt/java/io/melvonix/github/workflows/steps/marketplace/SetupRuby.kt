package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.github.workflows.steps.ActionStep
import io.melvonix.util.Configure

/**
 * Step using the `ruby/setup-ruby` action. Unset properties are left out of the rendered step.
 *
 * @property rubyVersion The `ruby-version` input.
 * @property rubygems The `rubygems` input.
 * @property bundler The `bundler` input.
 * @property bundlerCache The `bundler-cache` input.
 * @property cacheVersion The `cache-version` input.
 * @property selfHosted The `self-hosted` input.
 * @property windowsToolchain The `windows-toolchain` input (`default` or `none`).
 */
public class SetupRuby
/**
 * The action reference is pinned to one release; the name defaults to "Setup Ruby" and instances
 * come only from the companion factories.
 */
private constructor(name: String = "Setup Ruby") : ActionStep("ruby/setup-ruby@v1.257.0", name) {
    
    @JvmField
    public var rubyVersion: String? = null
    
    @JvmField
    public var rubygems: String? = null
    
    @JvmField
    public var bundler: String? = null
    
    @JvmField
    public var bundlerCache: Boolean? = null
    
    @JvmField
    public var cacheVersion: String? = null
    
    @JvmField
    public var selfHosted: Boolean? = null
    
    @JvmField
    public var windowsToolchain: WindowsToolchain? = null
    
    // The rendered input is the lowercase value, not the enum constant name.
    public enum class WindowsToolchain(public val value: String) {
      DEFAULT("default"),
      NONE("none"),
    }
    
    // Each input is added only when non-null, so an unset property never appears as a key; false
    // is still rendered because only null is dropped.
    override fun render(): Map<String, Any?> {
      val map = super.render()
      return map.plusWith(listOfNotNull(
          rubyVersion?.let { "ruby-version" to it },
          rubygems?.let { "rubygems" to it },
          bundler?.let { "bundler" to it },
          bundlerCache?.let { "bundler-cache" to it },
          cacheVersion?.let { "cache-version" to it },
          selfHosted?.let { "self-hosted" to it },
          windowsToolchain?.let { "windows-toolchain" to it.value },
        ))
    }
    
    public companion object {
      /**
       * JvmOverloads gives Java callers overloads that omit trailing defaults.
       */
      @JvmOverloads
      public operator fun invoke(name: String = "Setup Ruby", step: SetupRuby.() -> Unit = {}):
          SetupRuby {
        return configure(name, Configure(step))
      }
      
      @JvmOverloads
      @JvmStatic
      public fun configure(name: String = "Setup Ruby", step: Configure<SetupRuby> = Configure {}):
          SetupRuby {
        // The configuration block runs once on the fresh instance before it is returned, so render
        // sees the values it set.
        return SetupRuby(name).apply { step.invoke(this) }
      }
    }
}
