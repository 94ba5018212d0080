/*
 * Products that a BusinessCard can list as available to its holder.
 */
package nl.ns.lib.authentication.domain.model.features

enum class AvailableProduct {
    TAXI,
    CLASS_SWITCH,
    GREENWHEELS,
    Q_PARK
}
