/*
 * Holds one stop's code, display name and position, with the code wrapped in its own type.
 */
package nl.ns.lib.btm.stops

data class BtmStop(
    val code: Code,
    val name: String,
    val latitude: Double,
    val longitude: Double
) {
    @JvmInline
    value class Code(val value: String)
}
