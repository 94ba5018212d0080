/*
 * Makes the legacy Bank model usable from this package through an alias.
 */
package nl.ns.lib.ticket.domain.model

typealias Bank = nl.ns.lib.buytickets.legacy.domain.model.Bank
