/*
 * Lists Java distributions, pairing each constant with a lowercase string exposed as platformValue
 * through the PlatformEnum interface.
 */
package io.melvonix.github.workflows.steps.marketplace

import io.melvonix.util.PlatformEnum

/**
 * Constant names differ in case from their strings, so GraalVm carries "graalvm" and SapMachine
 * carries "sapmachine".
 */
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
