package nl.ns.lib.disruption.domain.model.calamity

/**
 * Object containing information about a specific Button
 *
 * @property buttonPosition specific position of the button
 * @property items button that should be displayed
 */
public data class Buttons(
    val buttonPosition: List<ButtonPosition>,
    val items: List<Button>,
)
