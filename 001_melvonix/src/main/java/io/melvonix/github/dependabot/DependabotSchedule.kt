/*
 * Describes when Dependabot checks for updates: a required interval plus an optional day, time and
 * timezone gathered through a DSL. create or invoke takes the interval directly and configures the
 * DSL. render then converts each value into the text form placed in the map.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZoneId

class DependabotSchedule private constructor(
    val interval: ScheduleInterval,
    dsl: DSL
): Base(), Renderable<Map<String, Any>> {

    @JvmField val day = dsl.day
    @JvmField val time = dsl.time
    @JvmField val timezone = dsl.timezone

    class DSL(
        @JvmField var day: DayOfWeek? = null,
        @JvmField var time: LocalTime? = null,
        @JvmField var timezone: ZoneId? = null
    )

    companion object {

        @JvmStatic
        @JvmOverloads
        fun create(interval: ScheduleInterval, block: Configure<DSL> = Configure {}): DependabotSchedule {
            return DependabotSchedule(interval, DSL().apply { block.invoke(this) })
        }

        operator fun invoke(interval: ScheduleInterval, schedule: DSL.() -> Unit = {}): DependabotSchedule {
            return create(interval, schedule)
        }

    }

    override fun render(): Map<String, Any> {
        return buildMap {
            // The constructor requires interval, so it is the one entry that never comes from the
            // DSL.
            putIfPopulated("interval", interval.platformValue)
            // Day names are lowercased, so DayOfWeek.MONDAY renders as "monday".
            putIfPopulated("day", day?.name?.lowercase())
            // LocalTime.toString gives HH:mm for whole minutes, such as 09:30, but appends seconds
            // when they are non-zero.
            putIfPopulated("time", time?.toString())
            // ZoneId.id yields the zone's identifier, such as Europe/Berlin.
            putIfPopulated("timezone", timezone?.id)
        }
    }

}
