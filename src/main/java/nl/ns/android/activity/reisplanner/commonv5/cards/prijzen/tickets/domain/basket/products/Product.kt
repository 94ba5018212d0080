/*
 * Travel class and joint-journey settings shared by simple and trip products.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products

internal interface Product {
    var travelClass: Int?
    var isJointJourney: Boolean
}
