/*
 * Exposes the active feature tip, or null, and lets tips be disabled or reset.
 */
package nl.ns.lib.mivatec.domain.tooltip

import kotlinx.coroutines.flow.Flow

interface MivaTecFeatureTipRepository {
 fun getActiveFeatureTip(): Flow<FeatureTip?>
 fun disableFeatureTip(tip: FeatureTip)
 fun reset()
}
