/*
 * Holds one NSI price result; every field is nullable, and both prices are whole cents.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.nsiprices

data class NsiPriceInfo(val priceInCents: Int?,
                        val product: String?,
                        val travelClass: String?,
                        val priceInCentsExcludingSupplement: Int?,
                        val link: String?)
