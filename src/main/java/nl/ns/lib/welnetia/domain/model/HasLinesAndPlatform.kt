/*
 * Lets models that expose route short names and an optional platform be handled alike.
 */
package nl.ns.lib.welnetia.domain.model

import nl.ns.welnetia.domain.model.WelneTiaPlatform

interface HasLinesAndPlatform {
    val routeShortNames: List<String>
    val platform: WelneTiaPlatform?
}
