package nl.ns.lib.disruption.domain.model.calamity

/**
 * Things to be done with a button.
 */
public enum class ButtonType {
    /**
     * EXTERNAL is the only type the shown fixture pairs with a url; the others name a destination.
     */
    PLANNER,
    DISRUPTIONS,
    MAINTENANCE,
    EXTERNAL,
}
