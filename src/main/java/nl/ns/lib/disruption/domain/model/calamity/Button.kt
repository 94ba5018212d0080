package nl.ns.lib.disruption.domain.model.calamity

/**
 * Object containing the data of a button related to the [Calamity]
 *
 * @property label text of the button
 * @property type type of the button
 * @property accessibilityLabel optional label for the screen reader
 * @property url optional url where the button navigates to
 */
public data class Button(
    val label: String?,
    val type: ButtonType?,
    val accessibilityLabel: String?,
    val url: String?,
)
