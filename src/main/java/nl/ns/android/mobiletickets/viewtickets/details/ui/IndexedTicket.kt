package nl.ns.android.mobiletickets.viewtickets.details.ui

import nl.ns.android.mobiletickets.domain.VervoersBewijs

/**
 * Describes a vervoersbewijs with its index in a list of vervoersbewijzen.
 */
internal data class IndexedTicket(val index: Int, val ticket: VervoersBewijs)
