/*
 * Wraps a station code string as an inline value, creatable by extension or by the Java-facing of
 * factory.
 */
package nl.ns.lib.locations

/**
 * A code identifying a station.
 */
@JvmInline
value class StationCode(val value: String) {

    companion object {
        fun String.toStationCode() = StationCode(this)

        @JvmName("of")
        fun toStationCode(code: String) = StationCode(code)
    }

}
