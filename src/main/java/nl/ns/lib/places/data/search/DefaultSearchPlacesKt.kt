/*
 * Defines the 250 millisecond debounce delay for place search, visible only within this module.
 */
package nl.ns.lib.places.data.search

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal val searchDebounceDelay: Duration = 250.toDuration(DurationUnit.MILLISECONDS)
