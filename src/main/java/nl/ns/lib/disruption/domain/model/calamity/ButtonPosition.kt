package nl.ns.lib.disruption.domain.model.calamity

/**
 * Position where the button is located related to the content.
 */
public enum class ButtonPosition {
    /**
     * A Buttons value may list both positions, as the calamity fixture does with TOP and BOTTOM.
     */
    TOP,
    BOTTOM,
}
