/*
 * Built by AroundMeViewModel from the marker state: Loading and Error mirror it, and a success
 * becomes Empty or PointsOfInterestAvailable depending on whether any locations exist.
 */
package nl.ns.feature.welnetia.bottomsheet.content.aroundme

import nl.ns.lib.welnetia.domain.model.Message
import nl.ns.lib.welnetia.domain.model.WelneTiaLocation

/**
 * What the around-me list shows: loading rows, the points of interest nearest first, a retry view
 * or an empty view with the server message, if any.
 */
sealed interface AroundMeState {
    data object Loading : AroundMeState

    data class PointsOfInterestAvailable(val pointsOfInterest: List<WelneTiaLocation>) : AroundMeState

    data object Error : AroundMeState

    data class Empty(val message: Message?) : AroundMeState
}
