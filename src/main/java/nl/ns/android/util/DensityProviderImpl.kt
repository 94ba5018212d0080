/*
 * Singleton that returns the code of the value Density.getDensity() reports.
 */
package nl.ns.android.util

object DensityProviderImpl : DensityProvider {
    override fun getDensity(): String = Density.getDensity().code
}
