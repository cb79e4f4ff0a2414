/*
 * Lists the Java distributions a setup step can request; each constant carries the exact lowercase
 * string emitted as its platform value.
 */
package io.melvonix.github.workflows.steps

import io.melvonix.util.PlatformEnum

enum class JavaDistribution(override val platformValue: String) : PlatformEnum {
  Temurin("temurin"),
  Zulu("zulu"),
  Adopt("adopt"),
  Liberica("liberica"),
  Microsoft("microsoft"),
  Corretto("corretto"),
  Semeru("semeru"),
  Oracle("oracle"),
  Dragonwell("dragonwell"),
  SapMachine("sapmachine"),
  GraalVm("graalvm"),
  Jetbrains("jetbrains"),
}
