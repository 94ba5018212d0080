/*
 * Holds a full text with a list of emphasized texts, which the vararg constructor builds from its
 * arguments.
 */
package nl.ns.plugin.cotraveldiscount.ui

import nl.ns.framework.localization.ResString

data class BulletPoint(
    val fullText: ResString,
    val emphasized: List<ResString> = emptyList(),
) {
    constructor(fullText: ResString, vararg emphasized: ResString) : this(fullText, emphasized.asList())
}
