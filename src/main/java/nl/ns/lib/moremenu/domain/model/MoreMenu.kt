/*
 * Holds the ordered list of sections that form one more menu.
 */
package nl.ns.lib.moremenu.domain.model

data class MoreMenu(val sections: List<MenuSection>)
