/*
 * Models a stop as a Location whose prettyName is its optional name, so it is null without one.
 */
package nl.ns.lib.locations

data class Stop(
    val name: String? = null,
    val code: String? = null,
    override val customName: String? = null,
    override val latitude: Double,
    override val longitude: Double
) : Location() {

    override val prettyName: String? = name
}
