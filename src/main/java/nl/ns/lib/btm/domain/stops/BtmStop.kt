/*
 * A stop with a code wrapped in its own type, keeping it apart from plain strings.
 */
package nl.ns.lib.btm.domain.stops

data class BtmStop(
    val code: Code,
    val name: String,
    val latitude: Double,
    val longitude: Double,
) {
    @JvmInline
    value class Code(val value: String)
}
