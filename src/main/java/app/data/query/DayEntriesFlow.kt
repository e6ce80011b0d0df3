/*
 * A flow body that picks its source by kind: 0 streams stored entries from the start of the
 * value's default day up to the value, 1 emits a one-argument function's result, others pass a
 * two-item array to a two-argument function.
 */
package app.data.query

import java.time.ZonedDateTime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import app.jiffy.util.JiffyUtils

internal class DayEntriesFlow(private val kind: Int, private val source: Any) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(state: FlowCollector<Any?>, value: Any?) = when (kind) {
        0 -> state.emitAll((source as TimeEntryRepository).daoRoom.entriesBetween(JiffyUtils.startOfDefaultDay(value as ZonedDateTime).toInstant(), value.toInstant()))
        1 -> state.emit((source as suspend (Any?) -> Any?).invoke(value))
        else -> {
            val values = value as Array<Any?>
            state.emit((source as suspend (Any?, Any?) -> Any?).invoke(values[0], values[1]))
        }
    }
}
