/*
 * Supplies the current screen density as a string code for callers.
 */
package nl.ns.feature.welnetia.disruptions

interface DensityProvider {

    val density: String
}
