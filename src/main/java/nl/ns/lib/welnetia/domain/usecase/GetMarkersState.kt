/*
 * States of the markers flow: Loading before each fetch, then Success with the locations, or
 * Error.
 */
package nl.ns.lib.welnetia.domain.usecase

import nl.ns.framework.result.ErrorEntity
import nl.ns.lib.welnetia.domain.model.WelneTiaLocations

sealed interface GetMarkersState {
    data object Loading : GetMarkersState

    data class Success(val data: WelneTiaLocations) : GetMarkersState
    data class Error(val error: ErrorEntity) : GetMarkersState
}
