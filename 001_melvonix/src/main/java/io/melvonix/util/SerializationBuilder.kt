package io.melvonix.util

import com.squareup.moshi.Moshi
import io.melvonix.github.workflow.Cron
import io.melvonix.github.workflow.Path
import io.melvonix.github.workflow.Tag
import org.http4k.format.ListAdapter
import org.http4k.format.MapAdapter
import org.http4k.format.MoshiNodeAdapter
import org.http4k.format.SetAdapter
import org.http4k.format.asConfigurable
import org.http4k.format.value
import org.http4k.format.withStandardMappings

/**
 * Collection and node adapters are added last so registered value mappings and standard mappings
 * take priority over them; Cron, Path and Tag serialise as their plain wrapped values.
 */
val serializationBuilder = Moshi.Builder().addLast(ListAdapter).addLast(SetAdapter).addLast(MapAdapter).addLast(MoshiNodeAdapter).asConfigurable()
    .withStandardMappings()
    .value(Cron)
    .value(Path)
    .value(Tag).done()
