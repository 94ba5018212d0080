/*
 * Decides whether the price-time-deal feature tip is active by observing a boolean kept in a
 * key-value store under one key. The current value of the PriceTimeDealDatePickerCampaign feature
 * flag is passed along with that key when the flow is built. disableFeatureTip writes false and
 * reset writes true to the same key, which getActiveFeatureTip maps to the tip or to null.
 */
package nl.ns.lib.mivatec.data.tooltip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.storage.KeyValueStore
import nl.ns.lib.mivatec.domain.tooltip.FeatureTip
import nl.ns.lib.mivatec.domain.tooltip.MivaTecFeatureTipRepository

internal class DefaultMivaTecFeatureTipRepositoryImpl(
    private val storage: KeyValueStore,
    private val featureFlagRepository: FeatureFlagRepository,
) : MivaTecFeatureTipRepository {

    private fun priceTimeDealFlow(): Flow<Boolean> {
        val priceTimeDealEnabled =
            featureFlagRepository[FeatureFlag.SingleValue.PriceTimeDealDatePickerCampaign]
        // The flag is read once, when the flow is built, so a flag change affects only flows built
        // afterwards.
        return storage.flowOf(KEY_FEATURE_TIP_PRICE_TIME_DEAL, priceTimeDealEnabled)
    }

    override fun disableFeatureTip(tip: FeatureTip) {
        when (tip) {
            is FeatureTip.PriceTimeDeal -> storage.setBoolean(KEY_FEATURE_TIP_PRICE_TIME_DEAL, false)
        }
    }

    /**
     * A true value yields FeatureTip.PriceTimeDeal and false yields null, so collectors see no tip
     * once it is disabled.
     */
    override fun getActiveFeatureTip(): Flow<FeatureTip?> =
        priceTimeDealFlow().map { priceTimeDealEnabled ->
            when {
                priceTimeDealEnabled -> FeatureTip.PriceTimeDeal
                else -> null
            }
        }

    /**
     * Writes true, so the tip can be active again after an earlier disableFeatureTip.
     */
    override fun reset() {
        storage.setBoolean(KEY_FEATURE_TIP_PRICE_TIME_DEAL, true)
    }
}
