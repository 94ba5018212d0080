/*
 * Contract for looking up an OV-pas card's status description, where null means none.
 */
package nl.ns.lib.mijnns.usecase

import nl.ns.lib.mijnns.Card

interface GetOVPasStatusDescription {
    operator fun invoke(card: Card.OVPas): Card.OVPas.StatusDescription?
}
