/*
 * ExternalDestination carrying one selectedFilter string; data-class equality compares that
 * string.
 */
package nl.ns.feature.products.navigation

data class WelneTia(
    val selectedFilter: String
) : ExternalDestination
