/*
 * Holds a disclaimer text and the URL it links to, for one discount.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount

data class Terms(
    val disclaimerBody: String,
    val disclaimerUrl: String,
)
