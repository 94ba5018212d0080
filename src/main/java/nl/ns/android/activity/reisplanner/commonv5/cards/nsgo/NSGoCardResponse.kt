/*
 * Immutable card data returned by NsGoBackendCall: title, action text and action URL.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.nsgo

data class NSGoCardResponse(
    val title: String,
    val actionText: String,
    val actionUrl: String
)
