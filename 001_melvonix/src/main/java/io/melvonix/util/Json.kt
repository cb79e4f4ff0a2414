/*
 * Shared http4k Moshi JSON format built from serializationBuilder settings.
 */
package io.melvonix.util

import org.http4k.format.ConfigurableMoshi

object Json : ConfigurableMoshi(serializationBuilder)
