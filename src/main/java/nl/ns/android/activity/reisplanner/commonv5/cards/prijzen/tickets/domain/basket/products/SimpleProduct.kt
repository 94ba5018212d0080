/*
 * Describes a catalogue ticket product, built from a Proposition by fromProposition. That factory
 * copies the proposition's code, title and icon, sets second class when a class is required, and
 * takes station codes from the first route only. The travelClass setter drops values unless
 * requiresTravelClass is already true, so the flag must be set before a class is assigned.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.products

import java.io.Serializable
import nl.ns.android.mobiletickets.domain.catalogue.Proposition
import nl.ns.commonandroid.reisplanner.Klasse
import nl.ns.commonandroid.reisplanner.Link

internal class SimpleProduct(
    var eticketCode: String,
    var productTitle: String,
    var iconUrl: Link,
    var fromStationUicCode: String = "",
    var toStationUicCode: String = "",
    travelType: String = "",
    var requiresTravelClass: Boolean = false,
    override var isJointJourney: Boolean = false,
    var requiresFromToStation: Boolean = false
) : Product, Serializable {

    // Only stored when the product requires a travel class
    override var travelClass: Int? = null
        set(value) {
            // The check reads the current flag, so turning requiresTravelClass off later keeps any
            // class already stored.
            if (requiresTravelClass)
                field = value
        }

    companion object {
        fun fromProposition(proposition: Proposition, reverseFromToStation: Boolean = false): SimpleProduct {
            val simpleProduct =
                SimpleProduct(
                    eticketCode = proposition.eticketCode,
                    productTitle = proposition.title,
                    iconUrl = proposition.iconImage,
                    requiresTravelClass = proposition.requiresTravelClass,
                    isJointJourney = false,
                    requiresFromToStation = proposition.requiresFromToStation
                )

            if (proposition.requiresTravelClass)
                simpleProduct.travelClass = Klasse.KLASSE_2.klasseCode

            if (proposition.requiresFromToStation && proposition.routes.isNotEmpty()) {
                // With reverseFromToStation true and a first route from A to B, from becomes B and
                // to becomes A; with no routes both codes stay empty.
                simpleProduct.fromStationUicCode =
                    if (!reverseFromToStation) proposition.routes.first().fromStationUicCode else proposition.routes.first().toStationUicCode
                simpleProduct.toStationUicCode =
                    if (!reverseFromToStation) proposition.routes.first().toStationUicCode else proposition.routes.first().fromStationUicCode
            }

            return simpleProduct
        }

    }
}
