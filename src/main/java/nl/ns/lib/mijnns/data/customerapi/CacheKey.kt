/*
 * Holds a string key together with a local date-time value.
 */
package nl.ns.lib.mijnns.data.customerapi

import java.time.LocalDateTime

internal data class CacheKey(val key: String, val time: LocalDateTime)
