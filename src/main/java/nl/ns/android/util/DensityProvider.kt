/*
 * Supplies a screen density to its callers as a string code.
 */
package nl.ns.android.util

interface DensityProvider {
    fun getDensity(): String
}
