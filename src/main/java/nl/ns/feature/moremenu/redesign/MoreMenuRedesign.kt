/*
 * Holds the ordered sections that make up the redesigned more menu.
 */
package nl.ns.feature.moremenu.redesign

internal data class MoreMenuRedesign(
    val sections: List<MoreMenuRedesignSection>,
)
