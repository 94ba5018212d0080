/*
 * Exposes the selected point of interest as a Flow that can be set and reset.
 */
package nl.ns.lib.welnetia.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.welnetia.domain.model.SelectedPoi

interface SelectedPointOfInterest {
    fun get(): Flow<SelectedPoi>

    fun reset()
    fun set(pointOfInterest: SelectedPoi)
}
