/*
 * Contract for models that carry an optional platform and route short names.
 */
package nl.ns.welnetia.domain.model

interface HasLinesAndPlatform {
    val platform: WelneTiaPlatform?
    val routeShortNames: List<String>
}
