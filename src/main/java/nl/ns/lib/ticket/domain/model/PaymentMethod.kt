/*
 * Makes the legacy PaymentMethod model usable from this package through an alias.
 */
package nl.ns.lib.ticket.domain.model

typealias PaymentMethod = nl.ns.lib.buytickets.legacy.domain.model.PaymentMethod
