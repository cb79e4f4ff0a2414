package io.melvonix.visualisation

/**
 * Callers add node lines after this header; the returned list is read-only.
 */
object MermaidConfig {
    /**
     * The opening lines of a top-down flowchart with curved edges.
     */
    @JvmStatic
    fun createFlowchartHeader(): List<String> = listOf(
        "%%{init: {\"flowchart\": {\"curve\": \"basis\"}}}%%",
        "flowchart TD",
    )
}
