package nl.ns.nessie.components.tabs

/**
 * The possible slots to provide styling for individual items in the Tab Row.
 */
enum class TabSlots {
    /** The slot that represents tabs */
    Tabs,
    /** The slot that represents the indicator under the currently selected tab; see [nl.ns.nessie.components.tabs.TabRowDefaults.Indicator] */
    Indicator,
}
