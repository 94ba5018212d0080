/*
 * External destination with no data, so every reference is the same singleton.
 */
package nl.ns.plugin.cotraveldiscount.navigation

data object UseCoTravelDiscountLegacy : ExternalDestination
