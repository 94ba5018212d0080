/*
 * Emits the Loading state of nearby locations into a flow collector.
 */
package nl.ns.feature.search

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NearbyLocations>.emitLoading() {
    emit(NearbyLocations.Loading)
}
