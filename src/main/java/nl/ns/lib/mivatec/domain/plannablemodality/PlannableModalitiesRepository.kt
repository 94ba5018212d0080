/*
 * Supplies the enabled plannable modalities as a flow of lists.
 */
package nl.ns.lib.mivatec.domain.plannablemodality

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mivatec.domain.model.PlannableModality

interface PlannableModalitiesRepository {

    fun getEnabledModalities(): Flow<List<PlannableModality>>

}
