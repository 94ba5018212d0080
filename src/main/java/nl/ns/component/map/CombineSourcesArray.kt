/*
 * Builds a fresh array of nulls with one slot for each source flow.
 */
package nl.ns.component.map

import kotlinx.coroutines.flow.Flow

import nl.ns.component.map.model.MarkerItem

internal class CombineSourcesArray(
    private val flows: Array<Flow<*>>,
) : () -> Array<List<MarkerItem>?> {

    override fun invoke(): Array<List<MarkerItem>?> = arrayOfNulls(flows.size)
}
