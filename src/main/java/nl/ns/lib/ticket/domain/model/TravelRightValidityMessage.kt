/*
 * An alias of the legacy TravelRightValidityMessage, not a separate model.
 */
package nl.ns.lib.ticket.domain.model

typealias TravelRightValidityMessage = nl.ns.lib.buytickets.legacy.domain.model.TravelRightValidityMessage
