/*
 * Holds a Dependabot update schedule that can only be built through configure or the invoke
 * operator, each running a caller block on the new instance before returning it; render then turns
 * its fields into a map.
 */
package io.melvonix.github.dependabot

import io.melvonix.util.Base
import io.melvonix.util.Configure
import io.melvonix.util.Renderable
import io.melvonix.util.putIfPopulated
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZoneId

class Schedule private constructor(val interval: ScheduleInterval) : Base(), Renderable<Map<String, Any?>> {
    @JvmField
    var day: DayOfWeek? = null

    @JvmField
    var time: LocalTime? = null

    @JvmField
    var timezone: ZoneId? = null

    /**
     * The LinkedHashMap keeps keys in interval, day, time, timezone order; DayOfWeek.MONDAY
     * becomes "monday" and a LocalTime of 09:30 becomes "09:30".
     */
    override fun render(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        putIfPopulated("interval", interval.platformValue)
        putIfPopulated("day", day?.name?.lowercase())
        putIfPopulated("time", time?.toString())
        putIfPopulated("timezone", timezone?.id)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun configure(
            interval: ScheduleInterval,
            block: Configure<Schedule> = Configure { },
        ): Schedule = Schedule(interval).apply { block.invoke(this) }

        operator fun invoke(
            interval: ScheduleInterval,
            schedule: Schedule.() -> Unit = {},
        ): Schedule = Schedule.configure(interval, schedule)
    }
}
