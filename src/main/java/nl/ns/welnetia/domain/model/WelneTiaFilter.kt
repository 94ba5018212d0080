/*
 * Filter model made of an id and a name, with a nested two-value descriptor enum.
 */
package nl.ns.welnetia.domain.model

data class WelneTiaFilter(
    val id: String,
    val name: String
) {
    enum class FilterDescriptor {
        OV_FIETS,
        PARK_AND_RIDE
    }
}
