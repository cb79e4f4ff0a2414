package io.melvonix.checks

import io.melvonix.fs.MelvonixFSEntry

/**
 * One fault found in the judged target, where it stands, and how to mend it.
 */
data class CheckFinding(
    val target: MelvonixFSEntry,
    val location: String,
    val issue: String,
    val recommendation: String,
)
