/*
 * Lists the products a card can report under availableProducts.
 */
package nl.ns.framework.account.model.feature

import nl.ns.framework.json.JsonClass

@JsonClass
enum class AvailableProduct {
    TAXI,
    CLASS_SWITCH,
    GREENWHEELS,
    Q_PARK,
}
