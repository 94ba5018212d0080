/*
 * Pairs a localized link title with a callback that is invoked on click.
 */
package nl.ns.feature.moremenu.redesign.header

import nl.ns.framework.localization.ResString

data class HeaderLink(
    val title: ResString,
    val onClick: () -> Unit
)
