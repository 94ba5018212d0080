/*
 * Feedback screens; Ehijr needs only a trigger string, while the callback token, UIC codes,
 * journey numbers and timestamps default to null.
 */
package nl.ns.component.navigation.destinations

sealed interface FeedbackDestination : Destination {
    data class Ehijr(
        val trigger: String,
        val callbackToken: String? = null,
        val uicCodes: List<String>? = null,
        val journeyNumbers: List<String>? = null,
        val journeyTimestamps: List<String>? = null,
    ) : FeedbackDestination {
        companion object {
            const val TRIGGER_MENU_BUTTON = "menuButton"
        }
    }
}
