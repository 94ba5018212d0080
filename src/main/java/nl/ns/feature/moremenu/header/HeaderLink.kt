/*
 * Pairs a localized link title with the callback that runs when it is clicked.
 */
package nl.ns.feature.moremenu.header

import nl.ns.framework.localization.ResString

internal data class HeaderLink(val title: ResString, val onClick: () -> Unit)
