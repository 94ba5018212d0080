/*
 * Turns each FeatureTip into a string key and forwards the disable calls and active checks for
 * that key to the data source.
 */
package nl.ns.lib.featuretip.data

import nl.ns.lib.featuretip.domain.FeatureTipRepository
import nl.ns.lib.featuretip.domain.model.FeatureTip

class FeatureTipRepositoryImpl(
    private val source: FeatureTipDataSource
) : FeatureTipRepository {

    override fun disableFeatureTip(featureTip: FeatureTip) {
        source.disableFeatureTip(featureTip.toKey())
    }

    override fun isFeatureTipActive(featureTip: FeatureTip): Boolean {
        return source.isFeatureTipActive(featureTip.toKey())
    }

    private fun FeatureTip.toKey(): String {
        // Stored state is tied to this string, so if a tip's toString changes, its earlier
        // disabled entry is no longer found and the tip reads as active again.
        return toString()
    }
}
