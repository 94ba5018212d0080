/*
 * Description model with full and minimal forms; EMPTY_DESCRIPTION is one shared instance.
 */
package nl.ns.welnetia.domain.model

data class WelneTiaDescription(
    val full: String,
    val minimal: String,
) {
    companion object {
        val EMPTY_DESCRIPTION = WelneTiaDescription("", "")
    }
}
