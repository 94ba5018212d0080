package nl.ns.nessie.components.button

/**
 * Size of a button.
 */
enum class NesButtonSize {
    /**
     * Standard height; Compact is the smaller alternative.
     */
    Default,
    Compact
}
