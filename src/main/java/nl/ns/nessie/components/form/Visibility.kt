package nl.ns.nessie.components.form

/**
 * Represents the visibility state of a ui element
 */
enum class Visibility {
    /**
     *  The default state of a ui element.
     */
    Visible,

    /**
     * The ui element will be hidden.
     */
    Hidden,
}
