/*
 * Groups an ordered list of menu items into one section.
 */
package nl.ns.lib.moremenu.domain.legacy.model

data class MenuSection(val items: List<MenuItem>)
