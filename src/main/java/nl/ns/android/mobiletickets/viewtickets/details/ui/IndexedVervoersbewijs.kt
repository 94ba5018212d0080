/*
 * Pairs a VervoersBewijs with an index; as a data class, equality compares both.
 */
package nl.ns.android.mobiletickets.viewtickets.details.ui

import nl.ns.android.mobiletickets.domain.VervoersBewijs

internal data class IndexedVervoersbewijs(val index: Int, val vervoersbewijs: VervoersBewijs)
