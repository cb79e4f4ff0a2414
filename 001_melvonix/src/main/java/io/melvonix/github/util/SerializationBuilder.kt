package io.melvonix.github.util

import com.squareup.moshi.Moshi
import io.melvonix.github.workflows.Cron
import io.melvonix.github.workflows.Path
import io.melvonix.github.workflows.RunsOn
import io.melvonix.github.workflows.Tag
import org.http4k.format.ListAdapter
import org.http4k.format.MapAdapter
import org.http4k.format.MoshiNodeAdapter
import org.http4k.format.SetAdapter
import org.http4k.format.asConfigurable
import org.http4k.format.value
import org.http4k.format.withStandardMappings

/**
 * Collection and node adapters are added last so registered value mappings and standard mappings
 * take priority over them; Cron, Path, RunsOn and Tag serialise as their plain wrapped values.
 */
val SerializationBuilder = Moshi.Builder().addLast(ListAdapter).addLast(SetAdapter).addLast(MapAdapter).addLast(MoshiNodeAdapter).asConfigurable()
    .withStandardMappings()
    .value(Cron)
    .value(Path)
    .value(RunsOn)
    .value(Tag).done()
