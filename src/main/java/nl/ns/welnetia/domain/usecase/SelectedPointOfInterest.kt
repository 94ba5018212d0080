/*
 * Shares the currently selected map location as an observable stream, and null clears it.
 */
package nl.ns.welnetia.domain.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.welnetia.domain.model.WelneTiaLocation

interface SelectedPointOfInterest {
    fun get(): Flow<WelneTiaLocation?>
    fun set(pointOfInterest: WelneTiaLocation?)
}
