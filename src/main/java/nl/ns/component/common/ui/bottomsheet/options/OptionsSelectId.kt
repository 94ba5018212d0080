/*
 * Identifies which setting the option sheet edits, which picks its analytics screen name.
 */
package nl.ns.component.common.ui.bottomsheet.options

enum class OptionsSelectId {
    LANGUAGE, THEME
}
