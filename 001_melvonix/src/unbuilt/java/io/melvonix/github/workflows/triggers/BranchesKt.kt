@file:JvmName("BranchesKt")

package io.melvonix.github.workflows.triggers

import io.melvonix.util.putIfPopulatedAny

fun MutableMap<String, in Any>.putIfPopulated(branches: Branches) {
    // The class is sealed, so this when covers every subtype; only one of the two keys is ever
    // written per call.
    when (branches) {
        is Branches.Only -> {
            putIfPopulatedAny("branches", branches.globs)
        }
        is Branches.Ignore -> {
            putIfPopulatedAny("branches-ignore", branches.globs)
        }
    }
}
