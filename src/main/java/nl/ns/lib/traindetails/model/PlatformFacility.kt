/*
 * Describes one platform feature by label, type, left offset and width, and scales the offset and
 * width by a factor for drawing.
 */
package nl.ns.lib.traindetails.model

import nl.ns.framework.json.JsonClass

@JsonClass
public data class PlatformFacility(
    val description: String = "",
    val paddingLeft: Int = 0,
    val type: PlatformFacilityType = PlatformFacilityType.ANDERS,
    val width: Int = 0,
) {
    /**
     * For example, a paddingLeft of 200 with a factor of 0.5 gives 100f; a negative offset stays
     * negative.
     */
    public fun getScaledPaddingLeft(scaleFactor: Float): Float = paddingLeft * scaleFactor

    public fun getScaledWidth(scaleFactor: Float): Float = width * scaleFactor

    public companion object {
        private const val SERIAL_VERSION_UID: Long = 2778245118577212573L
    }
}
