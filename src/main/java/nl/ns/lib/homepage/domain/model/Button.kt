/*
 * A button model for inline messages. ButtonAction has only TRIP_LIST, so every button carries
 * trip list data.
 */
package nl.ns.lib.homepage.domain.model

/**
 * A button of an inline message; the action says what to open with its trip search data.
 */
data class Button(
    val title: String,
    val action: ButtonAction,
    val data: TripsListData,
) {
    enum class ButtonAction {
        TRIP_LIST,
    }
}
