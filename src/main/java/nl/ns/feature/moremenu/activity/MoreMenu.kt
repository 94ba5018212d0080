/*
 * Holds the more-menu content as an ordered list of sections.
 */
package nl.ns.feature.moremenu.activity

internal data class MoreMenu(
    val sections: List<MoreMenuSection>,
)
