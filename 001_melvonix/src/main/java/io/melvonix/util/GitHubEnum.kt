/*
 * Implementers supply a wireValue string for each of their values.
 */
package io.melvonix.util

interface GitHubEnum {
    val wireValue: String
}
