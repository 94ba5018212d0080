/*
 * Groups menu items into one section of the more menu.
 */
package nl.ns.lib.moremenu.domain.model

data class MenuSection(val items: List<MenuItem>)
