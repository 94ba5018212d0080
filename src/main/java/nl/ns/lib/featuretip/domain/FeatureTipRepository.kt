package nl.ns.lib.featuretip.domain

import nl.ns.lib.featuretip.domain.model.FeatureTip

/**
 * Functionality relating to displaying and keeping track of feature tips.
 */
interface FeatureTipRepository {

    /**
     * Checks if the feature tip is active, which means it should be shown to the user.
     * @param featureTip The feature tip to check.
     * @return true if the feature tip is active and should be shown to the user, false otherwise.
     */
    fun isFeatureTipActive(featureTip: FeatureTip): Boolean

    /**
     * Disables the feature tip, so it is not shown to the user anymore.
     * @param featureTip The feature tip to disable.
     */
    fun disableFeatureTip(featureTip: FeatureTip)
}
